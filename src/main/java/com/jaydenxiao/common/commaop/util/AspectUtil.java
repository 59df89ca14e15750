/*
 * Builds tracking event beans for the aspect layer and hands them to the TrackerApp singleton.
 * Every public builder ends in sendInfo(boolean, bean, perBean), which fills a blank previous path
 * from the earlier snapshot, deep-copies the bean through serialization, and queues only that copy
 * when sending now. Callers keep the returned snapshot and can pass it later as perBean, which
 * links page chains without sharing a mutable bean. App-level events (first open, normal open,
 * close) are first built as an AspectDbBaseInfo, which AspectBeanCoptyUtil maps onto an
 * AspectAppNewsBean. With useSharedBean true, callers write into the single instance from
 * AspectAppNewsBean.getInstance, and the copy keeps later writes out of already queued events.
 */
package com.jaydenxiao.common.commaop.util;

import android.app.Activity;
import android.content.Context;

import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.db.AspectDbBaseInfo;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import java.util.UUID;

/**
 * des:切面把埋点事件交给TrackerApp：组装AspectAppNewsBean，需要时立即发送
 */
public class AspectUtil {

    /**
     * 发送一条事件
     *
     * @param isSendNow 是否立即发送；否则只返回组装好的快照，留待页面离开时再发送
     * @param bean      当前事件
     * @param perBean   上一页面的快照，当前事件没有上一页路径时取它的路径
     * @return 事件的快照
     */
    public static AspectAppNewsBean sendInfo(boolean isSendNow, AspectAppNewsBean bean, AspectAppNewsBean perBean) {
        // Only a blank perPath is filled, so a perPath the caller passed in wins. With perBean
        // null, as on the sendNormalNewsInfo and app-event paths, perPath stays as given.
        if (perBean != null && StringUtils.isBlank(bean.getPerPath())) {
            bean.setPerPath(perBean.getPath());
        }
        // The copy is taken after perPath is set and before queuing. Later writes to the original,
        // by the caller or by another call on the shared singleton bean, cannot change the queued
        // or returned event. A serialization failure throws IllegalStateException out of
        // SerializationUtils.clone.
        AspectAppNewsBean snapshot = SerializationUtils.clone(bean);
        if (isSendNow) {
            // Only the copy is queued. With isSendNow false nothing reaches the tracker, and
            // sending the returned snapshot is left to the caller.
            TrackerApp.getInstance().addNewsEvent(snapshot);
            LogUtils.logd("AspectUtil", "sendInfo " + snapshot.getPath() + " " + snapshot.getDesc());
        }
        return snapshot;
    }

    /**
     * 按AspectAppNewsBean.setProperties的参数组装一条事件后发送
     */
    public static AspectAppNewsBean sendInfo(boolean isSendNow, AspectAppNewsBean perBean, Context context,
                                             String funId, String event, String module, String startTime,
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
        // A fresh bean is always used here, never the shared singleton, and every argument goes to
        // setProperties in the same order.
        AspectAppNewsBean bean = new AspectAppNewsBean(context).setProperties(context, funId, event, module, startTime,
                endTime, categoryId, isSpecial, specialMode, specialId, specialColumnId, albumId, newsId, newsType, title,
                newspaperName, newspaperPageName, newspaperDate, paperId, pageId, modelId, magazineId,
                url, path, perPath, classPath, desc, source, cityId, askType, sharingPlatform, isFinished,
                videoTotalTime, videoPlayedTime, videoPlayType, keyword, appOpenType, adType, memberId);
        return sendInfo(isSendNow, bean, perBean);
    }

    /**
     * 栏目(频道)浏览事件，二级栏目的id与名称记在modelId与newspaperName
     *
     * @param isSendNow      是否立即发送（离开栏目时）；否则只返回快照
     * @param useSharedBean  是否写入共用的单例bean，否则用新bean
     */
    public static AspectAppNewsBean sendNormalNewsInfo(boolean isSendNow, boolean useSharedBean, Context context,
                                                       String funId, String event, String module, String startTime,
                                                       String endTime, String categoryId, String entryId,
                                                       String isSpecial, String specialMode, String specialId, String specialColumnId,
                                                       String albumId, String newsId, String newsType, String title,
                                                       String entryName, String path, String perPath, String classPath,
                                                       String desc, String source, String cityId, String askType,
                                                       String sharingPlatform, String isFinished, String videoTotalTime,
                                                       String videoPlayedTime, String videoPlayType, String keyword,
                                                       String appOpenType, String adType) {
        // With useSharedBean, setProperties overwrites the singleton's fields, and the deep copy
        // in sendInfo keeps earlier snapshots unchanged.
        AspectAppNewsBean bean = useSharedBean ? AspectAppNewsBean.getInstance(context) : new AspectAppNewsBean(context);
        // entryName fills the newspaperName slot and entryId fills the modelId slot. The page
        // name, date, paperId, pageId, magazineId and url slots are blank. memberId always comes
        // from the stored login id, not from the caller.
        bean.setProperties(context, funId, event, module, startTime, endTime, categoryId,
                isSpecial, specialMode, specialId, specialColumnId, albumId, newsId, newsType, title,
                entryName, "", "", "", "", entryId, "", "", path, perPath, classPath, desc, source,
                cityId, askType, sharingPlatform, isFinished, videoTotalTime, videoPlayedTime, videoPlayType,
                keyword, appOpenType, adType, CommUtil.getAppUserId(context));
        // perBean is null, so perPath is whatever the caller passed.
        return sendInfo(isSendNow, bean, null);
    }

