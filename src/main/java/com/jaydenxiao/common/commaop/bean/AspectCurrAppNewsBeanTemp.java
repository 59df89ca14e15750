/*
 * Holds the tracking record for one event as a Serializable set of 38 String fields and copies it
 * to and from AspectAppNewsBean. resetAspectSortInfo clears the record and stamps a new start
 * time. After that, setProperties, its copy wrappers or the single setters fill the record in, and
 * the static helpers move a whole record between this type and AspectAppNewsBean. Most accessors,
 * and every write in setProperties, pass values through StringUtils.convertNullToEmpty. The
 * exceptions are categoryId, url, event, isFinished, videoTotalTime, videoPlayedTime and
 * newspaperPageName, whose accessors read and write them as given. Instances are mutable and carry
 * no synchronization.
 */
package com.jaydenxiao.common.commaop.bean;

import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commonutils.StringUtils;

import java.io.Serializable;

/**
 * Description:事件数据信息
 */
public class AspectCurrAppNewsBeanTemp implements Serializable {
    /**
     * 功能标识，全局统一
     */
    private String funId;
    /**
     * 当前事件：访问页面、点击、长按、点击"确定"（操作）、滑动等
     */
    private String event;
    /**
     * 位于应用中的模块
     */
    private String module;
    /**
     * 开始时间
     * 开始停留时间
     */
    private String startTime;
    /**
     * 结束停留时间
     */
    private String endTime;
    /**
     * 栏目ID
     */
    private String categoryId;
    /**
     * 是否是专题：0非专题，1专题
     */
    private String isSpecial;
    /**
     * 专题模式：0 专题，1清单，2条盘，3块盘
     */
    private String specialMode;
    /**
     * 专题ID
     */
    private String specialId;
    /**
     * 新闻ID
     */
    private String newsId;
    /**
     * 新闻类型
     */
    private String newsType;
    /**
     * 新闻标题
     */
    private String title;
    /**
     * 纸媒-期刊名称：
     */
    private String newspaperName;
    /**
     * 纸媒-期刊版数：
     */
    private String newspaperPageName;
    /**
     * 纸媒-期刊更新时间:
     */
    private String newspaperDate;

    /**
     * 原路径（或者当前路径）
     */
    private String path;
    /**
     * 描述
     */
    private String desc;
    /**
     * 渠道来源
     */
    private String source;
    /**
     * 分享平台
     */
    private String sharingPlatform;
    /**
     * 是否播放完：0否 1是
     */
    private String isFinished;
    /**
     * 视频总时长
     */
    private String videoTotalTime;
    /**
     * 已播放时长
     */
    private String videoPlayedTime;
    /**
     * 视频播放方式
     */
    private String videoPlayType;

    /**
     * 栏目列表ID
     */
    private String specialColumnId;
    /**
     * 媒体新闻中所属内容ID
     */
    private String albumId;
    /**
     * 报纸ID
     */
    private String paperId;
    /**
     * 列表ListView中当前行,也可用于postition
     */
    private String pageId;
    /**
     * ListView中的每一项ID
     */
    private String modelId;
    /**
     * 杂志ID
     */
    private String magazineId;
    /**
     * 页面访问中，页面地址栏中的地址
     */
    private String url;
    /**
     * 路径PATH
     */
    private String perPath;
    /**
     * 类路径
     */
    private String classPath;
    /**
     * 选择的地区
     */
    private String cityId;
    /**
     * 相机获取类型，图片或者视频等
     */
    private String askType;
    /**
     * 搜索关键词
     */
    private String keyword;
    /**
     * 应用系统操作类型
     */
    private String appOpenType;
    /**
     * 广告活动类型
     */
    private String adType;
    /**
     * 用户id
     */
    private String memberId;

    /**
     * Unlike most accessors here, the categoryId getter and setter skip convertNullToEmpty, so a
     * null set here comes back as null. setProperties and the seven-argument setAspectSortInfo do
     * pass categoryId through the conversion.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * This pair and the following pairs up to memberId pass the value through convertNullToEmpty
     * on both write and read, so a field never written since construction still reaches callers
     * through that conversion.
     */
    public String getModule() {
        return StringUtils.convertNullToEmpty(module);
    }

    public void setModule(String module) {
        this.module = StringUtils.convertNullToEmpty(module);
    }

    public String getTitle() {
        return StringUtils.convertNullToEmpty(title);
    }

