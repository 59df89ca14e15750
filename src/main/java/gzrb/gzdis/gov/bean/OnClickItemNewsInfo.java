/*
 * Gathers one news item's id, type, title, description, urls and related strings from several
 * source entity types into one flat object. It is built either through a twelve-argument
 * constructor or through one of five constructors that read a list, scroll, hdp or morning-news
 * entity's getters and forward them in a fixed order. Further fields are filled afterwards through
 * setters that return this, so calls chain, as in new
 * OnClickItemNewsInfo(entity).setCategoryId(id).setFromPagerOnClick(true). Nothing is validated or
 * converted.
 */
package gzrb.gzdis.gov.bean;

public class OnClickItemNewsInfo {

	private String specialId;
	private String newsId;
	private String newsType;
	private String isSpecial;
	private String playUrl;
	private String playTime;
	private String title;
	private String desc;
	private String adUrl;
	private String thumb;
	private String shareUrl;
	private String isPing;
	/**
	 * Package-private rather than private, so classes in this package can read and write it
	 * directly as well as through the accessors. It defaults to false.
	 */
	boolean fromPagerOnClick = false;
	/**
	 * Starts as an empty string rather than null, so getCategoryId returns non-null unless a
	 * caller explicitly sets null.
	 */
	String categoryId = "";
    private String is_allow_like;
	private String special_column_id;

	public String getCategoryId() {
		return categoryId;
	}

	public OnClickItemNewsInfo setCategoryId(String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	public boolean isFromPagerOnClick() {
		return fromPagerOnClick;
	}

	public OnClickItemNewsInfo setFromPagerOnClick(boolean fromPagerOnClick) {
		this.fromPagerOnClick = fromPagerOnClick;
		return this;
	}

    public String getIs_allow_like() {
        return is_allow_like;
    }

    public OnClickItemNewsInfo setIs_allow_like(String is_allow_like) {
        this.is_allow_like = is_allow_like;
		return this;
	}

    public String getPlayUrl() {
		return playUrl;
	}

	public OnClickItemNewsInfo setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
		return this;
	}

	public String getPlayTime() {
		return playTime;
	}

	public OnClickItemNewsInfo setPlayTime(String playTime) {
		this.playTime = playTime;
		return this;
	}

	public OnClickItemNewsInfo() {

	}

	/**
	 * The parameters are twelve Strings taken by position. Swapping two, such as title and desc,
	 * still compiles and silently stores each in the other's field, and the delegating
	 * constructors below depend on this exact order. Fields outside these twelve keep their
	 * defaults.
	 */
	public OnClickItemNewsInfo(String isSpecial, String specialId,
							   String newsId, String newsType, String title, String desc, String adUrl, String thumb, String shareUrl, String isPing, String playUrl,String playTime) {
		super();
		this.isSpecial = isSpecial;
		this.specialId = specialId;
		this.newsId = newsId;
		this.newsType = newsType;
		this.title = title;
		this.desc = desc;
		this.adUrl = adUrl;
		this.thumb = thumb;
		this.shareUrl = shareUrl;
		this.isPing = isPing;
		this.playTime=playTime;
		this.playUrl=playUrl;

	}

	/**
	 * The list entity's news_info becomes desc, and its other getters fill the like-named fields.
	 * Passing a null entity throws NullPointerException at the first getter call, before any field
	 * is set.
	 */
	public OnClickItemNewsInfo(NewsInfo.ListEntity listEntity) {

		this(listEntity.getIs_special(), listEntity.getSpecial_id(), listEntity
				.getNews_id(), listEntity.getNews_type(), listEntity.getNews_title(), listEntity
				.getNews_info(), listEntity
				.getAdurl(), listEntity.getNews_thumb(), listEntity
				.getShareurl(), listEntity.getIs_ping(), listEntity.getPlayurl(), listEntity
				.getPlaytime());

	}

	/**
	 * The scroll entity passes a literal empty string as desc instead of reading a getter, so desc
	 * is "" rather than null for items built this way.
	 */
	public OnClickItemNewsInfo(NewsInfo.ScrollEntity scrollEntity) {

		this(scrollEntity.getIs_special(), scrollEntity.getSpecial_id(),
				scrollEntity.getNews_id(), scrollEntity.getNews_type(), scrollEntity.getNews_title(), "",
				scrollEntity.getAdurl(), scrollEntity.getNews_thumb(), scrollEntity.getShareurl(), scrollEntity.getIs_ping(), scrollEntity.getPlayurl(), scrollEntity
						.getPlaytime());
	}

