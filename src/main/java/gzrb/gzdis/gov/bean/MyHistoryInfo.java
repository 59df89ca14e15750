/*
 * Models a history page as an ItemEntity wrapping a list, plus a PageEntity of paging values. The
 * list inside ItemEntity holds NewsInfo.ListEntity elements; the NewsListEntity class declared
 * here is a separate flat record and is not that list's element type. Gson's SerializedName
 * annotation lets one field carry a key that Java cannot use as an identifier. All accessors only
 * read or write a field, and none of these classes implements Serializable.
 */
package gzrb.gzdis.gov.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyHistoryInfo {

    /**
     * An element is reached with getItem().getNews_list().get(i); item, its list and page each
     * stay null until set.
     */
    private ItemEntity item;
    private PageEntity page;

    public ItemEntity getItem() {
        return item;
    }

    public void setItem(ItemEntity item) {
        this.item = item;
    }

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public static class ItemEntity {

        private List<NewsInfo.ListEntity> news_list;

        public List<NewsInfo.ListEntity> getNews_list() {
            return news_list;
        }

        public void setNews_list(List<NewsInfo.ListEntity> news_list) {
            this.news_list = news_list;
        }

        /**
         * Flat record of nineteen fields: the strings stay null and the two int fields stay 0
         * until set.
         */
        public static class NewsListEntity {
            private String news_id;
            private String news_title;
            private String news_addtime;
            private String label_names;
            private String news_type;
            private String news_reporterName;
            private String news_thumb;
            private String news_tags;
            private String adurl;
            private String playurl;
            private String shareurl;
            /**
             * A String, so using it as a number needs Integer.parseInt, which throws
             * NumberFormatException on null or non-digit text.
             */
            private String cmt_num;
            private String is_special;
            private String special_id;
            /**
             * extends is a reserved word and cannot name a field, so the field is extendsX and
             * Gson maps it to and from the key "extends"; without the annotation, Gson's default
             * naming would use the key "extendsX" instead.
             */
            @SerializedName("extends")
            private String extendsX;
            /**
             * playstate and views are ints, so an absent value reads as 0 and cannot be told apart
             * from a real 0.
             */
            private int playstate;
            private String playtime;
            private int views;
            /**
             * Declared List<?>, so callers get elements typed only as Object and must test or cast
             * each one, and nothing but null can be added through this type.
             */
            private List<?> news_thumb2;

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

            public String getNews_addtime() {
                return news_addtime;
            }

            public void setNews_addtime(String news_addtime) {
                this.news_addtime = news_addtime;
            }

            public String getLabel_names() {
                return label_names;
            }

            public void setLabel_names(String label_names) {
                this.label_names = label_names;
            }

            public String getNews_type() {
                return news_type;
            }

            public void setNews_type(String news_type) {
                this.news_type = news_type;
            }

            public String getNews_reporterName() {
                return news_reporterName;
            }

            public void setNews_reporterName(String news_reporterName) {
                this.news_reporterName = news_reporterName;
            }

            public String getNews_thumb() {
                return news_thumb;
            }

            public void setNews_thumb(String news_thumb) {
                this.news_thumb = news_thumb;
            }

            public String getNews_tags() {
                return news_tags;
            }

            public void setNews_tags(String news_tags) {
                this.news_tags = news_tags;
            }

            public String getAdurl() {
                return adurl;
            }

            public void setAdurl(String adurl) {
                this.adurl = adurl;
            }

            public String getPlayurl() {
                return playurl;
            }

            public void setPlayurl(String playurl) {
                this.playurl = playurl;
            }

            public String getShareurl() {
                return shareurl;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
            }

            public String getCmt_num() {
                return cmt_num;
            }

            public void setCmt_num(String cmt_num) {
                this.cmt_num = cmt_num;
            }

            public String getIs_special() {
                return is_special;
            }

            public void setIs_special(String is_special) {
                this.is_special = is_special;
            }

            public String getSpecial_id() {
                return special_id;
            }

            public void setSpecial_id(String special_id) {
                this.special_id = special_id;
            }

            /**
             * The accessors keep the X suffix; the annotation changes only the serialized key, not
             * these method names.
             */
            public String getExtendsX() {
                return extendsX;
            }

            public void setExtendsX(String extendsX) {
                this.extendsX = extendsX;
            }

            public int getPlaystate() {
                return playstate;
            }

            public void setPlaystate(int playstate) {
                this.playstate = playstate;
            }

            public String getPlaytime() {
                return playtime;
            }

            public void setPlaytime(String playtime) {
                this.playtime = playtime;
            }

            public int getViews() {
                return views;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public List<?> getNews_thumb2() {
                return news_thumb2;
            }

            public void setNews_thumb2(List<?> news_thumb2) {
                this.news_thumb2 = news_thumb2;
            }
        }
    }

    /**
     * Holds the same three values as the comment page model but is a separate class, so one cannot
     * be passed where the other is expected; pageIndex is again a String, and "2" must become 2
     * before it can be compared with totalPage.
     */
    public static class PageEntity {

        private String pageIndex;
        private int pageSize;
        private int totalPage;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