    public void setTitle(String title) {
        this.title = StringUtils.convertNullToEmpty(title);
    }

    public String getNewspaperName() {
        return StringUtils.convertNullToEmpty(newspaperName);
    }

    public void setNewspaperName(String newspaperName) {
        this.newspaperName = StringUtils.convertNullToEmpty(newspaperName);
    }

    public String getNewspaperDate() {
        return StringUtils.convertNullToEmpty(newspaperDate);
    }

    public void setNewspaperDate(String newspaperDate) {
        this.newspaperDate = StringUtils.convertNullToEmpty(newspaperDate);
    }

    /**
     * startTime and endTime are free-form strings. resetAspectSortInfo fills startTime with the
     * current millisecond count as text, while endTime only changes through its setter,
     * setProperties or the copy methods.
     */
    public String getStartTime() {
        return StringUtils.convertNullToEmpty(startTime);
    }

    public void setStartTime(String startTime) {
        this.startTime = StringUtils.convertNullToEmpty(startTime);
    }

    public String getEndTime() {
        return StringUtils.convertNullToEmpty(endTime);
    }

    public void setEndTime(String endTime) {
        this.endTime = StringUtils.convertNullToEmpty(endTime);
    }

    public String getPath() {
        return StringUtils.convertNullToEmpty(path);
    }

    public void setPath(String path) {
        this.path = StringUtils.convertNullToEmpty(path);
    }

    public String getDesc() {
        return StringUtils.convertNullToEmpty(desc);
    }

    public void setDesc(String desc) {
        this.desc = StringUtils.convertNullToEmpty(desc);
    }

    public String getSource() {
        return StringUtils.convertNullToEmpty(source);
    }

    public void setSource(String source) {
        this.source = StringUtils.convertNullToEmpty(source);
    }

    public String getSharingPlatform() {
        return StringUtils.convertNullToEmpty(sharingPlatform);
    }

    public void setSharingPlatform(String sharingPlatform) {
        this.sharingPlatform = StringUtils.convertNullToEmpty(sharingPlatform);
    }

    /**
     * Any string is accepted here, and nothing checks it against the values listed on the field.
     */
    public String getIsSpecial() {
        return StringUtils.convertNullToEmpty(isSpecial);
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = StringUtils.convertNullToEmpty(isSpecial);
    }

    public String getSpecialMode() {
        return StringUtils.convertNullToEmpty(specialMode);
    }

    public void setSpecialMode(String specialMode) {
        this.specialMode = StringUtils.convertNullToEmpty(specialMode);
    }

    public String getSpecialId() {
        return StringUtils.convertNullToEmpty(specialId);
    }

    public void setSpecialId(String specialId) {
        this.specialId = StringUtils.convertNullToEmpty(specialId);
    }

    public String getNewsType() {
        return StringUtils.convertNullToEmpty(newsType);
    }

    public void setNewsType(String newsType) {
        this.newsType = StringUtils.convertNullToEmpty(newsType);
    }

    public String getSpecialColumnId() {
        return StringUtils.convertNullToEmpty(specialColumnId);
    }

    public void setSpecialColumnId(String specialColumnId) {
        this.specialColumnId = StringUtils.convertNullToEmpty(specialColumnId);
    }

    public String getAlbumId() {
        return StringUtils.convertNullToEmpty(albumId);
    }

    public void setAlbumId(String albumId) {
        this.albumId = StringUtils.convertNullToEmpty(albumId);
    }

    public String getPaperId() {
        return StringUtils.convertNullToEmpty(paperId);
    }

    public void setPaperId(String paperId) {
        this.paperId = StringUtils.convertNullToEmpty(paperId);
    }

    public String getPageId() {
        return StringUtils.convertNullToEmpty(pageId);
    }

    public void setPageId(String pageId) {
        this.pageId = StringUtils.convertNullToEmpty(pageId);
    }

    /**
     * classPath and perPath are the only two fields resetAspectSortInfo does not clear, so values
     * set here carry over from one event to the next until replaced.
     */
    public String getClassPath() {
        return StringUtils.convertNullToEmpty(classPath);
    }

    public void setClassPath(String classPath) {
        this.classPath = StringUtils.convertNullToEmpty(classPath);
    }

    public String getModelId() {
        return StringUtils.convertNullToEmpty(modelId);
    }

