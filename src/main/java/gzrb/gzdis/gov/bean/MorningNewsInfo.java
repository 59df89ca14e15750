/*
 * Holds one morning-news payload as plain mutable state: a few text fields, one MoningNewsTop
 * item, and a list of MorningNewItemInfo groups, each carrying a tag and its own list of
 * MorningNewInfoEntity entries. Every accessor only reads or writes its field, so nothing is
 * validated, defaulted or copied, and every field stays null until its setter runs. Reaching an
 * entry takes two list hops, for example getNews_list().get(0).getList().get(0).getNews_title(),
 * and a null at any hop throws NullPointerException. All of these classes implement Serializable,
 * so a whole instance, including the top item and the nested lists, can go through Java
 * serialization as long as the List objects supplied are serializable too.
 */
package gzrb.gzdis.gov.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; changing its
 * fields or non-private methods changes that value, and instances serialized before the change
 * then fail to deserialize with InvalidClassException.
 */
public class MorningNewsInfo implements Serializable {

    private String news_id;
    private String news_title;
    private String news_type;
    private String news_addtime;
    private String ads_address;
    private String w;
    private String ym;
    private String d;

    private String news_thumb;
    /**
     * Independent of the shareurl fields in MoningNewsTop and MorningNewInfoEntity; setting one
     * does not fill the others.
     */
    private String shareurl;

    /**
     * Held apart from news_list and typed as MoningNewsTop, so code that walks news_list never
     * visits it.
     */
    private MoningNewsTop top;
    /**
     * Outer level of the two-level structure: each element groups entries under one tag.
     */
    private List<MorningNewItemInfo> news_list;

    public String getAds_address() {
        return ads_address;
    }

    public void setAds_address(String ads_address) {
        this.ads_address = ads_address;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public MoningNewsTop getTop() {
        return top;
    }

    public void setTop(MoningNewsTop top) {
        this.top = top;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's contents; null if setNews_list was never called.
     */
    public List<MorningNewItemInfo> getNews_list() {
        return news_list;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through getNews_list.
     */
    public void setNews_list(List<MorningNewItemInfo> news_list) {
        this.news_list = news_list;
    }

    public String getNews_addtime() {
        return news_addtime;
    }

    public void setNews_addtime(String news_addtime) {
        this.news_addtime = news_addtime;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getYm() {
        return ym;
    }

    public void setYm(String ym) {
        this.ym = ym;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getNews_thumb() {
        return news_thumb;
    }

    public void setNews_thumb(String news_thumb) {
        this.news_thumb = news_thumb;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * One group in news_list, pairing a tag with its entries. Static, so an instance needs no
     * enclosing MorningNewsInfo and holds no reference to one.
     */
    public static class MorningNewItemInfo implements Serializable {
        private String tag;
        private List<MorningNewInfoEntity> list;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public List<MorningNewInfoEntity> getList() {
            return list;
        }

        public void setList(List<MorningNewInfoEntity> list) {
            this.list = list;
        }

        /**
         * Nested two levels deep, so outside code names it
         * MorningNewsInfo.MorningNewItemInfo.MorningNewInfoEntity. It has the same thirteen fields
         * as MoningNewsTop but is a distinct type, so neither can be assigned to the other and a
         * field added to one does not appear in the other.
         */
        public static class MorningNewInfoEntity implements Serializable{
            private String news_id;
            private String news_title;
            private String news_info;
            private String news_thumb;
            private String news_type;
            /**
             * is_special and is_set_top are held as text rather than booleans, so any check on
             * them is a string comparison that must allow for null.
             */
            private String is_special;
            private String tag_name;
            private String is_set_top;
            private String adUrl;//广告链接和特刊链接
            private String top_title;//广告标题
            private String top_image_url;//广告图片
            private String special_id;
            private String shareurl;//分享


            public String getSpecial_id() {
                return special_id;
            }

            public void setSpecial_id(String special_id) {
                this.special_id = special_id;
            }

            public String getAdUrl() {
                return adUrl;
            }

            public void setAdUrl(String adUrl) {
                this.adUrl = adUrl;
            }

            public String getTop_title() {
                return top_title;
            }

            public void setTop_title(String top_title) {
                this.top_title = top_title;
            }

            public String getTop_image_url() {
                return top_image_url;
            }

            public void setTop_image_url(String top_image_url) {
                this.top_image_url = top_image_url;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getNews_id() {
                return news_id;
            }

            public void setNews_id(String news_id) {
                this.news_id = news_id;
            }

            public String getNews_title() {
                return news_title;
            }

            public void setNews_title(String news_title) {
                this.news_title = news_title;
            }

            public String getNews_info() {
                return news_info;
            }

            public void setNews_info(String news_info) {
                this.news_info = news_info;
            }

            public String getNews_thumb() {
                return news_thumb;
            }

            public void setNews_thumb(String news_thumb) {
                this.news_thumb = news_thumb;
            }

            public String getNews_type() {
                return news_type;
            }

            public void setNews_type(String news_type) {
                this.news_type = news_type;
            }

            public String getIs_special() {
                return is_special;
            }

            public void setIs_special(String is_special) {
                this.is_special = is_special;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getIs_set_top() {
                return is_set_top;
            }

            public void setIs_set_top(String is_set_top) {
                this.is_set_top = is_set_top;
            }
        }
    }

    /**
     * Type of the single top item; its fields and accessors match MorningNewInfoEntity one for
     * one, so moving data between the two means copying each field by hand.
     */
    public static class MoningNewsTop implements Serializable {

        private String news_id;
        private String news_title;
        private String news_info;
        private String news_thumb;
        private String news_type;
        private String is_special;
        private String tag_name;
        private String is_set_top;
        private String adUrl;//广告链接和特刊链接
        private String top_title;//广告标题
        private String top_image_url;//广告图片
        private String special_id;

        private String shareurl;//分享

        public String getSpecial_id() {
            return special_id;
        }

        public void setSpecial_id(String special_id) {
            this.special_id = special_id;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getTop_title() {
            return top_title;
        }

        public void setTop_title(String top_title) {
            this.top_title = top_title;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getTop_image_url() {
            return top_image_url;
        }

        public void setTop_image_url(String top_image_url) {
            this.top_image_url = top_image_url;
        }

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_info() {
            return news_info;
        }

        public void setNews_info(String news_info) {
            this.news_info = news_info;
        }

        public String getNews_thumb() {
            return news_thumb;
        }

        public void setNews_thumb(String news_thumb) {
            this.news_thumb = news_thumb;
        }

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        /**
         * Returns the raw text exactly as set, or null when nothing was set; no conversion to a
         * flag happens here.
         */
        public String getIs_special() {
            return is_special;
        }

        public void setIs_special(String is_special) {
            this.is_special = is_special;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getIs_set_top() {
            return is_set_top;
        }

        public void setIs_set_top(String is_set_top) {
            this.is_set_top = is_set_top;
        }
    }

}
