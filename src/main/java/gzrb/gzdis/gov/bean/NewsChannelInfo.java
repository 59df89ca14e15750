/*
 * Holds a channel list as a two-level tree of plain data objects. The outer object carries an int
 * count and a list of top-level categories; each category carries its own fields plus a list of
 * second-level entries, and those entries carry no list of their own, so the nesting stops at
 * depth two. No method computes, checks or converts anything: every getter returns the stored
 * reference and every setter overwrites it. All three classes are Serializable, and both nested
 * classes are static, so any of them can be built or serialized without an enclosing instance.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that id, and copies serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class NewsChannelInfo implements Serializable{
  /**
   * This is a primitive int, so it reads 0 until set. Nothing ties it to the size of
   * category_list, so a value of 3 is kept as is even when the list holds 5 entries.
   */
  private int show_num;
    /**
     * Starts as null, not as an empty list, so callers must check for null before iterating. Java
     * serialization of the outer object succeeds only if the concrete List stored here is itself
     * Serializable, as ArrayList is, because the declared List type does not require it.
     */
    private List<CategoryListEntity> category_list;

    public int getShow_num() {
        return show_num;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public List<CategoryListEntity> getCategory_list() {
        return category_list;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes the caller makes to that
     * list show through getCategory_list.
     */
    public void setCategory_list(List<CategoryListEntity> category_list) {
        this.category_list = category_list;
    }

    /**
     * Top-level category node. It is static, so it needs no NewsChannelInfo instance, and it gets
     * its own derived serialVersionUID under the same rule as the outer class.
     */
    public static class CategoryListEntity implements Serializable{
        private String cate_id;
        private String cate_name;
        /**
         * The parent link is stored only as an id string, and no object reference connects a node
         * to its parent. Walking upward therefore means finding the category whose cate_id equals
         * this text, and "07" does not equal "7".
         */
        private String cate_parent_id;
        private String cate_icon;
        private String cate_info;
        private String cate_type;
        /**
         * Both timestamps are kept as raw Strings with no parsing or format check, so whatever
         * text is set comes back unchanged.
         */
        private String cate_addtime;
        private String cate_updatetime;
        private String hdp_status;
        private String client_status;
        private String web_status;
        private String img_s;
        private String img_l;
        private String img_top_s;
        private String img_top_l;
        private String cate_status;
        /**
         * The sort position is a String, so ordering by it as text puts "10" before "9". Parse it
         * to a number first if numeric order is needed.
         */
        private String cate_sort;
        private String cate_style;
        private String cate_fixed;
        /**
         * These two fields exist only at the top level, because second-level entries declare
         * neither of them. Code that copies values between the two levels has nothing to carry for
         * these fields.
         */
        private String type;
        private String show_img_top_l;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getCate_status() {
            return cate_status;
        }

        public void setCate_status(String cate_status) {
            this.cate_status = cate_status;
        }

        public String getCate_parent_id() {
            return cate_parent_id;
        }

        public void setCate_parent_id(String cate_parent_id) {
            this.cate_parent_id = cate_parent_id;
        }

        public String getShow_img_top_l() {
            return show_img_top_l;
        }

        public void setShow_img_top_l(String show_img_top_l) {
            this.show_img_top_l = show_img_top_l;
        }

        public String getCate_sort() {
            return cate_sort;
        }

        public void setCate_sort(String cate_sort) {
            this.cate_sort = cate_sort;
        }

        public String getCate_icon() {
            return cate_icon;
        }

        public void setCate_icon(String cate_icon) {
            this.cate_icon = cate_icon;
        }

        public String getCate_info() {
            return cate_info;
        }

        public void setCate_info(String cate_info) {
            this.cate_info = cate_info;
        }

        public String getCate_type() {
            return cate_type;
        }

        public void setCate_type(String cate_type) {
            this.cate_type = cate_type;
        }

        public String getCate_addtime() {
            return cate_addtime;
        }

        public void setCate_addtime(String cate_addtime) {
            this.cate_addtime = cate_addtime;
        }

        public String getCate_updatetime() {
            return cate_updatetime;
        }

        public void setCate_updatetime(String cate_updatetime) {
            this.cate_updatetime = cate_updatetime;
        }

        public String getHdp_status() {
            return hdp_status;
        }

        public void setHdp_status(String hdp_status) {
            this.hdp_status = hdp_status;
        }

        public String getClient_status() {
            return client_status;
        }

        public void setClient_status(String client_status) {
            this.client_status = client_status;
        }

        public String getWeb_status() {
            return web_status;
        }

        public void setWeb_status(String web_status) {
            this.web_status = web_status;
        }

        public String getImg_s() {
            return img_s;
        }

        public void setImg_s(String img_s) {
            this.img_s = img_s;
        }

        public String getImg_l() {
            return img_l;
        }

        public void setImg_l(String img_l) {
            this.img_l = img_l;
        }

        public String getImg_top_s() {
            return img_top_s;
        }

        public void setImg_top_s(String img_top_s) {
            this.img_top_s = img_top_s;
        }

        public String getImg_top_l() {
            return img_top_l;
        }

        public void setImg_top_l(String img_top_l) {
            this.img_top_l = img_top_l;
        }

        public String getCate_style() {
            return cate_style;
        }

        public void setCate_style(String cate_style) {
            this.cate_style = cate_style;
        }

        public String getCate_fixed() {
            return cate_fixed;
        }

        public void setCate_fixed(String cate_fixed) {
            this.cate_fixed = cate_fixed;
        }

        /**
         * This is an ordinary instance field even though it is declared after the getters. It is
         * null until set, and each element is a second-level entry that cannot hold children of
         * its own.
         */
        private List<Class2Entity> class2;

        public List<Class2Entity> getClass2() {
            return class2;
        }

        /**
         * Like setCategory_list, this stores the caller's list reference directly, so changes to
         * that list on either side are seen by the other.
         */
        public void setClass2(List<Class2Entity> class2) {
            this.class2 = class2;
        }

        /**
         * Second-level category node, reached as NewsChannelInfo.CategoryListEntity.Class2Entity.
         * It repeats nineteen of the parent's fields under the same names, but it is not related
         * to the parent by inheritance, so an instance of one cannot be assigned where the other
         * is expected.
         */
        public static class Class2Entity  implements Serializable{
            private String cate_id;
            private String cate_name;
            /**
             * Nothing checks that this id matches the cate_id of the category whose class2 list
             * holds this entry. The two can disagree without any error.
             */
            private String cate_parent_id;
            private String cate_icon;
            private String cate_info;
            private String cate_type;
            private String cate_addtime;
            private String cate_updatetime;
            private String hdp_status;
            private String client_status;
            private String web_status;
            private String img_s;
            private String img_l;
            private String img_top_s;
            private String img_top_l;
            private String cate_status;
            /**
             * The same text-ordering caveat applies as for the top-level cate_sort: "10" sorts
             * before "9" unless the value is parsed first.
             */
            private String cate_sort;
            private String cate_style;
            private String cate_fixed;

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public String getCate_status() {
                return cate_status;
            }

            public void setCate_status(String cate_status) {
                this.cate_status = cate_status;
            }

            public String getCate_parent_id() {
                return cate_parent_id;
            }

            public void setCate_parent_id(String cate_parent_id) {
                this.cate_parent_id = cate_parent_id;
            }

            public String getCate_sort() {
                return cate_sort;
            }

            public void setCate_sort(String cate_sort) {
                this.cate_sort = cate_sort;
            }

            public String getCate_icon() {
                return cate_icon;
            }

            public void setCate_icon(String cate_icon) {
                this.cate_icon = cate_icon;
            }

            public String getCate_info() {
                return cate_info;
            }

            public void setCate_info(String cate_info) {
                this.cate_info = cate_info;
            }

            public String getCate_type() {
                return cate_type;
            }

            public void setCate_type(String cate_type) {
                this.cate_type = cate_type;
            }

            public String getCate_addtime() {
                return cate_addtime;
            }

            public void setCate_addtime(String cate_addtime) {
                this.cate_addtime = cate_addtime;
            }

            public String getCate_updatetime() {
                return cate_updatetime;
            }

            public void setCate_updatetime(String cate_updatetime) {
                this.cate_updatetime = cate_updatetime;
            }

            public String getHdp_status() {
                return hdp_status;
            }

            public void setHdp_status(String hdp_status) {
                this.hdp_status = hdp_status;
            }

            public String getClient_status() {
                return client_status;
            }

            public void setClient_status(String client_status) {
                this.client_status = client_status;
            }

            public String getWeb_status() {
                return web_status;
            }

            public void setWeb_status(String web_status) {
                this.web_status = web_status;
            }

            public String getImg_s() {
                return img_s;
            }

            public void setImg_s(String img_s) {
                this.img_s = img_s;
            }

            public String getImg_l() {
                return img_l;
            }

            public void setImg_l(String img_l) {
                this.img_l = img_l;
            }

            public String getImg_top_s() {
                return img_top_s;
            }

            public void setImg_top_s(String img_top_s) {
                this.img_top_s = img_top_s;
            }

            public String getImg_top_l() {
                return img_top_l;
            }

            public void setImg_top_l(String img_top_l) {
                this.img_top_l = img_top_l;
            }

            public String getCate_style() {
                return cate_style;
            }

            public void setCate_style(String cate_style) {
                this.cate_style = cate_style;
            }

            public String getCate_fixed() {
                return cate_fixed;
            }

            /**
             * Like every setter in these classes, this accepts null and returns void, so calls
             * cannot be chained.
             */
            public void setCate_fixed(String cate_fixed) {
                this.cate_fixed = cate_fixed;
            }
        }
    }
}