	public OnClickItemNewsInfo(NewsInfo.HdpEntity hdpEntity) {

		this(hdpEntity.getIs_special(), hdpEntity.getSpecial_id(), hdpEntity
						.getNews_id(), hdpEntity.getNews_type(), hdpEntity
						.getNews_title(), hdpEntity
						.getNews_info(), hdpEntity.getAdurl(),hdpEntity
						.getNews_thumb(), hdpEntity
						.getShareurl(), hdpEntity.getIs_ping(), hdpEntity.getPlayurl(), hdpEntity
						.getPlaytime());

	}
	
	
	/**
	 * Both morning-news constructors pass null for adUrl, isPing, playUrl and playTime, so those
	 * getters return null here. The list, scroll and hdp paths copy these values from their
	 * entities instead.
	 */
	public OnClickItemNewsInfo(MorningNewsInfo.MoningNewsTop moningNewsTop) {

		this(moningNewsTop.getIs_special(), moningNewsTop.getSpecial_id(),
				moningNewsTop.getNews_id(), moningNewsTop.getNews_type(), moningNewsTop.getNews_title(),
				moningNewsTop.getNews_info(), null,
				moningNewsTop.getNews_thumb(), moningNewsTop.getShareurl(), null, null, null);

	}
	
	public OnClickItemNewsInfo(MorningNewsInfo.MorningNewItemInfo.MorningNewInfoEntity morningNewInfoEntity) {

		this(morningNewInfoEntity.getIs_special(), morningNewInfoEntity.getSpecial_id(),
				morningNewInfoEntity.getNews_id(), morningNewInfoEntity.getNews_type(), morningNewInfoEntity.getNews_title(),
				morningNewInfoEntity.getNews_info(), null,
				morningNewInfoEntity.getNews_thumb(), morningNewInfoEntity.getShareurl(), null, null, null);

	}

	/**
	 * Returns the same isSpecial field as getIsSpecial below, so the two getters are
	 * interchangeable.
	 */
	public String getHasSpecial() {
		return isSpecial;
	}

	public String getSpecialId() {
		return specialId;
	}

	public String getNewsId() {
		return newsId;
	}

	public String getNewsType() {
		return newsType;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public String getThumb() {
		return thumb;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getIsPing() {
		return isPing;
	}

	public OnClickItemNewsInfo setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
		return this;
	}

	public OnClickItemNewsInfo setSpecialId(String specialId) {
		this.specialId = specialId;
		return this;
	}

	public OnClickItemNewsInfo setNewsId(String newsId) {
		this.newsId = newsId;
		return this;
	}

	public OnClickItemNewsInfo setNewsType(String newsType) {
		this.newsType = newsType;
		return this;
	}

	public OnClickItemNewsInfo setTitle(String title) {
		this.title = title;
		return this;
	}

	public OnClickItemNewsInfo setDesc(String desc) {
		this.desc = desc;
		return this;
	}

	public OnClickItemNewsInfo setAdUrl(String adUrl) {
		this.adUrl = adUrl;
		return this;
	}

	public OnClickItemNewsInfo setThumb(String thumb) {
		this.thumb = thumb;
		return this;
	}

	public OnClickItemNewsInfo setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
		return this;
	}

	public OnClickItemNewsInfo setIsPing(String isPing) {
		this.isPing = isPing;
		return this;
	}

	public String getIsSpecial() {
		return isSpecial;
	}

	public String getSpecial_column_id() {
		return special_column_id;
	}

	public OnClickItemNewsInfo setSpecial_column_id(String special_column_id) {
		this.special_column_id = special_column_id;
		return this;
	}

	/**
	 * These seven fields have chaining setters but start null, and none of the constructors sets
	 * them.
	 */
	private String playState;
	private String newsTimes;
	private String specialImg;
	private String extensionId;
	private String sortId;
	private String sortName;
	private String subTitle;

	public OnClickItemNewsInfo setSubTitle(String subTitle) {
		this.subTitle = subTitle;
		return this;
	}

	public OnClickItemNewsInfo setPlayState(String playState) {
		this.playState = playState;
		return this;
	}

	public OnClickItemNewsInfo setNewsTimes(String newsTimes) {
		this.newsTimes = newsTimes;
		return this;
	}

	public OnClickItemNewsInfo setSpecialImg(String specialImg) {
		this.specialImg = specialImg;
		return this;
	}

	public OnClickItemNewsInfo setExtensionId(String extensionId) {
		this.extensionId = extensionId;
		return this;
	}

	public OnClickItemNewsInfo setSortId(String sortId) {
		this.sortId = sortId;
		return this;
	}

	public OnClickItemNewsInfo setSortName(String sortName) {
		this.sortName = sortName;
		return this;
	}
}