    public void setModelId(String modelId) {
        this.modelId = StringUtils.convertNullToEmpty(modelId);
    }

    public String getMagazineId() {
        return StringUtils.convertNullToEmpty(magazineId);
    }

    public void setMagazineId(String magazineId) {
        this.magazineId = StringUtils.convertNullToEmpty(magazineId);
    }

    public String getPerPath() {
        return StringUtils.convertNullToEmpty(perPath);
    }

    public void setPerPath(String perPath) {
        this.perPath = StringUtils.convertNullToEmpty(perPath);
    }

    public String getCityId() {
        return StringUtils.convertNullToEmpty(cityId);
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.convertNullToEmpty(cityId);
    }

    public String getAskType() {
        return StringUtils.convertNullToEmpty(askType);
    }

    public void setAskType(String askType) {
        this.askType = StringUtils.convertNullToEmpty(askType);
    }

    /**
     * videoPlayType is converted, while the other video fields (isFinished, videoTotalTime and
     * videoPlayedTime) are stored raw by their accessors further down.
     */
    public String getVideoPlayType() {
        return StringUtils.convertNullToEmpty(videoPlayType);
    }

    public void setVideoPlayType(String videoPlayType) {
        this.videoPlayType = StringUtils.convertNullToEmpty(videoPlayType);
    }

    /**
     * The seven-argument setAspectSortInfo bypasses this setter and stores appOpenType without
     * conversion, so the field itself can hold null even though this getter converts it on read.
     */
    public String getAppOpenType() {
        return StringUtils.convertNullToEmpty(appOpenType);
    }

    public void setAppOpenType(String appOpenType) {
        this.appOpenType = StringUtils.convertNullToEmpty(appOpenType);
    }

    public String getAdType() {
        return StringUtils.convertNullToEmpty(adType);
    }

    public void setAdType(String adType) {
        this.adType = StringUtils.convertNullToEmpty(adType);
    }

    public String getMemberId() {
        return StringUtils.convertNullToEmpty(memberId);
    }

    public void setMemberId(String memberId) {
        this.memberId = StringUtils.convertNullToEmpty(memberId);
    }

    /**
     * 重置切面参数，开始时间设为当前时间
     */
    public AspectCurrAppNewsBeanTemp resetAspectSortInfo() {
        // Clears the record for a new event. Every field except perPath and classPath is set to
        // the empty string, those two keep their previous values, and startTime gets a fresh
        // stamp. Returning this lets a caller chain straight into setProperties or single setters.
        funId = "";
        isSpecial = "";
        specialMode = "";
        specialId = "";
        newsId = "";
        newsType = "";
        categoryId = "";
        module = "";
        title = "";
        newspaperName = "";
        newspaperDate = "";
        newspaperPageName = "";
        // String concatenation turns the long into its decimal text, so a clock reading of 1234 ms
        // gives "1234". Any later setProperties, setStartTime or copy call overwrites this stamp.
        startTime = "" + System.currentTimeMillis();
        endTime = "";

        path = "";
        desc = "";
        source = "";
        sharingPlatform = "";
        isFinished = "";
        videoTotalTime = "";
        videoPlayedTime = "";
        url = "";
        event = "";
        keyword = "";
        appOpenType = "";
        adType = "";
        videoPlayType = "";
        specialColumnId = "";
        albumId = "";
        paperId = "";
        pageId = "";
        modelId = "";
        magazineId = "";
        cityId = "";
        askType = "";
        memberId = "";
        return this;
    }

