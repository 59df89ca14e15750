/*
 * Holds one article's detail as plain data. A NewsInfoEntity carries the article's descriptive
 * fields, an ordered list of ContentInfoEntity blocks each pairs a text string with an image url,
 * and the outer object adds flag, count and url fields beside them. Nothing is computed or
 * validated: getters return stored references and setters overwrite them. The only added behaviour
 * is the toString in NewsInfoEntity, which prints its fields. None of these types is Serializable,
 * so writing them with Java serialization throws NotSerializableException.
 */
package gzrb.gzdis.gov.bean;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every field keeps
 * its default value until a setter runs.
 */
public class NewsDetailInfo {

    /**
     * This shares its name with the String news_info inside NewsInfoEntity but has a different
     * type. At this level getNews_info() returns the whole entity; one level down it returns a
     * single text field.
     */
    private NewsInfoEntity news_info;
    /**
     * Null until set. Position in the list is the only ordering information, since
     * ContentInfoEntity has no index field.
     */
    private List<ContentInfoEntity> content_info;
    /**
     * The two flags are primitive ints that default to 0, while the counts below are Strings that
     * default to null. An unset flag therefore reads 0 and an unset count reads null.
     */
    private int  if_collect;
    private int if_like;
    /**
     * The counts are kept as Strings, so arithmetic needs parsing first. "12" + 1 gives "121" by
     * concatenation; Integer.parseInt("12") + 1 gives 13.
     */
    private String comm_count;
    private String like_count;
    private String news_url;
    private String read_news_score;
    /**
     * Unlike the two int flags, this is a String, so any test on it compares text rather than
     * numbers.
     */
    private String is_subscribe;
    private String tyh_id;

    public String getTyh_id() {
        return tyh_id;
    }

