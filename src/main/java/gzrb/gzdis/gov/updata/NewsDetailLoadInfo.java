/*
 * Holds one news_detail_info row as a plain bean: each field maps to a column of the table that
 * DBHelper creates, and the trailing comments give the column names. It has only an empty
 * constructor, a constructor that sets every field, getters and setters, and a toString for
 * logging. The int status and count fields line up with the table's INT and integer columns, and
 * the rest are Strings, including the dates.
 */
package gzrb.gzdis.gov.updata;

/**
 * id  newslikestatus   newslikecount    newscollectionstatus newscollectioncount  device_id    ext0   ext1    add_date  update_date
 */
public class NewsDetailLoadInfo {

    private String newsId;//news_id
    private int newsLikeStatus;//news_like_status
    private int newsLikeCount;//news_like_count
    private int newsCollectionStatus;//news_collection_status
    private int newsCollectionCount;//news_collection_count
    private String newsTitle;//news_title text
    private String newsThumb;//news_thumb text,
    private String shareUrl;//shareurl text
    private String adUrl;//adurl text
    private String newsType;//news_type CHAR(4)
    private String newsCreateTime;//news_create_time TEXT,
    private String newsHeat;// news_heat CHAR(50),
    private String newsPlayUrl;// news_play_url TEXT,


    /**
     * These three map to the device_id, ext0 and ext1 columns, each stored as text.
     */
    private String deviceId;
    private String ext0;
    private String ext1;
    /**
     * Kept as a String, so whatever text the database returns is passed on without being parsed.
     */
    private String addDate;//add_date timestamp not null default (datetime('now','localtime'))
    private String updateDate;//update_date CHAR(50)


    /**
     * Leaves every String field null and every int field 0.
     */
    public NewsDetailLoadInfo() {

    }


    /**
     * The parameters follow the same order as the fields, from newsId through updateDate; since
     * many neighbours share a type, swapping two of them will still compile.
     */
    public NewsDetailLoadInfo(String newsId, int newsLikeStatus, int newsLikeCount, int newsCollectionStatus, int newsCollectionCount, String newsTitle, String newsThumb, String shareUrl, String adUrl, String newsType, String newsCreateTime, String newsHeat, String newsPlayUrl, String deviceId, String ext0, String ext1, String addDate, String updateDate) {
        this.newsId = newsId;
        this.newsLikeStatus = newsLikeStatus;
        this.newsLikeCount = newsLikeCount;
        this.newsCollectionStatus = newsCollectionStatus;
        this.newsCollectionCount = newsCollectionCount;
        this.newsTitle = newsTitle;
        this.newsThumb = newsThumb;
        this.shareUrl = shareUrl;
        this.adUrl = adUrl;
        this.newsType = newsType;
        this.newsCreateTime = newsCreateTime;
        this.newsHeat = newsHeat;
        this.newsPlayUrl = newsPlayUrl;
        this.deviceId = deviceId;
        this.ext0 = ext0;
        this.ext1 = ext1;
        this.addDate = addDate;
        this.updateDate = updateDate;
    }

    public String getNewsPlayUrl() {
        return newsPlayUrl;
    }

    public void setNewsPlayUrl(String newsPlayUrl) {
        this.newsPlayUrl = newsPlayUrl;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsThumb() {
        return newsThumb;
    }

    public void setNewsThumb(String newsThumb) {
        this.newsThumb = newsThumb;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsCreateTime() {
        return newsCreateTime;
    }

    public void setNewsCreateTime(String newsCreateTime) {
        this.newsCreateTime = newsCreateTime;
    }

    public String getNewsHeat() {
        return newsHeat;
    }

    public void setNewsHeat(String newsHeat) {
        this.newsHeat = newsHeat;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * An int that matches the INT NOT NULL column, so a row read with no value set gives 0.
     */
    public int getNewsLikeStatus() {
        return newsLikeStatus;
    }

    public void setNewsLikeStatus(int newsLikeStatus) {
        this.newsLikeStatus = newsLikeStatus;
    }

    /**
     * news_like_count has no NOT NULL rule, but this primitive int cannot be null and defaults to
     * 0.
     */
    public int getNewsLikeCount() {
        return newsLikeCount;
    }

    public void setNewsLikeCount(int newsLikeCount) {
        this.newsLikeCount = newsLikeCount;
    }

    public int getNewsCollectionStatus() {
        return newsCollectionStatus;
    }

    public void setNewsCollectionStatus(int newsCollectionStatus) {
        this.newsCollectionStatus = newsCollectionStatus;
    }

    public int getNewsCollectionCount() {
        return newsCollectionCount;
    }

    public void setNewsCollectionCount(int newsCollectionCount) {
        this.newsCollectionCount = newsCollectionCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExt0() {
        return ext0;
    }

    public void setExt0(String ext0) {
        this.ext0 = ext0;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Prints only the id, the like and collection values, the device, ext and date fields; title,
     * thumbnail, URLs, type, create time, heat and play URL are left out.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("NewsDetailLoadInfo{");
        // String values are wrapped in single quotes, and a null one prints as null; for example
        // newsId "7" with newsLikeStatus 1 starts as NewsDetailLoadInfo{newsId='7',
        // newsLikeStatus=1.
        sb.append("newsId='").append(newsId).append('\'');
        sb.append(", newsLikeStatus=").append(newsLikeStatus);
        sb.append(", newsLikeCount=").append(newsLikeCount);
        sb.append(", newsCollectionStatus=").append(newsCollectionStatus);
        sb.append(", newsCollectionCount=").append(newsCollectionCount);
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", ext0='").append(ext0).append('\'');
        sb.append(", ext1='").append(ext1).append('\'');
        sb.append(", addDate='").append(addDate).append('\'');
        sb.append(", updateDate='").append(updateDate).append('\'');
        // The closing brace is appended after updateDate, the last field printed.
        sb.append('}');
        return sb.toString();
    }
}
