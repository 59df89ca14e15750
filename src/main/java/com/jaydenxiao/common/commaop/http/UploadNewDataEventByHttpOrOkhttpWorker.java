/*
 * Starts uploads of a news tracking event: enter hands the event to an UploadTask, which runs on
 * an AsyncTask background thread. performBackgroundTask is a static form of the same steps. It
 * checks the URL, fills blank event fields with defaults from the clock, preferences and
 * ASPECT_FUNCTION_MODAL_ENUM, and posts the bean as JSON through OkHttpManager.
 */
package com.jaydenxiao.common.commaop.http;

import android.content.Context;

import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

public class UploadNewDataEventByHttpOrOkhttpWorker {

    /**
     * Synchronized on the class, so concurrent callers start tasks one at a time. A null event is
     * ignored, and exceptions from creating or executing the task are only logged.
     */
    public synchronized static void enter(final Context context, final String uploadNewsUrl, final AspectAppNewsBean eventInfo) {
        if (eventInfo == null) return;
        try {
            // 上报打点信息到服务器
            UploadTask uploadTask = new UploadTask(context, uploadNewsUrl, eventInfo);
            uploadTask.execute();
        } catch (Exception e) {
            LogUtils.loge("=UploadNewDataEventByHttpOrOkhttpWorker  WorkManager is Exception ======= " + e.getLocalizedMessage());
            return;
        }

    }

    private static void performBackgroundTask(final String uploadNewsUrl, final AspectAppNewsBean eventInfo) {
        if (uploadNewsUrl == null || eventInfo == null) {
            return;
        }

        if (StringUtils.isBlank(uploadNewsUrl)) {
            LogUtils.loge("uploadDataAsynchronousSocketChannel submit failed because uploadNewsUrl is null");
            return;
        }
        // A blank start time takes the end time, or the current millis if the end time is blank
        // too. This runs before the funId check, so the passed bean is changed even when the
        // upload is then skipped.
        if (!StringUtils.isNotBlank(eventInfo.getStartTime())) {
            if (StringUtils.isNotBlank(eventInfo.getEndTime())) {
                eventInfo.setStartTime(eventInfo.getEndTime());
            } else {
                eventInfo.setStartTime(System.currentTimeMillis() + "");
            }
        }

        // Events without a funId are dropped without any log.
        if (StringUtils.isBlank(eventInfo.getFunId())) {
            return;
        }
        if (StringUtils.isBlank(eventInfo.getSource())) {
            eventInfo.setSource(ASPECT_FUNCTION_MODAL_ENUM.FROM_SOURCE_STYLE_4_EYES_NEWS_APP.getValue());
        }
        if (StringUtils.isBlank(eventInfo.getModule())) {
            eventInfo.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue());
        }
        // A blank user id is filled from the "member_id" preference, default empty.
        if (StringUtils.isBlank(eventInfo.getUserId())) {
            String userId = (String) (SPUtils.get(TrackerApp.getInstance().getContext(), "member_id", ""));
            eventInfo.setUserId(userId);
        }
        // Catches the sentinel start times "0" and "-1" as well as a blank one. It uses the end
        // time minus 800: end "1000" gives start "200", and a blank end gives now minus 800. A
        // non-numeric end time makes parseLong throw, so the start stays at the current millis
        // with nothing subtracted.
        if (StringUtils.isBlank(eventInfo.getStartTime()) ||
                "0".equals(eventInfo.getStartTime()) ||
                "-1".equals(eventInfo.getStartTime())) {
            long temp = System.currentTimeMillis();
            try {
                String defaultStartTime = eventInfo.getEndTime();

                temp = Long.parseLong(StringUtils.convertNullOrEmptyWithDefault(defaultStartTime, System.currentTimeMillis() + ""));
                if (temp > 800) {
                    temp -= 800;
                }
            } catch (Exception e) {
            }
            String startTime = temp + "";
            eventInfo.setStartTime(startTime);
        }

        // A blank end time becomes the current millis.
        if (StringUtils.isBlank(eventInfo.getEndTime())) {
            eventInfo.setEndTime(System.currentTimeMillis() + "");
        }
        // Location comes from the "fullAddress" preference split on "-": "A-B-C-D" sets country A,
        // province B, city C, county D. With fewer parts, the later fields get getStrIsNotBlank of
        // an empty string.
        if (StringUtils.isBlank(eventInfo.getLocation())) {
            String fullAddress = (String) SPUtils.get(TrackerApp.getInstance().getContext(), "fullAddress", "");
            if (StringUtils.isNotBlank(fullAddress) && fullAddress.split("-").length > 0) {
                eventInfo.setLocation(fullAddress);
                String[] vars = fullAddress.split("-");
                // 国家
                eventInfo.setCountry(eventInfo.getStrIsNotBlank(vars.length > 0 ? vars[0] : "", ""));
                //省
                eventInfo.setProvince(eventInfo.getStrIsNotBlank(vars.length > 1 ? vars[1] : "", ""));
                //市
                eventInfo.setCity(eventInfo.getStrIsNotBlank(vars.length > 2 ? vars[2] : "", ""));
                //区
                eventInfo.setCounty(eventInfo.getStrIsNotBlank(vars.length > 3 ? vars[3] : "", ""));
            }
        }

        LogUtils.loge("===========sendNewsInfo======================= " + eventInfo.toString());

        // getInstance(Context) forces the encryption flag to true, rebuilding the shared client if
        // it was last set to false. Responses are parsed as BaseProtocolBean, and both callbacks
        // only log, on the main thread.
        OkHttpManager.getInstance(TrackerApp.getInstance().getContext()).postQuery(
                uploadNewsUrl, BaseBean.toJson(eventInfo), BaseProtocolBean.class, new OkHttpManager.OnRequestListener() {
                    @Override
                    public void onSuccess(Object protocol) {
                        LogUtils.logi("uploadDataAsynchronousSocketChannel submit success");
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        LogUtils.logi("uploadDataAsynchronousSocketChannel submit failed " + errorMsg);
                    }
                });
    }
}
