/*
 * Leader detail response: item wraps info (image, introduction and place name) and news_list,
 * which reuses NewsInfo.ListEntity for the related news.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

/**
 * 领导详情：个人信息与相关新闻
 */
public class PolicianDeatail {
    /**
     * No field has a setter, so values arrive only through reflection-based parsing; a key absent
     * from the data leaves its field null.
     */
    private ItemEntity item;

    public ItemEntity getItem() {
        return item;
    }

    public static class ItemEntity {
        private InfoEntity info;
        private List<NewsInfo.ListEntity> news_list;

        public InfoEntity getInfo() {
            return info;
        }

        public List<NewsInfo.ListEntity> getNews_list() {
            return news_list;
        }

        public static class InfoEntity {
        private String p_image;
        private String p_intro;
        private String place_name;

        public String getP_image() {
            return p_image;
        }

        public String getP_intro() {
            return p_intro;
        }

        public String getPlace_name() {
            return place_name;
        }

        }
    }
}