    /**
     * Writes all 38 fields from positional arguments, each passed through convertNullToEmpty, and
     * returns this. The argument order does not follow field declaration order: specialColumnId
     * comes right after specialId, and url sits between magazineId and path. Every argument is a
     * String, so swapped arguments compile and silently land in the wrong field;
     * setAspectSortInfo2 and setAspectSortInfo depend on this exact order.
     */
    public AspectCurrAppNewsBeanTemp setProperties(String funId2, String event2, String module2, String startTime2, String endTime2,
                                                   String categoryId2, String isSpecial2, String specialMode2, String specialId2, String specialColumnId2, String albumId2, String newsId2, String newsType2, String title2, String newspaperName2, String newspaperPageName2, String newspaperDate2, String paperId2, String pageId2, String modelId2, String magazineId2, String url2, String path2, String perPath2,
                                                   String classPath2, String desc2, String source2, String cityId2, String askType2, String sharingPlatform2, String isFinished2,
                                                   String videoTotalTime2, String videoPlayedTime2, String videoPlayType2, String keyword2, String appOpenType2, String adType2, String memberId2) {
        this.funId = StringUtils.convertNullToEmpty(funId2);
        this.event = StringUtils.convertNullToEmpty(event2);
        this.module = StringUtils.convertNullToEmpty(module2);
        this.startTime = StringUtils.convertNullToEmpty(startTime2);
        this.endTime = StringUtils.convertNullToEmpty(endTime2);
        this.categoryId = StringUtils.convertNullToEmpty(categoryId2);
        this.isSpecial = StringUtils.convertNullToEmpty(isSpecial2);
        this.specialMode = StringUtils.convertNullToEmpty(specialMode2);
        this.specialId = StringUtils.convertNullToEmpty(specialId2);
        this.specialColumnId = StringUtils.convertNullToEmpty(specialColumnId2);
        this.newsId = StringUtils.convertNullToEmpty(newsId2);
        this.newsType = StringUtils.convertNullToEmpty(newsType2);
        this.title = StringUtils.convertNullToEmpty(title2);
        this.newspaperName = StringUtils.convertNullToEmpty(newspaperName2);
        this.newspaperPageName = StringUtils.convertNullToEmpty(newspaperPageName2);
        this.newspaperDate = StringUtils.convertNullToEmpty(newspaperDate2);
        this.albumId = StringUtils.convertNullToEmpty(albumId2);
        this.paperId = StringUtils.convertNullToEmpty(paperId2);
        this.pageId = StringUtils.convertNullToEmpty(pageId2);
        this.modelId = StringUtils.convertNullToEmpty(modelId2);
        this.magazineId = StringUtils.convertNullToEmpty(magazineId2);
        this.url = StringUtils.convertNullToEmpty(url2);
        this.path = StringUtils.convertNullToEmpty(path2);
        this.perPath = StringUtils.convertNullToEmpty(perPath2);
        this.classPath = StringUtils.convertNullToEmpty(classPath2);
        this.desc = StringUtils.convertNullToEmpty(desc2);
        this.source = StringUtils.convertNullToEmpty(source2);
        this.cityId = StringUtils.convertNullToEmpty(cityId2);
        this.askType = StringUtils.convertNullToEmpty(askType2);
        this.sharingPlatform = StringUtils.convertNullToEmpty(sharingPlatform2);
        this.isFinished = StringUtils.convertNullToEmpty(isFinished2);
        this.videoTotalTime = StringUtils.convertNullToEmpty(videoTotalTime2);
        this.videoPlayedTime = StringUtils.convertNullToEmpty(videoPlayedTime2);
        this.videoPlayType = StringUtils.convertNullToEmpty(videoPlayType2);
        this.keyword = StringUtils.convertNullToEmpty(keyword2);
        this.appOpenType = StringUtils.convertNullToEmpty(appOpenType2);
        this.adType = StringUtils.convertNullToEmpty(adType2);
        this.memberId = StringUtils.convertNullToEmpty(memberId2);
        return this;
    }
    /**
     * Copies every field from an AspectAppNewsBean by feeding its getters to setProperties in the
     * same order. There is no null check, so a null bean throws NullPointerException on the first
     * getter call. Every value, url included, goes through convertNullToEmpty on the way in.
     */
    public AspectCurrAppNewsBeanTemp setAspectSortInfo2(AspectAppNewsBean bean) {
        return setProperties(bean.getFunId(), bean.getEvent(), bean.getModule(), bean.getStartTime(), bean.getEndTime(), bean.getCategoryId(),
                bean.getIsSpecial(), bean.getSpecialMode(), bean.getSpecialId(), bean.getSpecialColumnId(), bean.getAlbumId(), bean.getNewsId(), bean.getNewsType(), bean.getTitle(),
                bean.getNewspaperName(), bean.getNewspaperPageName(), bean.getNewspaperDate(), bean.getPaperId(), bean.getPageId(), bean.getModelId(), bean.getMagazineId(),
                bean.getUrl(), bean.getPath(), bean.getPerPath(), bean.getClassPath(), bean.getDesc(), bean.getSource(), bean.getCityId(),
                bean.getAskType(), bean.getSharingPlatform(), bean.getIsFinished(), bean.getVideoTotalTime(), bean.getVideoPlayedTime(), bean.getVideoPlayType(),
                bean.getKeyword(), bean.getAppOpenType(), bean.getAdType(), bean.getMemberId());
    }

