/*
 * Holds the event part of one tracking record as plain string fields with getters and setters,
 * keyed by dbId. AspectBeanCoptyUtil builds one from an AspectAppNewsBean with a fresh UUID as
 * dbId and can copy it back into such a bean. AspectAppDbSendInfo reads its event fields, but not
 * dbId, to form a resend payload. Nothing here parses or validates any value.
 */
package com.jaydenxiao.common.commaop.db;

import java.io.Serializable;

/**
 * des:未发送的埋点记录（事件部分），字段与AspectjDbHelper的列一一对应
 */
public class AspectDbBaseInfo implements Serializable {
    /**
     * Record key. AspectBeanCoptyUtil sets it to a random UUID string, and neither copy out of
     * this class carries it.
     */
    private String dbId;
    private String funId;
    private String event;
    private String module;
    private String startTime;
    private String endTime;
    private String adType;
    private String title;
    private String newsType;
    private String newsId;
    private String isSpecial;
    private String specialId;
    private String specialModule;
    private String path;
    private String classPath;
    private String desc;
    private String url;
    private String appOpenType;
    private String appFirstOpen;

    /**
     * Leaves every field null so it can be filled through setters.
     */
    public AspectDbBaseInfo() {
    }

    /** 参数顺序与AspectjDbHelper的列相同 */
    public AspectDbBaseInfo(String dbId, String funId, String event, String module, String startTime,
                            String endTime, String adType, String title, String newsType, String newsId,
                            String isSpecial, String specialId, String specialModule, String path,
                            String classPath, String desc, String url, String appOpenType, String appFirstOpen) {
        // Every parameter is a String, so a swapped argument still compiles; callers must keep
        // this exact order, as AspectBeanCoptyUtil does.
        this.dbId = dbId;
        this.funId = funId;
        this.event = event;
        this.module = module;
        this.startTime = startTime;
        this.endTime = endTime;
        this.adType = adType;
        this.title = title;
        this.newsType = newsType;
        this.newsId = newsId;
        this.isSpecial = isSpecial;
        this.specialId = specialId;
        this.specialModule = specialModule;
        this.path = path;
        this.classPath = classPath;
        this.desc = desc;
        this.url = url;
        this.appOpenType = appOpenType;
        this.appFirstOpen = appFirstOpen;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    /**
     * funId and the fields after it pass through unchanged in both copy directions of
     * AspectBeanCoptyUtil.
     */
    public String getFunId() {
        return funId;
    }

    public void setFunId(String funId) {
        this.funId = funId;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * Times are stored as strings exactly as the source gave them; no format or order between
     * start and end is checked.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    /**
     * AspectBeanCoptyUtil copies this into the bean's specialMode field, while AspectAppDbSendInfo
     * keeps it as specialModule.
     */
    public String getSpecialModule() {
        return specialModule;
    }

    public void setSpecialModule(String specialModule) {
        this.specialModule = specialModule;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * appOpenType and appFirstOpen are free strings; no set of allowed values is enforced here.
     */
    public String getAppOpenType() {
        return appOpenType;
    }

    public void setAppOpenType(String appOpenType) {
        this.appOpenType = appOpenType;
    }

    public String getAppFirstOpen() {
        return appFirstOpen;
    }

    public void setAppFirstOpen(String appFirstOpen) {
        this.appFirstOpen = appFirstOpen;
    }

    @Override
    public String toString() {
        // Prints only dbId, event, path and desc.
        return "AspectDbBaseInfo{dbId=" + dbId + ", event=" + event + ", path=" + path + ", desc=" + desc + "}";
    }
}
