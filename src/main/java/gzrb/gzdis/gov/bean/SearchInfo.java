/*
 * Data holder for a paged search result, with fields named to match JSON keys; the import of
 * Gson's SerializedName shows the class is filled by Gson. SearchInfo pairs one PageEntity of
 * paging figures with a list of result items. Those items are typed as NewsInfo.ListEntity, so
 * search results share the item type used by the news list. The nested ItemEntity has its own
 * per-item fields but is not the element type of that list. Nothing here computes or validates a
 * value: each accessor only reads or writes its field.
 */
package gzrb.gzdis.gov.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchInfo {

    /**
     * Paging block of the response; it stays null if the JSON has no "page" object.
     */
    private PageEntity page;

    /**
     * Result items, typed as NewsInfo.ListEntity rather than the nested ItemEntity, so code that
     * reads this list works with NewsInfo's item type.
     */
    private List<NewsInfo.ListEntity> item;

    public PageEntity getPage() {
        return page;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public List<NewsInfo.ListEntity> getItem() {
        return item;
    }

    public void setItem(List<NewsInfo.ListEntity> item) {
        this.item = item;
    }

    public static class PageEntity {
        private int pageSize;
        /**
         * pageIndex is a String while pageSize and totalPage are ints, so callers comparing the
         * current page with totalPage must parse it first.
         */
        private String pageIndex;
        /**
         * A primitive int, so it reads 0 when the JSON leaves it out, not null.
         */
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

    /**
     * Flat item record whose field names are the JSON keys unchanged, including underscores and
     * lower case.
     */
    public static class ItemEntity  {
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
        private String cmt_num;
        private String is_special;
        private String special_id;
        /**
         * "extends" is a Java keyword and cannot be a field name, so the JSON key is mapped onto
         * extendsX through this annotation.
         */
        @SerializedName("extends")
        private String extendsX;
        /**
         * playstate and views are primitive ints and default to 0 when absent; the other scalar
         * fields are Strings and stay null.
         */
        private int playstate;
        private String playtime;
        private int views;
        /**
         * Declared as List<?>, so Gson fills it with generic values such as strings, numbers or
         * maps rather than a typed element class; callers must check each element's type.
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
