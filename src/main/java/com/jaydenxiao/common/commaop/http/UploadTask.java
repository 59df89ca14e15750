/*
 * Runs one tracking-event upload off the main thread as an AsyncTask. The constructor stores the
 * URL and the result of SerializationUtils.clone on the event. doInBackground passes them to
 * performBackgroundTask, which fills blank fields with defaults and posts the bean as JSON through
 * OkHttpManager. The returned Boolean only reports whether that preparation threw; the HTTP result
 * arrives later through a listener that just logs.
 */
package com.jaydenxiao.common.commaop.http;

import android.content.Context;
import android.os.AsyncTask;

import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

public class UploadTask extends AsyncTask<Void, Void, Boolean> {
    private  AspectAppNewsBean eventInfo;
    private  Context context;
    private  String uploadNewsUrl;

    public UploadTask(Context context, final String uploadNewsUrl, final AspectAppNewsBean eventInfo) {
        this.context = context;
        this.uploadNewsUrl = uploadNewsUrl;
        this.eventInfo = SerializationUtils.clone(eventInfo);
    }

    /**
     * 在后台线程中上报打点信息
     * @param objects
     * @return
     */
    @Override
    protected Boolean doInBackground(Void... objects) {
        // Returns true even when performBackgroundTask returned early for a missing URL or funId,
        // because those paths don't throw; a failed request is also reported as true, since the
        // post is asynchronous.
        try{
            // 上报打点信息到服务器
            performBackgroundTask(context, uploadNewsUrl,eventInfo);
            return   true;
        }catch (Exception e){
            LogUtils.loge("UploadTask doInBackground failed Exception "+e.getLocalizedMessage());
            return   false;
        }
    }

    /**
     * 补全打点信息中缺失的字段后上报到服务器
     * @param context
     * @param uploadNewsUrl
     * @param eventInfo
     */
    private void performBackgroundTask(final Context context, final String uploadNewsUrl, final AspectAppNewsBean eventInfo) {
        // A null or blank URL and a blank funId end the upload before anything is sent; only the
        // blank-URL case logs.
        if (uploadNewsUrl==null ||eventInfo==null ) {
            return ;
        }

        if (StringUtils.isBlank(uploadNewsUrl)) {
            LogUtils.loge("uploadDataAsynchronousSocketChannel submit failed because uploadNewsUrl is null");
            return ;
        }
        // A blank start time takes the end time, or now if both are blank. Start times "0" or "-1"
        // are sent as they are.
        if (!StringUtils.isNotBlank(eventInfo.getStartTime())) {
            if (StringUtils.isNotBlank(eventInfo.getEndTime())) {
                eventInfo.setStartTime(eventInfo.getEndTime());
            } else {
                eventInfo.setStartTime(System.currentTimeMillis()+"");
            }
        }

        if (StringUtils.isBlank(eventInfo.getFunId())) {
            return ;
        }
        if (StringUtils.isBlank(eventInfo.getSource())) {
            eventInfo.setSource(ASPECT_FUNCTION_MODAL_ENUM.FROM_SOURCE_STYLE_4_EYES_NEWS_APP.getValue());
        }
        if (StringUtils.isBlank(eventInfo.getModule())) {
            eventInfo.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue());
        }
        if (StringUtils.isBlank(eventInfo.getUserId())) {
            // User id and location are read through TrackerApp's context, not the context
            // parameter; a missing "member_id" yields an empty user id.
            String userId = (String) SPUtils.get(TrackerApp.getInstance().getContext(), "member_id", "");
            eventInfo.setUserId(userId);
        }

        // A blank end time becomes the current millis.
        if (StringUtils.isBlank(eventInfo.getEndTime())) {
            eventInfo.setEndTime(System.currentTimeMillis() + "");
        }
        if (StringUtils.isBlank(eventInfo.getLocation())) {
            String fullAddress = (String)SPUtils.get(TrackerApp.getInstance().getContext(),"fullAddress","");
            // The "fullAddress" preference is split on "-": "A-B-C" sets country A, province B and
            // city C. The county gets getStrIsNotBlank of an empty string.
            if(StringUtils.isNotBlank(fullAddress)&& fullAddress.split("-").length>0){
                eventInfo.setLocation(fullAddress);
                String[] vars = fullAddress.split("-");
                // 国家
                eventInfo.setCountry(eventInfo.getStrIsNotBlank(vars.length>0?vars[0]:"",""));
                //省
                eventInfo.setProvince(eventInfo.getStrIsNotBlank(vars.length>1?vars[1]:"",""));
                //市
                eventInfo.setCity(eventInfo.getStrIsNotBlank(vars.length>2?vars[2]:"",""));
                //区
                eventInfo.setCounty(eventInfo.getStrIsNotBlank(vars.length>3?vars[3]:"",""));
            }
        }

        LogUtils.loge("===========sendNewsInfo======================= " + eventInfo.toString());

        // getInstance(Context) forces the shared manager's encryption flag to true, rebuilding its
        // client if it was false. Both callbacks run on the main thread and only log.
        OkHttpManager.getInstance(TrackerApp.getInstance().getContext()).postQuery(
                uploadNewsUrl,BaseBean.toJson(eventInfo), BaseProtocolBean.class, new OkHttpManager.OnRequestListener() {
                    @Override
                    public void onSuccess(Object protocol) {
                        LogUtils.logi("uploadDataAsynchronousSocketChannel submit success" );
                    }

                    @Override
                    public void onError(int errCode, String errorMsg) {
                        LogUtils.logi("uploadDataAsynchronousSocketChannel submit failed "+errorMsg);
                    }
                });
    }

}