    /** 同上，没有二级栏目id */
    public static AspectAppNewsBean sendNormalNewsInfo(boolean isSendNow, boolean useSharedBean, Context context,
                                                       String funId, String event, String module, String startTime,
                                                       String endTime, String categoryId,
                                                       String isSpecial, String specialMode, String specialId, String specialColumnId,
                                                       String albumId, String newsId, String newsType, String title,
                                                       String entryName, String path, String perPath, String classPath,
                                                       String desc, String source, String cityId, String askType,
                                                       String sharingPlatform, String isFinished, String videoTotalTime,
                                                       String videoPlayedTime, String videoPlayType, String keyword,
                                                       String appOpenType, String adType) {
        // Delegates with an empty entryId, so modelId ends up blank.
        return sendNormalNewsInfo(isSendNow, useSharedBean, context, funId, event, module, startTime, endTime,
                categoryId, "", isSpecial, specialMode, specialId, specialColumnId, albumId, newsId, newsType, title,
                entryName, path, perPath, classPath, desc, source, cityId, askType, sharingPlatform, isFinished,
                videoTotalTime, videoPlayedTime, videoPlayType, keyword, appOpenType, adType);
    }

    /** 第一次打开APP */
    public static void sendFirstOpenApp(Activity activity, String startTime, String endTime, String desc) {
        // Always uses a fresh bean with appFirstOpen "1". The path is the basic module value, the
        // app-view event code and the first-open code joined by "/".
        sendAppView(activity, false, ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_APP_OPEN_TYPE_OPEN.getValue(), "1", startTime, endTime,
                ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue() + "/" + ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode()
                        + "/" + ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_BASE_APP_FIRST_OPEN.getCode(), desc);
    }

    /** 冷启动或热启动(返回前台) */
    public static void sendNormalOpenApp(Activity activity, boolean useSharedBean, String appOpenType, String startTime,
                                         String endTime, String path, String desc) {
        // Builds the same record as first open, but with appFirstOpen "0" and the caller's open
        // type, path and bean choice.
        sendAppView(activity, useSharedBean, appOpenType, "0", startTime, endTime, path, desc);
    }

    /** 从启动到关闭(或切到后台)的使用时长 */
    public static void sendCloseAppWithinStartAndEnd(Activity activity, boolean useSharedBean, AspectDbBaseInfo info,
                                                     String startTime, String endTime, String desc) {
        // Without a stored record, a new one gets a random UUID id, the app-view event and the
        // basic module. A passed-in record keeps its own id, event and module.
        if (info == null) {
            info = new AspectDbBaseInfo();
            info.setDbId(UUID.randomUUID().toString());
            info.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode());
            info.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue());
        }
        // These setters also overwrite fields of a passed-in record, so the caller's object is
        // changed.
        info.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_Z_1.getValue());
        info.setStartTime(startTime);
        info.setEndTime(endTime);
        info.setDesc(desc);
        info.setClassPath(classPathBySimpleName(activity));
        AspectAppNewsBean bean = useSharedBean ? AspectAppNewsBean.getInstance(activity) : new AspectAppNewsBean(activity);
        // Sent at once, and the returned snapshot is discarded.
        sendInfo(true, AspectBeanCoptyUtil.copyAspectDbBaseInfo2AspectAppNewsBean(bean, info), null);
    }

    /**
     * Builds an app-view record with a random id, funId FUNCTION_MODAL_Z_1, the caller's times,
     * path, desc and open flags, and the activity's simple class name, then sends it immediately.
     */
    private static void sendAppView(Activity activity, boolean useSharedBean, String appOpenType, String appFirstOpen,
                                    String startTime, String endTime, String path, String desc) {
        AspectDbBaseInfo info = new AspectDbBaseInfo(UUID.randomUUID().toString(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_Z_1.getValue(),
                ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue(),
                startTime, endTime, "", "", "", "", "", "", "", path, classPathBySimpleName(activity), desc, "",
                appOpenType, appFirstOpen);
        AspectAppNewsBean bean = useSharedBean ? AspectAppNewsBean.getInstance(activity) : new AspectAppNewsBean(activity);
        sendInfo(true, AspectBeanCoptyUtil.copyAspectDbBaseInfo2AspectAppNewsBean(bean, info), null);
    }

    /** 页面类的简单名，没有页面时为空串 */
    public static String classPathBySimpleName(Activity activity) {
        // Returns the simple name only, without the package, so two pages with the same simple
        // name in different packages record the same classPath.
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
