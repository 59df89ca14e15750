/*
 * Holds one tracking record as string fields (event, module, timing, content ids, video play data,
 * ad and app-open data) on top of its parent class, and keeps a lazily created shared instance of
 * itself. The constructor fills user id and location from the context and SPUtils. getInstance
 * builds the shared bean from TrackerApp's context, falling back to BaseApplication's. Callers
 * fill it through setProperties or the setAspectSortInfo overloads, most of which turn null into
 * empty strings and return this for chaining. resetAspectSortInfo clears it, deepClone and clone
 * copy it, and setInstance or setAspectSortInfo(AspectAppNewsBean) replace the shared instance.
 */
package com.jaydenxiao.common.commaop.bean;

import android.content.Context;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.util.CommUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 用于等曝光数据进行的封装
 * 内含单例使用
 */

public class AspectAppNewsBean extends AspectAppDeviceBaseBean implements Cloneable {
    private String event;
    private String module;
    private String startTime;
    private String endTime;
    private String categoryId;
    private String albumId;
    @Deprecated
    private String funId;
    private String isSpecial;
    private String specialMode;
    private String specialId;
    private String specialColumnId;
    private String newsId;
    private String newsType;
    private String title;
    @Deprecated
    private String newspaperName;
    @Deprecated
    private String newspaperPageName;
    @Deprecated
    private String newspaperDate;
    private String paperId;
    private String pageId;
    private String modelId;
    @Deprecated
    private String magazineId;
    private String adType;
    /**
     * adId, videoId, appFirstOpen and appOpenSorce are not parameters of setProperties; both
     * setProperties and resetAspectSortInfo force them back to "", so only their own setters give
     * them a value.
     */
    private String adId = "";
    private String keyword;
    private String path;
    private String perPath;
    @Deprecated
    private String classPath;
    private String desc;
    private String source;
    /**
     * No setter writes this field; getSourceName falls back to this same default when the value is
     * null or empty.
     */
    private String sourceName = "gzdis";
    private String cityId;
    private String askType;
    private String sharingPlatform;
    private String isFinished;
    private String videoPlayedTime;
    private String videoTotalTime;
    private String videoId = "";
    private String videoPlayType;
    private String memberId;
    private String appFirstOpen = "";
    private String appOpenType;
    private String appOpenSorce = "";
    @Deprecated
    private String url;

    /**
     * Volatile so that the double-checked locking in getInstance makes a fully constructed bean
     * visible to other threads.
     */
    private static volatile AspectAppNewsBean instance;

    /**
     * super(context) runs first; with a null context nothing else is set here and every field
     * keeps its initializer value or null.
     */
    public AspectAppNewsBean(Context context) {
        super(context);
        // 初始化一次
        if (null != context) {
            //赋值userId
            setUserId(CommUtil.getAppUserId(context));

            // The empty-string default means a missing key reads as "", which the blank checks
            // below treat as absent.
            String latitude = (String) SPUtils.get(context, "latitude", "");
            String longitude = (String) SPUtils.get(context, "longitude", "");
            String fullAddress = (String) SPUtils.get(context, "fullAddress", "");
            //赋值Location用户当前定位信息
            super.setLocation(fullAddress);
            //赋值Location用户当前经纬度信息
            String locationStringNeeded = StringUtils.isNotBlank(latitude) ? latitude + "," + longitude : "";
            // Example: latitude "23.1" and longitude "113.2" give "23.1,113.2"; a blank latitude
            // gives "" even if a longitude is stored.
            super.setLatitude(locationStringNeeded);
            // 地址按“国家-省-市-区县”拆分，四段齐全时才逐段赋值
            if (StringUtils.isNotBlank(fullAddress) && fullAddress.split("-").length > 3) {
                // Each segment passes through getStrIsNotBlank with "" as the fallback argument.
                String country = getStrIsNotBlank(fullAddress.split("-")[0], "");
                super.setCountry(country);

                String province = getStrIsNotBlank(fullAddress.split("-")[1], "");
                super.setProvince(province);

                String city = getStrIsNotBlank(fullAddress.split("-")[2], "");
                super.setCity(city);

                String county = getStrIsNotBlank(fullAddress.split("-")[3], "");
                super.setCounty(county);
            }
            // Replaces the combined value set earlier, so after construction latitude holds only
            // the stored latitude string.
            super.setLatitude(latitude);
            super.setLongitude(longitude);


        }
    }


