/*
 * Builds the payload for resending one stored event. The device fields come from copying an
 * AspectAppDeviceBaseBean, and the event fields come from an AspectDbBaseInfo.
 */
package com.jaydenxiao.common.commaop.bean;

import com.jaydenxiao.common.commaop.db.AspectDbBaseInfo;

/**
 * des:补发的埋点数据：设备公共信息加上一条未发送的事件
 */
public class AspectAppDbSendInfo extends AspectAppDeviceBaseBean {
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

    public AspectAppDbSendInfo(AspectAppDeviceBaseBean device, AspectDbBaseInfo info) {
        // Copies every device field, including the module start time, so later changes to the
        // shared device bean do not alter this payload.
        super(device);
        // The record's dbId is not copied, so the payload does not carry the database key.
        this.funId = info.getFunId();
        this.event = info.getEvent();
        this.module = info.getModule();
        this.startTime = info.getStartTime();
        this.endTime = info.getEndTime();
        this.adType = info.getAdType();
        this.title = info.getTitle();
        this.newsType = info.getNewsType();
        this.newsId = info.getNewsId();
        this.isSpecial = info.getIsSpecial();
        this.specialId = info.getSpecialId();
        this.specialModule = info.getSpecialModule();
        this.path = info.getPath();
        this.classPath = info.getClassPath();
        this.desc = info.getDesc();
        this.url = info.getUrl();
        this.appOpenType = info.getAppOpenType();
        this.appFirstOpen = info.getAppFirstOpen();
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        // Shows only the event, the two times and the path.
        return "AspectAppDbSendInfo{event=" + event + ", startTime=" + startTime + ", endTime=" + endTime + ", path=" + path + "}";
    }
}