    /**
     * Copies another record into this one and returns this. When temp is null it returns null and
     * leaves this unchanged, so callers chaining on the result must check for null. All getter
     * calls are evaluated before setProperties writes anything, so passing this itself rewrites
     * each field with its own value, converting the raw ones such as url and event.
     */
    public AspectCurrAppNewsBeanTemp setAspectSortInfo(AspectCurrAppNewsBeanTemp temp) {
        if (temp == null)
            return null;
        return setProperties(temp.getFunId(), temp.getEvent(), temp.getModule(), temp.getStartTime(), temp.getEndTime(), temp.getCategoryId(),
                temp.getIsSpecial(), temp.getSpecialMode(), temp.getSpecialId(), temp.getSpecialColumnId(), temp.getAlbumId(), temp.getNewsId(), temp.getNewsType(), temp.getTitle(),
                temp.getNewspaperName(), temp.getNewspaperPageName(), temp.getNewspaperDate(), temp.getPaperId(), temp.getPageId(), temp.getModelId(), temp.getMagazineId(),
                temp.getUrl(), temp.getPath(), temp.getPerPath(), temp.getClassPath(), temp.getDesc(), temp.getSource(), temp.getCityId(),
                temp.getAskType(), temp.getSharingPlatform(), temp.getIsFinished(), temp.getVideoTotalTime(), temp.getVideoPlayedTime(), temp.getVideoPlayType(),
                temp.getKeyword(), temp.getAppOpenType(), temp.getAdType(), temp.getMemberId());
    }

    /**
     * 设置切面排序类
     *
     * @param funId       功能标识，全局统一
     * @param appOpenType 应用系统操作类型
     * @param categoryId  栏目ID
     * @param startTime   开始停留时间
     * @param endTime     结束停留时间
     * @param path        原路径
     * @param desc        描述
     */
    public void setAspectSortInfo(String funId, String appOpenType, String categoryId, String startTime, String endTime, String path, String desc) {
        // Overwrites only these seven fields and leaves the other 31 exactly as they were.
        this.funId = StringUtils.convertNullToEmpty(funId);
        // appOpenType is stored as given, without the convertNullToEmpty pass applied to the other
        // six arguments.
        this.appOpenType = appOpenType;
        this.categoryId = StringUtils.convertNullToEmpty(categoryId);
        this.startTime = StringUtils.convertNullToEmpty(startTime);
        this.endTime = StringUtils.convertNullToEmpty(endTime);
        this.path = StringUtils.convertNullToEmpty(path);
        this.desc = StringUtils.convertNullToEmpty(desc);
    }

    public String getFunId() {
        return StringUtils.convertNullToEmpty(funId);
    }

    public void setFunId(String funId) {
        this.funId = StringUtils.convertNullToEmpty(funId);
    }

    public String getNewsId() {
        return StringUtils.convertNullToEmpty(newsId);
    }

    public void setNewsId(String newsId) {
        this.newsId = StringUtils.convertNullToEmpty(newsId);
    }

    public String getKeyword() {
        return StringUtils.convertNullToEmpty(keyword);
    }

    public void setKeyword(String keyword) {
        this.keyword = StringUtils.convertNullToEmpty(keyword);
    }

    /**
     * From url down to newspaperPageName, the accessors store and return values exactly as given,
     * so they can hand back null even after setProperties has run if a raw setter was used
     * afterwards.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * event is raw here, but setProperties and resetAspectSortInfo still write it, leaving a
     * converted or empty value after those calls.
     */
    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * isFinished, videoTotalTime and videoPlayedTime are kept as strings. Any arithmetic on played
     * versus total time must parse them first, and nothing here parses or checks them.
     */
    public String getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public String getVideoTotalTime() {
        return videoTotalTime;
    }

    public void setVideoTotalTime(String videoTotalTime) {
        this.videoTotalTime = videoTotalTime;
    }

    public String getVideoPlayedTime() {
        return videoPlayedTime;
    }

    public void setVideoPlayedTime(String videoPlayedTime) {
        this.videoPlayedTime = videoPlayedTime;
    }

    public String getNewspaperPageName() {
        return newspaperPageName;
    }

    public void setNewspaperPageName(String newspaperPageName) {
        this.newspaperPageName = newspaperPageName;
    }