    /**
     * 根据深克隆复制出新的对象
     * <p>
     * 该对象内的引用全是新的基本数据引用和string
     * <p>
     * 没有任何新地址引入
     *
     * @return
     */
    public AspectAppNewsBean deepClone() {
        // Copies by writing this object to an in-memory byte stream with Java serialization and
        // reading it back, so every field reachable from it must be serializable.
        AspectAppNewsBean bean = null;
        try {
            // 将对象写到流里
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            // A non-serializable field makes this throw NotSerializableException, an IOException,
            // which the catch below swallows.
            oo.writeObject(this);
            // 从流里读出来
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            bean = (AspectAppNewsBean) oi.readObject();
        } catch (IOException | ClassNotFoundException e) {
            //不做任何反应
        }
        // On any failure the result is the shared instance itself, not a copy, so changes made to
        // it by the caller affect the singleton.
        if (bean == null) {
            bean = getInstance();
        }
        return bean;
    }

    /**
     * 获取单例对象
     *
     * @return
     */
    public static AspectAppNewsBean getInstance() {
        // First unsynchronized check skips the lock once the instance exists; the second check
        // inside the lock stops two racing threads from each building one.
        if (instance == null) {
            synchronized (AspectAppNewsBean.class) {
                if (instance == null) {
                    Context mContext;
                    // TrackerApp's context is preferred; BaseApplication's application context is
                    // used only when it returns null.
                    if (TrackerApp.getInstance().getContext() != null) {
                        mContext = TrackerApp.getInstance().getContext();
                    } else {
                        mContext = BaseApplication.getAppContext();
                    }
                    instance = new AspectAppNewsBean(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * 获取单例对象
     *
     * @param context
     * @return
     */
    public static AspectAppNewsBean getInstance(Context context) {
        // The context is used only for the first creation; later calls ignore it and return the
        // existing instance, however it was built.
        if (instance == null) {
            synchronized (AspectAppNewsBean.class) {
                if (instance == null) {
                    instance = new AspectAppNewsBean(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param context
     * @param event            应用的点击事件
     * @param module           功能/模块id
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param categoryId       栏目id
     * @param newsId           新闻id
     * @param title            标题
     * @param newspaperName    页名
     * @param newspaperPageName 版名
     * @param newspaperDate     日期
     * @param desc             描述
     * @param source           来源
     * @param cityId           城市id
     * @param askType          问政类型
     * @param sharingPlatform
     * @param isFinished
     * @param videoTotalTime
     * @param videoPlayedTime
     * @param videoPlayType
     * @param keyword
     * @return 一个bean对象的引用
     */
    public AspectAppNewsBean setProperties(Context context, String funId, String event, String module, String startTime,
                                           String endTime, String categoryId,
                                           String isSpecial, String specialMode, String specialId, String specialColumnId,
                                           String albumId,
                                           String newsId, String newsType, String title,
                                           String newspaperName, String newspaperPageName, String newspaperDate,
                                           String paperId, String pageId, String modelId, String magazineId,

                                           String url, String path, String perPath, String classPath, String desc,
                                           String source, String cityId, String askType, String sharingPlatform, String isFinished,
                                           String videoTotalTime, String videoPlayedTime, String videoPlayType,
                                           String keyword, String appOpenType, String adType, String memberId) {
        // User id is refreshed only for a non-null context; with null the previous user id stays.
        if (null != context) {
            //赋值userId
            setUserId(CommUtil.getAppUserId(context));
        }

        // Every parameter is stored with null turned into "", so getters and toString see no null
        // for these fields afterwards; sourceName is left untouched.
        this.funId = StringUtils.convertNullToEmpty(funId);
        this.event = StringUtils.convertNullToEmpty(event);
        this.module = StringUtils.convertNullToEmpty(module);
        this.startTime = StringUtils.convertNullToEmpty(startTime);
        this.endTime = StringUtils.convertNullToEmpty(endTime);
        this.categoryId = StringUtils.convertNullToEmpty(categoryId);

        this.isSpecial = StringUtils.convertNullToEmpty(isSpecial);
        this.specialMode = StringUtils.convertNullToEmpty(specialMode);
        this.specialId = StringUtils.convertNullToEmpty(specialId);
        this.specialColumnId = StringUtils.convertNullToEmpty(specialColumnId);
        this.newsId = StringUtils.convertNullToEmpty(newsId);
        this.newsType = StringUtils.convertNullToEmpty(newsType);
        this.title = StringUtils.convertNullToEmpty(title);
        this.newspaperName = StringUtils.convertNullToEmpty(newspaperName);
        this.newspaperPageName = StringUtils.convertNullToEmpty(newspaperPageName);
        this.newspaperDate = StringUtils.convertNullToEmpty(newspaperDate);
        this.albumId = StringUtils.convertNullToEmpty(albumId);
        this.paperId = StringUtils.convertNullToEmpty(paperId);
        this.pageId = StringUtils.convertNullToEmpty(pageId);
        this.modelId = StringUtils.convertNullToEmpty(modelId);
        this.magazineId = StringUtils.convertNullToEmpty(magazineId);

        this.url = StringUtils.convertNullToEmpty(url);
        this.path = StringUtils.convertNullToEmpty(path);
        this.perPath = StringUtils.convertNullToEmpty(perPath);
        this.classPath = StringUtils.convertNullToEmpty(classPath);

        this.desc = StringUtils.convertNullToEmpty(desc);
        this.source = StringUtils.convertNullToEmpty(source);
        this.cityId = StringUtils.convertNullToEmpty(cityId);
        this.askType = StringUtils.convertNullToEmpty(askType);
        this.sharingPlatform = StringUtils.convertNullToEmpty(sharingPlatform);

        this.isFinished = StringUtils.convertNullToEmpty(isFinished);
        this.videoTotalTime = StringUtils.convertNullToEmpty(videoTotalTime);
        this.videoPlayedTime = StringUtils.convertNullToEmpty(videoPlayedTime);
        this.videoPlayType = StringUtils.convertNullToEmpty(videoPlayType);
        this.keyword = StringUtils.convertNullToEmpty(keyword);
        this.appOpenType = StringUtils.convertNullToEmpty(appOpenType);
        this.adType = StringUtils.convertNullToEmpty(adType);
        this.memberId = StringUtils.convertNullToEmpty(memberId);

        // These four are cleared on every call, so any values set earlier through setAdId,
        // setVideoId, setAppFirstOpen or setAppOpenSorce must be set again after this call.
        this.appFirstOpen = "";
        this.adId = "";
        this.appOpenSorce = "";
        this.videoId = "";


        return this;

    }

    /**
     * @param context
     * @param event            应用的点击事件
     * @param module           功能/模块id
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param categoryId       栏目id
     * @param newsId           新闻id
     * @param title            标题
     * @param newspaperName    页名
     * @param newspaperPageName 版名
     * @param newspaperDate     日期
     * @param desc             描述
     * @param source           来源
     * @param cityId           城市id
     * @param askType          问政类型
     * @param sharingPlatform
     * @param isFinished
     * @param videoTotalTime
     * @param videoPlayedTime
     * @param videoPlayType
     * @return 一个bean对象的引用
     */
    public AspectAppNewsBean setAspectSortInfo(Context context, String funId, String event, String module, String startTime,
                                               String endTime, String categoryId,
                                               String isSpecial, String specialMode, String specialId, String specialColumnId,
                                               String albumId,
                                               String newsId, String newsType, String title,
                                               String newspaperName, String newspaperPageName, String newspaperDate,
                                               String paperId, String pageId, String modelId, String magazineId,

                                               String url, String path, String perPath, String classPath, String desc, String source,
                                               String cityId, String askType, String sharingPlatform, String isFinished,
                                               String videoTotalTime, String videoPlayedTime, String videoPlayType, String keyword,
                                               String appOpenType, String adType,String memberId) {
        // Forwards every argument in the same order; since all are Strings, a shifted argument in
        // either signature still compiles and lands in the wrong field.
        return setProperties(context, funId, event, module, startTime, endTime, categoryId,
                isSpecial, specialMode, specialId, specialColumnId,
                albumId,
                newsId, newsType, title,
                newspaperName, newspaperPageName, newspaperDate,
                paperId, pageId, modelId, magazineId,

                url, path, perPath, classPath, desc, source,
                cityId, askType, sharingPlatform, isFinished,
                videoTotalTime, videoPlayedTime, videoPlayType, keyword,
                appOpenType, adType,memberId);

    }

    /**
     * @param context   上下文
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param path      路径
     * @param desc      描述
     * @return 一个bean对象的引用
     */
    public AspectAppNewsBean setAspectSortInfo(Context context, String startTime,
                                               String endTime, String path, String desc) {
        // Updates only user id, startTime, endTime, path and desc; every other field keeps its
        // previous value.
        if (null != context) {
            //赋值userId
            setUserId(CommUtil.getAppUserId(context));
        }
        this.startTime = StringUtils.convertNullToEmpty(startTime);
        this.endTime = StringUtils.convertNullToEmpty(endTime);
        this.path = StringUtils.convertNullToEmpty(path);
        this.desc = StringUtils.convertNullToEmpty(desc);
        return this;
    }

    /**
     * 重载方法
     *
     * @param context
     * @param startTime
     * @param endTime
     * @param path
     * @return
     */
    public AspectAppNewsBean setAspectSortInfo(Context context, String startTime, String endTime, String path) {
        // Same as the five-argument overload but leaves desc unchanged.
        if (null != context) {
            //赋值userId
            setUserId(CommUtil.getAppUserId(context));
        }
        this.startTime = StringUtils.convertNullToEmpty(startTime);
        this.endTime = StringUtils.convertNullToEmpty(endTime);
        this.path = StringUtils.convertNullToEmpty(path);
        return this;
    }

    /**
     * 设置单例中的引用
     *
     * @param mBean 需要被设置的引用对象bean
     * @return 设置完的内部单例引用
     */
    public AspectAppNewsBean setAspectSortInfo(AspectAppNewsBean mBean) {
        // A null argument returns null and leaves the shared instance as it was.
        if (mBean == null) {
            return null;
        }
        Context mContext;
        if (TrackerApp.getInstance().getContext() != null) {
            mContext = TrackerApp.getInstance().getContext();
        } else {
            mContext = BaseApplication.getAppContext();
        }
        // Replaces the static shared instance, not the object this is called on; the receiver is
        // not changed.
        instance = mBean;
        // The user id on the new shared instance is refreshed from the same context lookup used by
        // getInstance.
        if (null != mContext) {
            //赋值userId
            instance.setUserId(CommUtil.getAppUserId(mContext));
        }
        return instance;
    }


    /**
     * Unlike the other overloads this neither refreshes the user id nor returns the bean, so it
     * cannot be chained.
     */
    public void setAspectSortInfo(String funId, String event, String module, String categoryId,
                                  String startTime, String endTime, String path, String desc) {
        this.funId = StringUtils.convertNullToEmpty(funId);
        this.event = StringUtils.convertNullToEmpty(event);
        this.module = StringUtils.convertNullToEmpty(module);
        this.categoryId = StringUtils.convertNullToEmpty(categoryId);
        this.startTime = StringUtils.convertNullToEmpty(startTime);
        this.endTime = StringUtils.convertNullToEmpty(endTime);
        this.path = StringUtils.convertNullToEmpty(path);
        this.desc = StringUtils.convertNullToEmpty(desc);
    }

    /**
     * Fields without an initializer are null until first set; converting on both read and write
     * keeps these getters from returning null.
     */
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

    public String getCategoryId() {
        return StringUtils.convertNullToEmpty(categoryId);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = StringUtils.convertNullToEmpty(categoryId);
    }


    /**
     * A null or empty sourceName reads as the same default as the field initializer.
     */
    public String getSourceName() {
        return StringUtils.convertNullOrEmptyWithDefault(sourceName, "gzdis");
    }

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

    public String getNewspaperPageName() {
        return StringUtils.convertNullToEmpty(newspaperPageName);
    }

    public void setNewspaperPageName(String newspaperPageName) {
        this.newspaperPageName = StringUtils.convertNullToEmpty(newspaperPageName);
    }

    /**
     * 重置基本信息
     */
    public AspectAppNewsBean resetAspectSortInfo() {
        // Clears every field declared in this class except sourceName; fields of the parent class,
        // such as user id and location, are kept.
        this.funId = "";
        this.isSpecial = "";
        this.specialMode = "";
        this.specialId = "";
        this.newsId = "";
        this.newsType = "";
        this.categoryId = "";
        this.module = "";
        this.title = "";
        this.newspaperName = "";
        this.newspaperDate = "";
        this.newspaperPageName = "";
        // startTime is not cleared but set to the current time in milliseconds as a decimal
        // string.
        this.startTime = "" + System.currentTimeMillis();
        this.endTime = "";
        this.path = "";
        this.desc = "";
        this.source = "";
        this.sharingPlatform = "";

        this.isFinished = "";
        this.videoTotalTime = "";
        this.videoPlayedTime = "";
        this.url = "";
        this.event = "";
        this.keyword = "";
        this.appOpenType = "";
        this.adType = "";
        this.videoPlayType = "";

        this.specialColumnId = "";
        this.albumId = "";
        this.paperId = "";
        this.pageId = "";
        this.modelId = "";
        this.magazineId = "";
        this.cityId = "";
        this.askType = "";
        this.memberId = "";

        this.appFirstOpen = "";
        this.adId = "";
        this.appOpenSorce = "";
        this.videoId = "";
        return this;
    }


    /**
     * 设置单例对象
     *
     * @param newsBean
     */
    public static void setInstance(AspectAppNewsBean newsBean) {
        // Unsynchronized but a volatile write, so other threads see the new bean; passing null
        // makes the next getInstance call build a fresh one.
        instance = newsBean;
    }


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

    public String getUrl() {
        return StringUtils.convertNullToEmpty(url);
    }

    public void setUrl(String url) {
        this.url = StringUtils.convertNullToEmpty(url);
    }

    public String getEvent() {
        return StringUtils.convertNullToEmpty(event);
    }

    public void setEvent(String event) {
        this.event = StringUtils.convertNullToEmpty(event);
    }

    /**
     * Unlike most accessors, this pair stores and returns the value as given, so it can return
     * null.
     */
    public String getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public String getVideoTotalTime() {
        return StringUtils.convertNullToEmpty(videoTotalTime);
    }

    public void setVideoTotalTime(String videoTotalTime) {
        this.videoTotalTime = StringUtils.convertNullToEmpty(videoTotalTime);
    }

    public String getVideoPlayedTime() {
        return StringUtils.convertNullToEmpty(videoPlayedTime);
    }

    public void setVideoPlayedTime(String videoPlayedTime) {
        this.videoPlayedTime = StringUtils.convertNullToEmpty(videoPlayedTime);
    }


    @Override
    public AspectAppNewsBean clone() throws CloneNotSupportedException {
        // Shallow copy via Object.clone: field references are copied, so string fields are shared
        // with the original until reassigned on either object.
        return (AspectAppNewsBean) super.clone();
    }

    public String getKeyword() {
        return StringUtils.convertNullToEmpty(keyword);
    }

    public void setKeyword(String keyword) {
        this.keyword = StringUtils.convertNullToEmpty(keyword);
    }

    /**
     * 监测模块过程中，逻辑是否发生了变化
     *
     * @param lastModule
     * @return 当发生了变化的时候触发；反馈的数值为变化时的时间
     */
    public long checkAppModuleChangedDuring(String lastModule) {
        // Counts as changed unless lastModule is non-blank and equal to funId, so a null or blank
        // lastModule always counts as a change, and so does any lastModule while funId is unset.
        boolean appModuleChanged = !(StringUtils.isNotBlank(lastModule) && lastModule.equals(this.funId)); // 记录变化了不同app和不同功能
        // On a change, returns milliseconds since getStartAppModuleTime(), e.g. now 5000 and start
        // 2000 give 3000; otherwise returns -1. The comparison is against funId, not module.
        if (appModuleChanged) {
            // 变化了
            return System.currentTimeMillis() - getStartAppModuleTime();
        } else {
            return -1;
        }
    }

    public String getVideoPlayType() {
        return StringUtils.convertNullToEmpty(videoPlayType);
    }

    public void setVideoPlayType(String videoPlayType) {
        this.videoPlayType = StringUtils.convertNullToEmpty(videoPlayType);
    }


    public String getPerPath() {
        return StringUtils.convertNullToEmpty(perPath);
    }

    public void setPerPath(String perPath) {
        this.perPath = StringUtils.convertNullToEmpty(perPath);
    }

    /**
     * From here on, accessors store and return values as given with no null-to-empty conversion,
     * so these getters can return null.
     */
    public String getSpecialColumnId() {
        return specialColumnId;
    }

    public void setSpecialColumnId(String specialColumnId) {
        this.specialColumnId = specialColumnId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getMagazineId() {
        return magazineId;
    }

    public void setMagazineId(String magazineId) {
        this.magazineId = magazineId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAskType() {
        return askType;
    }

    public void setAskType(String askType) {
        this.askType = askType;
    }


    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public String getAppFirstOpen() {
        return appFirstOpen;
    }

    public void setAppFirstOpen(String appFirstOpen) {
        this.appFirstOpen = appFirstOpen;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAppOpenSorce() {
        return appOpenSorce;
    }

    public void setAppOpenSorce(String appOpenSorce) {
        this.appOpenSorce = appOpenSorce;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Starts with the parent's toString and appends this class's fields; fields are read
        // directly, not through the getters, so unset values print as null.
        final StringBuffer sb = new StringBuffer(super.toString());
        sb.append("AspectAppNewsBean{");
        sb.append("  event='").append(event).append('\'');
        sb.append(", module='").append(module).append('\'');
        sb.append(", startTime='").append(startTime).append('\'');
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append(", categoryId='").append(categoryId).append('\'');
        sb.append(", albumId='").append(albumId).append('\'');
        sb.append("，funId='").append(funId).append('\'');
        sb.append(", isSpecial='").append(isSpecial).append('\'');
        sb.append(", specialMode='").append(specialMode).append('\'');
        sb.append(", specialId='").append(specialId).append('\'');
        sb.append(", specialColumnId='").append(specialColumnId).append('\'');
        sb.append(", newsId='").append(newsId).append('\'');
        sb.append(", newsType='").append(newsType).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", newspaperName='").append(newspaperName).append('\'');
        sb.append(", newspaperPageName='").append(newspaperPageName).append('\'');
        sb.append(", newspaperDate='").append(newspaperDate).append('\'');
        sb.append(", paperId='").append(paperId).append('\'');
        sb.append(", pageId='").append(pageId).append('\'');
        sb.append(", modelId='").append(modelId).append('\'');
        sb.append(", magazineId='").append(magazineId).append('\'');
        sb.append(", adType='").append(adType).append('\'');
        sb.append(", path='").append(path).append('\'');
        sb.append(", perPath='").append(perPath).append('\'');
        sb.append(", classPath='").append(classPath).append('\'');
        sb.append(", desc='").append(desc).append('\'');
        sb.append(", source='").append(source).append('\'');
        sb.append(", sourceName='").append(sourceName).append('\'');
        sb.append(", sharingPlatform='").append(sharingPlatform).append('\'');

        sb.append(", isFinished='").append(isFinished).append('\'');
        sb.append(", videoPlayedTime='").append(videoPlayedTime).append('\'');
        sb.append(", videoTotalTime='").append(videoTotalTime).append('\'');
        sb.append(", videoPlayType='").append(videoPlayType).append('\'');

        sb.append(", url='").append(url).append('\'');
        sb.append(", keyword='").append(keyword).append('\'');

        sb.append(", memberId='").append(memberId).append('\'');

        sb.append(", appFirstOpen='").append(appFirstOpen).append('\'');
        sb.append(", appOpenType='").append(appOpenType).append('\'');
        sb.append(", adId='").append(adId).append('\'');
        sb.append(", appOpenSorce='").append(appOpenSorce).append('\'');
        sb.append(", videoId='").append(videoId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