    public void setTyh_id(String tyh_id) {
        this.tyh_id = tyh_id;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getRead_news_score() {
        return read_news_score;
    }

    public void setRead_news_score(String read_news_score) {
        this.read_news_score = read_news_score;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public NewsInfoEntity getNews_info() {
        return news_info;
    }

    /**
     * Replaces the whole entity reference rather than merging into the old one. Setting a partly
     * filled NewsInfoEntity here loses every field it does not carry.
     */
    public void setNews_info(NewsInfoEntity news_info) {
        this.news_info = news_info;
    }

    /**
     * Returns 0 when the field was never set, the same value as an explicit 0, so the getter alone
     * cannot tell unset from set-to-zero.
     */
    public int getIf_collect() {
        return if_collect;
    }

    public void setIf_collect(int if_collect) {
        this.if_collect = if_collect;
    }

    public int getIf_like() {
        return if_like;
    }

    public void setIf_like(int if_like) {
        this.if_like = if_like;
    }

    public String getComm_count() {
        return comm_count;
    }

    public void setComm_count(String comm_count) {
        this.comm_count = comm_count;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public List<ContentInfoEntity> getContent_info() {
        return content_info;
    }

    /**
     * Stores the passed list reference, not a copy, so the caller's later edits to that list show
     * through getContent_info.
     */
    public void setContent_info(List<ContentInfoEntity> content_info) {
        this.content_info = content_info;
    }

    /**
     * Descriptive record for the article. Every field is a String, including views, sort, times
     * and counts, and none is parsed or checked, so numeric values must be converted by the caller
     * before arithmetic or ordering.
     */
    public static class NewsInfoEntity {
        private String news_id;
        private String cate_ids;
        private String cate_names;
        private String news_title;
        private String news_tags;
        private String news_info;
        private String news_type;
        private String news_mediaId;
        private String news_thumb2;
        private String news_thumb;
        private String news_addtime;
        /**
         * news_views_base and news_views are two independent Strings. Nothing in this class adds
         * or combines them.
         */
        private String news_views_base;
        private String news_views;
        private String news_reporterName;
        private String news_reporterId;
        private String news_status;
        private String news_edittime;
        private String news_is_top;
        private String news_sort;
        private String new_is_recommend;
        private String is_delete;
        private String label_ids;
        private String label_names;
        private String special_ids;
        private String is_show_ads;
        private String is_ping;
        private String news_mediaName;
        private String cmt_num;
        private String adurl;
        private String playurl;
        private String shareurl;
        private String playstate;
        private String playtime;

        /**
         * Builds the text by concatenating all 33 fields in declaration order as name='value'. A
         * null field prints as news_id='null', which cannot be told apart from a field actually
         * holding the text "null". Fields added later are not picked up automatically and must be
         * added here by hand.
         */
        @Override
        public String toString() {
            return "NewsInfoEntity{" +
                    "news_id='" + news_id + '\'' +
                    ", cate_ids='" + cate_ids + '\'' +
                    ", cate_names='" + cate_names + '\'' +
                    ", news_title='" + news_title + '\'' +
                    ", news_tags='" + news_tags + '\'' +
                    ", news_info='" + news_info + '\'' +
                    ", news_type='" + news_type + '\'' +
                    ", news_mediaId='" + news_mediaId + '\'' +
                    ", news_thumb2='" + news_thumb2 + '\'' +
                    ", news_thumb='" + news_thumb + '\'' +
                    ", news_addtime='" + news_addtime + '\'' +
                    ", news_views_base='" + news_views_base + '\'' +
                    ", news_views='" + news_views + '\'' +
                    ", news_reporterName='" + news_reporterName + '\'' +
                    ", news_reporterId='" + news_reporterId + '\'' +
                    ", news_status='" + news_status + '\'' +
                    ", news_edittime='" + news_edittime + '\'' +
                    ", news_is_top='" + news_is_top + '\'' +
                    ", news_sort='" + news_sort + '\'' +
                    ", new_is_recommend='" + new_is_recommend + '\'' +
                    ", is_delete='" + is_delete + '\'' +
                    ", label_ids='" + label_ids + '\'' +
                    ", label_names='" + label_names + '\'' +
                    ", special_ids='" + special_ids + '\'' +
                    ", is_show_ads='" + is_show_ads + '\'' +
                    ", is_ping='" + is_ping + '\'' +
                    ", news_mediaName='" + news_mediaName + '\'' +
                    ", cmt_num='" + cmt_num + '\'' +
                    ", adurl='" + adurl + '\'' +
                    ", playurl='" + playurl + '\'' +
                    ", shareurl='" + shareurl + '\'' +
                    ", playstate='" + playstate + '\'' +
                    ", playtime='" + playtime + '\'' +
                    '}';
        }

        public String getPlaystate() {
            return playstate;
        }

        public void setPlaystate(String playstate) {
            this.playstate = playstate;
        }

        public String getPlaytime() {
            return playtime;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getCate_ids() {
            return cate_ids;
        }

        public void setCate_ids(String cate_ids) {
            this.cate_ids = cate_ids;
        }

        public String getCate_names() {
            return cate_names;
        }

        public void setCate_names(String cate_names) {
            this.cate_names = cate_names;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_tags() {
            return news_tags;
        }

        public void setNews_tags(String news_tags) {
            this.news_tags = news_tags;
        }

        public String getNews_info() {
            return news_info;
        }

        public void setNews_info(String news_info) {
            this.news_info = news_info;
        }

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        public String getNews_mediaId() {
            return news_mediaId;
        }

        public void setNews_mediaId(String news_mediaId) {
            this.news_mediaId = news_mediaId;
        }

        public String getNews_thumb2() {
            return news_thumb2;
        }

        public void setNews_thumb2(String news_thumb2) {
            this.news_thumb2 = news_thumb2;
        }

        public String getNews_thumb() {
            return news_thumb;
        }

        public void setNews_thumb(String news_thumb) {
            this.news_thumb = news_thumb;
        }

        public String getNews_addtime() {
            return news_addtime;
        }

        public void setNews_addtime(String news_addtime) {
            this.news_addtime = news_addtime;
        }

        public String getNews_views_base() {
            return news_views_base;
        }

        public void setNews_views_base(String news_views_base) {
            this.news_views_base = news_views_base;
        }

        public String getNews_views() {
            return news_views;
        }

        public void setNews_views(String news_views) {
            this.news_views = news_views;
        }

        public String getNews_reporterName() {
            return news_reporterName;
        }

        public void setNews_reporterName(String news_reporterName) {
            this.news_reporterName = news_reporterName;
        }

        public String getNews_reporterId() {
            return news_reporterId;
        }

        public void setNews_reporterId(String news_reporterId) {
            this.news_reporterId = news_reporterId;
        }

        public String getNews_status() {
            return news_status;
        }

        public void setNews_status(String news_status) {
            this.news_status = news_status;
        }

        public String getNews_edittime() {
            return news_edittime;
        }

        public void setNews_edittime(String news_edittime) {
            this.news_edittime = news_edittime;
        }

        public String getNews_is_top() {
            return news_is_top;
        }

        public void setNews_is_top(String news_is_top) {
            this.news_is_top = news_is_top;
        }

        public String getNews_sort() {
            return news_sort;
        }

        public void setNews_sort(String news_sort) {
            this.news_sort = news_sort;
        }

        public String getNew_is_recommend() {
            return new_is_recommend;
        }

        public void setNew_is_recommend(String new_is_recommend) {
            this.new_is_recommend = new_is_recommend;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getLabel_ids() {
            return label_ids;
        }

        public void setLabel_ids(String label_ids) {
            this.label_ids = label_ids;
        }

        public String getLabel_names() {
            return label_names;
        }

        public void setLabel_names(String label_names) {
            this.label_names = label_names;
        }

        public String getSpecial_ids() {
            return special_ids;
        }

        public void setSpecial_ids(String special_ids) {
            this.special_ids = special_ids;
        }

        public String getIs_show_ads() {
            return is_show_ads;
        }

        public void setIs_show_ads(String is_show_ads) {
            this.is_show_ads = is_show_ads;
        }

        public String getIs_ping() {
            return is_ping;
        }

        public void setIs_ping(String is_ping) {
            this.is_ping = is_ping;
        }

        public String getNews_mediaName() {
            return news_mediaName;
        }

        public void setNews_mediaName(String news_mediaName) {
            this.news_mediaName = news_mediaName;
        }

        public String getCmt_num() {
            return cmt_num;
        }

        public void setCmt_num(String cmt_num) {
            this.cmt_num = cmt_num;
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

        /**
         * Like every setter here, this returns void, unlike the chaining setters of
         * OnClickItemNewsInfo, so calls cannot be chained.
         */
        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }
    }

    /**
     * One body block, made of a text string and an image url that are independent of each other.
     * Either may be null, and nothing requires a block to have at least one of them.
     */
    public static class ContentInfoEntity {
        private String content;
        private  String img_url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg_url() {
            return img_url;
        }

        /**
         * Stores the url text exactly as given, with no trimming or format check, so a relative or
         * empty value reaches the reader unchanged.
         */
        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