    /**
     * 将 AspectCurrAppNewsBeanTemp 复制到 AspectAppNewsBean
     */
    public static AspectAppNewsBean copyAspectTemp2AspectAppNewsBean(AspectAppNewsBean dest, AspectCurrAppNewsBeanTemp copy) {
        // Fills dest through AspectAppNewsBean.setProperties. Its first argument is the Context
        // from TrackerApp.getInstance().getContext(), followed by the same 38 values in the order
        // this class's setProperties uses. The returned object is dest itself, and a null dest or
        // copy throws NullPointerException.
        dest.setProperties(TrackerApp.getInstance().getContext(), copy.getFunId(), copy.getEvent(), copy.getModule(), copy.getStartTime(), copy.getEndTime(), copy.getCategoryId(),
                copy.getIsSpecial(), copy.getSpecialMode(), copy.getSpecialId(), copy.getSpecialColumnId(), copy.getAlbumId(), copy.getNewsId(), copy.getNewsType(), copy.getTitle(),
                copy.getNewspaperName(), copy.getNewspaperPageName(), copy.getNewspaperDate(), copy.getPaperId(), copy.getPageId(), copy.getModelId(), copy.getMagazineId(),
                copy.getUrl(), copy.getPath(), copy.getPerPath(), copy.getClassPath(), copy.getDesc(), copy.getSource(), copy.getCityId(),
                copy.getAskType(), copy.getSharingPlatform(), copy.getIsFinished(), copy.getVideoTotalTime(), copy.getVideoPlayedTime(), copy.getVideoPlayType(),
                copy.getKeyword(), copy.getAppOpenType(), copy.getAdType(), copy.getMemberId());
        // The url is written to dest a second time through its own setUrl after setProperties, so
        // whatever that setter stores from the raw getUrl value is what dest keeps.
        dest.setUrl(copy.getUrl());
        return dest;
    }

    /**
     * 将AspectAppNewsBean复制到AspectCurrAppNewsBeanTemp
     */
    public static AspectCurrAppNewsBeanTemp copyAspectAppNewsBean2AspectTemp(AspectCurrAppNewsBeanTemp dest, AspectAppNewsBean copy) {
        // Does a full copy through setAspectSortInfo2, which converts url via convertNullToEmpty.
        // The following setUrl then replaces it with copy.getUrl() exactly as returned, so a null
        // url on copy ends up null here. A null dest or copy throws NullPointerException.
        dest.setAspectSortInfo2(copy);
        dest.setUrl(copy.getUrl());
        return dest;
    }

    @Override
    public String toString() {
        // Starts with the class-name-and-hash text from Object's toString, then lists 24 of the 38
        // fields read straight from storage, so unset fields print as null. Left out are
        // videoPlayType, the ids from specialColumnId to magazineId, perPath, classPath, cityId,
        // askType, appOpenType, adType and memberId.
        return new StringBuffer(super.toString()).append("AspectCurrAppNewsBeanTemp{")
                .append("funId='").append(funId).append('\'')
                .append(", isSpecial='").append(isSpecial).append('\'')
                .append(", specialMode='").append(specialMode).append('\'')
                .append(", specialId='").append(specialId).append('\'')
                .append(", newsId='").append(newsId).append('\'')
                .append(", newsType='").append(newsType).append('\'')
                .append(", categoryId='").append(categoryId).append('\'')
                .append(", module='").append(module).append('\'')
                .append(", title='").append(title).append('\'')
                .append(", newspaperName='").append(newspaperName).append('\'')
                .append(", newspaperPageName='").append(newspaperPageName).append('\'')
                .append(", newspaperDate='").append(newspaperDate).append('\'')
                .append(", startTime='").append(startTime).append('\'')
                .append(", endTime='").append(endTime).append('\'')
                .append(", path='").append(path).append('\'')
                .append(", desc='").append(desc).append('\'')
                .append(", source='").append(source).append('\'')
                .append(", sharingPlatform='").append(sharingPlatform).append('\'')
                .append(", isFinished='").append(isFinished).append('\'')
                .append(", videoTotalTime='").append(videoTotalTime).append('\'')
                .append(", videoPlayedTime='").append(videoPlayedTime).append('\'')
                .append(", event='").append(event).append('\'')
                .append(", url='").append(url).append('\'')
                .append(", keyword='").append(keyword).append('\'')
                .append('}').toString();
    }
}
