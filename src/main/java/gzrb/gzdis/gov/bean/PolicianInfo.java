/*
 * Leader window response. item holds politicians_list, with one entry per person (id, name, image
 * and place), and post_list, which pairs each post id with its name.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

/**
 * 领导之窗：按职务分组的领导列表
 */
public class PolicianInfo {
    private ItemEntity item;

    public ItemEntity getItem() {
        return item;
    }

    public static class ItemEntity {
        /**
         * The two lists are separate and kept as returned; nothing here links a person to a post.
         */
        private List<PoliticiansListEntity> politicians_list;
        private List<PostListEntity> post_list;

        public List<PoliticiansListEntity> getPoliticians_list() {
            return politicians_list;
        }

        public List<PostListEntity> getPost_list() {
            return post_list;
        }

        public static class PoliticiansListEntity {
        /**
         * Identifiers such as p_id and post_id are strings. Each entity is a static nested class,
         * so a parser can create it without an outer instance.
         */
        private String p_id;
        private String p_name;
        private String p_image;
        private String place_name;

        public String getP_id() {
            return p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public String getP_image() {
            return p_image;
        }

        public String getPlace_name() {
            return place_name;
        }

        }

        public static class PostListEntity {
        private String post_id;
        private String post_name;

        public String getPost_id() {
            return post_id;
        }

        public String getPost_name() {
            return post_name;
        }

        }
    }
}
