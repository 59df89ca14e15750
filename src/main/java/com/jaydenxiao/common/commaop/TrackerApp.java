/*
 * Singleton tracker that takes analytics events and either passes them straight to an upload
 * worker or stores them in an in-memory cache for a later replay over HTTP. init stores the
 * context and configuration, then gets an SM2 public key from shared preferences, a remote config
 * request or a built-in constant. Each of these key paths ends by posting a handler message. When
 * the configuration's agreement flag is set, the handler triggers resendLocalDb, which drains the
 * cache onto a short-lived thread pool. The class also keeps UI state for the selected main tab,
 * the home channel and per-tab bean snapshots. init must run before addNewsEvent.
 */
package com.jaydenxiao.common.commaop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jaydenxiao.common.commaop.bean.AspectAppDbSendInfo;
import com.jaydenxiao.common.commaop.bean.AspectAppDeviceBaseBean;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.bean.AspectCurrAppNewsBeanTemp;
import com.jaydenxiao.common.commaop.db.AspectDbBaseInfo;
import com.jaydenxiao.common.commaop.db.AspectDbNoSendInfoMemoryCache;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.http.BaseBean;
import com.jaydenxiao.common.commaop.http.BaseProtocolBean;
import com.jaydenxiao.common.commaop.http.OkHttpManager;
import com.jaydenxiao.common.commaop.http.UPLOAD_CATEGORY;
import com.jaydenxiao.common.commaop.http.UploadNewDataEventByHttpOrOkhttpWorker;
import com.jaydenxiao.common.commaop.util.AspectBeanCoptyUtil;
import com.jaydenxiao.common.commaop.util.CommUtil;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrackerApp {

    private TrackerApp() {
    }

    public static TrackerApp getInstance() {
        return Singleton.instance;
    }

    /**
     * Holder idiom: instance is built on the first getInstance call, and JVM class initialisation
     * guarantees that happens once.
     */
    public static class Singleton{
        private static final TrackerApp instance = new TrackerApp();
    }

    private Context context;
    private TrackerConfiguration config;
    /**
     * Set only by init; addNewsEvent throws while it is false.
     */
    private boolean isInit = false;
    /**
     * Becomes true once a cached key is found or the config request answers, whether it succeeds
     * or fails; init reads it before issuing a second request.
     */
    private boolean requestConfig = false;
    private final int UPLOAD_EVENT_WHAT = 0xFF01;
    private final int UPLOAD_DB_EVENT_WHAT = 0xFF11;
    private final int MAX_EVENT_COUNT = 50;
    private final int DEFAULT_CLEAR_COUNT = 30;
    AspectDbNoSendInfoMemoryCache<AspectDbBaseInfo> mAspectDbNoSendInfoMemoryCache;

    private final String KEY_IS_NEW_DEVICE = "key_is_new_device";
    private final String OLD_DEVICE_ID = "OLD_DEVICE_ID";

    private long lastItemEventTime = 0;

    private List<String> validEventPathList = null;

    /**
     * -1 means no main tab is selected, which switches the home channel getters and setter below
     * to their null/blank branches.
     */
    private int selectedMainTabIndex = -1;

    /**
     * Default home channel id and name, kept until setSELECTED_MAIN_HOME_PAGE_CHANNEL_ID
     * overwrites them.
     */
    private String SELECTED_MAIN_HOME_PAGE_CHANNEL_ID = "10787";

    private String SELECTED_MAIN_HOME_PAGE_CHANNEL_NAME = "推荐";

    private int SELECTED_MAIN_LIVE_VIDEO_TAB_INDEX = 0;

    private long startMainTabTime = 0;
    /**
     * Per-tab snapshots keyed "tab_" plus the tab index, so tab 2 is stored under "tab_2".
     */
    ConcurrentHashMap<String, AspectCurrAppNewsBeanTemp> currChannelAspectAppNewsBeanDataMap = new ConcurrentHashMap<>();

    /**
     * Clone of the last bean handed to the worker in agreement mode; resends do not replace it.
     */
    private AspectAppNewsBean currSendAspectAppNewsBeanData;

    public void init(Context context, TrackerConfiguration config) {
        // Only config is checked; a null context is stored as given.
        if (config == null) {
            throw new IllegalArgumentException("config can't be null");
        }
        this.isInit = true;
        this.context = context;
        mAspectDbNoSendInfoMemoryCache = AspectDbNoSendInfoMemoryCache.getInstance();
        // setTrackerConfig assigns this.config, which the following checks read, and with the
        // agreement flag it already queues a cache replay.
        setTrackerConfig(config);
        // A blank key triggers a fetch; real-time mode then starts the worker with a null bean,
        // and other modes request configuration unless a request has already completed.
        if(StringUtils.isBlank(this.config.getSm2PublicKey())){
            //无公钥默认获取配置
            startRequestConfig(config);
        }
        //start upload data
        if (config.getUploadCategory() == UPLOAD_CATEGORY.REAL_TIME) {
            // 实时
            UploadNewDataEventByHttpOrOkhttpWorker.enter(context, this.config.getUploadNewsUrl(),null);
        } else if (!requestConfig){
            //请求配置
            startRequestConfig(config);
        }
    }

    /**
     * A null config is ignored. This runs again after every key source, so each call with the
     * agreement flag set queues one more replay.
     */
    private void setTrackerConfig(TrackerConfiguration config) {
        if (config != null) {
            this.config = config;
            if(config.isAgreementRuleFlag()){
                //设备号为空或仍为默认前缀时刷新设备信息,随后补发本地缓存数据
                if(StringUtils.isBlank(AspectAppNewsBean.getInstance(context).getDevice())
                        || CommUtil.isMatchPrefixTarget(AspectAppNewsBean.getInstance(context).getDevice(),"did")){
                    // The device id counts as unset when it is blank or still starts with "did",
                    // and only then is device info refreshed.
                    AspectAppNewsBean.getInstance(context).updateDeviceInfo(context);
                }
                // Replay cached events 100 ms later; the handler reads the flag again when the
                // message fires.
                handler.sendEmptyMessageDelayed(UPLOAD_DB_EVENT_WHAT,100);
            }
        }
    }

    /**
     * 获取公钥配置,优先使用本地缓存
     */
    private void startRequestConfig(TrackerConfiguration configParam) {
        // Key lookup order: preferences cache first, then the remote config URL, then on failure
        // the built-in DEV or PRO key.
        String sm2KeyCatch = (String) SPUtils.get(context, "ASPECT_SM2_PUBLIC_KEY", "");
        if(StringUtils.isNotBlank(sm2KeyCatch)){
            configParam.setSm2PublicKey(sm2KeyCatch);
            setTrackerConfig(configParam);
            // Every key path ends with this message, which in agreement mode queues another replay
            // 7 s later.
            handler.sendEmptyMessage(UPLOAD_EVENT_WHAT);
            LogUtils.logi("get  sm2KeyCatch config success");
            requestConfig = true;
            return;
        }
        OkHttpManager.getInstance(context).getQuery(this.config.getConfigUrl(), BaseProtocolBean.class, new OkHttpManager.OnRequestListener<String>() {

            @Override
            public void onSuccess(String response) {
                // Set on both success and error, so either outcome marks the request as done.
                requestConfig = true;
                // A blank response leaves the key unchanged and caches nothing, but the upload
                // message is still sent.
                if(StringUtils.isNotBlank(response)){

                    configParam.setSm2PublicKey(response);
                    //设置缓存
                    SPUtils.put(context, "ASPECT_SM2_PUBLIC_KEY", response);
                    setTrackerConfig(configParam);
                }
                handler.sendEmptyMessage(UPLOAD_EVENT_WHAT);
                LogUtils.logi("get config success");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                requestConfig = true;
                LogUtils.logi("get config failed "+errorMsg);
                String sm2Key  = null;
                // A run environment of 1 selects the DEV key and any other value selects PRO; the
                // choice is saved to preferences, so a later init takes the cached path and makes
                // no request.
                if(1 == TrackerApp.getInstance().getTrackerConfiguration().getRunEnvironmentState()){
                    sm2Key = AopAspectConstant.SM2_PublicKey_DEV;
                }else{
                    sm2Key = AopAspectConstant.SM2_PublicKey_PRO;
                }
                configParam.setSm2PublicKey(sm2Key);
                //设置缓存
                SPUtils.put(context, "ASPECT_SM2_PUBLIC_KEY", sm2Key);
                setTrackerConfig(configParam);
                handler.sendEmptyMessage(UPLOAD_EVENT_WHAT);
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first builds the singleton,
     * so every message below is handled on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if(msg.what == UPLOAD_EVENT_WHAT){

                // This message only delays: it reposts UPLOAD_DB_EVENT_WHAT after 7000 ms, and
                // only when the agreement flag is set.
                if (TrackerApp.getInstance().getTrackerConfiguration().isAgreementRuleFlag()) {

                    handler.sendEmptyMessageDelayed(UPLOAD_DB_EVENT_WHAT,7000);
                }

            }else if(msg.what == UPLOAD_DB_EVENT_WHAT){
                // The flag is read when the message fires, not when it was queued.
                if(TrackerApp.getInstance().getTrackerConfiguration().isAgreementRuleFlag()){
                    resendLocalDb();
                }
            }
        }
    };

    /**
     * 手动点击事件
     *
     * @param bean
     */
    public void addNewsClickEvent(AspectAppNewsBean bean) {
        addNewsEvent(bean);
    }

    /**
     * Only REAL_TIME uploads do anything here; other categories return without using the bean.
     */
    public void addNewsEvent(AspectAppNewsBean bean) {

        if (!this.isInit) {
            throw new IllegalArgumentException("Not init Tracker!!!");
        }
        if (config.getUploadCategory() == UPLOAD_CATEGORY.REAL_TIME) {
            //实时
            commitRealTimeNewsDataEvent(bean,false);

        }

    }

    /**
     * 实时上传数据
     * @param bean
     * @param isReSend
     */
    private void commitRealTimeNewsDataEvent(AspectAppNewsBean bean,boolean isReSend) {

        // A blank event is filled in with the app-view code, and this changes the caller's bean in
        // place.
        if(StringUtils.isBlank(bean.getEvent())){
            //空置,默认事件
            bean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode());
        }
        //不需要启用公钥化处理,普通处理
        if(!TrackerApp.getInstance().getTrackerConfiguration().isAgreementRuleFlag()){
            // Without the agreement flag, the event is converted and put into the single no-send
            // bucket rather than sent; resendLocalDb later returns early under the same flag, so
            // it does not drain that bucket.
            if (null == mAspectDbNoSendInfoMemoryCache){
                mAspectDbNoSendInfoMemoryCache = AspectDbNoSendInfoMemoryCache.getInstance();
            }
            mAspectDbNoSendInfoMemoryCache.put(AspectDbNoSendInfoMemoryCache.ASPECT_NO_SEND_PER_KEY ,AspectBeanCoptyUtil.copyAspectAppNewsBean2AspectDbBaseInfo(bean));
        }else{

            if(!isReSend){
                // The clone is taken before the worker receives the bean, so later edits to the
                // bean do not touch the stored snapshot.
                TrackerApp.getInstance().setCurrSendAspectAppNewsBeanData(SerializationUtils.clone(bean));
            }
            UploadNewDataEventByHttpOrOkhttpWorker.enter(context,this.config.getUploadNewsUrl(),bean);
        }
    }

    /**
     * 重新发送
     */
    private void resendLocalDb() {
        // Runs from the handler and posts every cached event separately; any setup exception is
        // caught and logged.
        try {
            //不需要启用公钥化处理,普通处理
            if(!TrackerApp.getInstance().getTrackerConfiguration().isAgreementRuleFlag()){
                return;
            }
            if (null == mAspectDbNoSendInfoMemoryCache){
                mAspectDbNoSendInfoMemoryCache = AspectDbNoSendInfoMemoryCache.getInstance();
            }
            // The bucket is read through getKeyValuesAndClear, and the callbacks below only log,
            // so nothing in this method puts a failed event back.
            ArrayList<AspectDbBaseInfo> list = mAspectDbNoSendInfoMemoryCache.getKeyValuesAndClear(AspectDbNoSendInfoMemoryCache.ASPECT_NO_SEND_PER_KEY);
            // A null or empty list ends the replay before any pool is created.
            if(null == list || list.size()<1){
                return;
            }

            TimeUnit unit = TimeUnit.SECONDS;
            // This local handler shadows the Handler field for the rest of the method.
            RejectedExecutionHandler handler = new ThreadPoolExecutor.CallerRunsPolicy();
            ArrayBlockingQueue<Runnable> queue1 = new ArrayBlockingQueue<>(10);
            // Each call gets its own pool. At most 5 running plus 10 queued tasks fit. Beyond
            // that, CallerRunsPolicy runs the task on the calling thread.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(3,5,60,unit,queue1,handler);

            // One task per cached event; each task merges the shared device fields with the event
            // before posting it.
            for (AspectDbBaseInfo bean : list){
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AspectAppDbSendInfo sendNewsInfo = AspectBeanCoptyUtil.copyProperties(AspectAppDeviceBaseBean.getInstance(context),bean);

                            LogUtils.loge("=====resendLocalDb======sendNewsInfo======================= "+sendNewsInfo.toString());
                            //startTime 空判断
                            if(StringUtils.isBlank(sendNewsInfo.getStartTime()) || "0".equals(sendNewsInfo.getStartTime()) || "-1".equals(sendNewsInfo.getStartTime())){
                                //需要转换,取默认值
                                long time = System.currentTimeMillis();
                                try {
                                    // A start time that is blank, "0" or "-1" becomes the end time
                                    // minus 800 ms; for example, an end of 5000 gives a start of
                                    // 4200. A blank end falls back to now, and an unparsable end
                                    // leaves the current time without the 800 ms shift.
                                    time = Long.parseLong(StringUtils.convertNullOrEmptyWithDefault(sendNewsInfo.getEndTime(),System.currentTimeMillis()+""));
                                    // End values of 800 or less are used unchanged, so a positive
                                    // end never produces a start of zero or below.
                                    if(time > 800){
                                        time -= 800;
                                    }
                                }catch (Exception ignored){}
                                sendNewsInfo.setStartTime(""+time);
                            }
                            // Posts the JSON body to the upload URL from the current
                            // configuration; both callbacks only log.
                            OkHttpManager.getInstance(TrackerApp.getInstance().getContext()).postQuery(TrackerApp.getInstance().getTrackerConfiguration().getUploadNewsUrl(), BaseBean.toJson(sendNewsInfo), BaseProtocolBean.class, new OkHttpManager.OnRequestListener() {
                                @Override
                                public void onSuccess(Object response) {
                                    LogUtils.logd("===resendLocalDb upload submit success==RemoveResultDbNum="+response);
                                }
                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    LogUtils.loge("resendLocalDb upload  submit failed "+errorMsg);
                                }
                            });
                        } catch (Exception e) {
                            // A failure in one task is logged, and the other queued tasks still
                            // run.
                            LogUtils.loge("Error sending data: " + e.getMessage());
                        }
                    }
                });
            }
            // 关闭执行器，已提交的任务继续执行
            executor.shutdown();
        }catch(Exception e){
            // Catches exceptions from reading the cache or building the pool; the tasks catch
            // their own errors.
            LogUtils.loge("resendLocalDb has Exception is "+ e.getLocalizedMessage());
        }
    }

    public Context getContext(){
        return context;
    }

    public void reSetLocationGpsData(String city, double latitude,double longitude){
        // The GPS fix is written as strings to both the device-base and news-bean singletons, so
        // later events carry it.
        AspectAppDeviceBaseBean.getInstance(context).setLocationGpsData(city,latitude+"",longitude+"");
        AspectAppNewsBean.getInstance(context).setLocationGpsData(city,latitude+"",longitude+"");
    }

    public void updateUserId(String userId){
        // Only the device-base bean receives the user id.
        AspectAppDeviceBaseBean.getInstance(context).setUserId(userId);
    }

    public long getStartMainTabTime() {
        return startMainTabTime;
    }

    public void setStartMainTabTime(long startMainTabTime) {
        this.startMainTabTime = startMainTabTime;
    }

    public int getSelectedMainTabIndex() {
        return selectedMainTabIndex;
    }

    public void setSelectedMainTabIndex(int selectedMainTabIndex) {
        this.selectedMainTabIndex = selectedMainTabIndex;
    }

    /**
     * Returns null while no tab is selected, even if an id has been stored.
     */
    public String getSELECTED_MAIN_HOME_PAGE_CHANNEL_ID() {
        if (selectedMainTabIndex != -1) return SELECTED_MAIN_HOME_PAGE_CHANNEL_ID;
        else return null;
    }

    public String getSELECTED_MAIN_HOME_PAGE_CHANNEL_NAME() {
        if (selectedMainTabIndex != -1) return SELECTED_MAIN_HOME_PAGE_CHANNEL_NAME;
        else return null;
    }

    /**
     * With no tab selected, both fields are set to empty strings instead of the given values, and
     * the defaults are lost.
     */
    public void setSELECTED_MAIN_HOME_PAGE_CHANNEL_ID(String SELECTED_MAIN_HOME_PAGE_CHANNEL_ID, String SELECTED_MAIN_HOME_PAGE_CHANNEL_NAME) {
        if (selectedMainTabIndex != -1) {
            this.SELECTED_MAIN_HOME_PAGE_CHANNEL_ID = SELECTED_MAIN_HOME_PAGE_CHANNEL_ID;
            this.SELECTED_MAIN_HOME_PAGE_CHANNEL_NAME = SELECTED_MAIN_HOME_PAGE_CHANNEL_NAME;
        } else {
            this.SELECTED_MAIN_HOME_PAGE_CHANNEL_ID = "";
            this.SELECTED_MAIN_HOME_PAGE_CHANNEL_NAME = "";
        }
    }

    public ConcurrentHashMap<String, AspectCurrAppNewsBeanTemp> getCurrChannelAspectAppNewsBeanDataMap() {
        return currChannelAspectAppNewsBeanDataMap;
    }

    /**
     * Returns the snapshot stored under "tab_" plus tabIndex, or null when there is none.
     */
    public AspectCurrAppNewsBeanTemp getIndexChannelAspectAppNewsBeanMapData(int tabIndex) {

        return TrackerApp.getInstance().getCurrChannelAspectAppNewsBeanDataMap() != null &&
                null != TrackerApp.getInstance().getCurrChannelAspectAppNewsBeanDataMap().get("tab_" + tabIndex) ?
                (AspectCurrAppNewsBeanTemp) TrackerApp.getInstance().getCurrChannelAspectAppNewsBeanDataMap().get("tab_" + tabIndex) : null;
    }

    /**
     * Converts the news bean into a fresh temp object and replaces any earlier entry for that tab.
     */
    public void setCurrChannelAspectAppNewsBeanDataMap(Integer index, AspectAppNewsBean aspectAppNewsBeanData) {
        this.currChannelAspectAppNewsBeanDataMap = this.currChannelAspectAppNewsBeanDataMap != null ? this.currChannelAspectAppNewsBeanDataMap : new ConcurrentHashMap<>();
        AspectCurrAppNewsBeanTemp aspectTemp = new AspectCurrAppNewsBeanTemp();
        AspectCurrAppNewsBeanTemp copyAspectAppNewsBean2AspectTemp = AspectCurrAppNewsBeanTemp.copyAspectAppNewsBean2AspectTemp(aspectTemp ,aspectAppNewsBeanData);
        this.currChannelAspectAppNewsBeanDataMap.put("tab_" + index,copyAspectAppNewsBean2AspectTemp);
    }

    /**
     * Stores the given temp object itself without copying it, so later changes by the caller show
     * up in the map.
     */
    public void setCurrChannelAspectAppNewsBeanDataMap(Integer index, AspectCurrAppNewsBeanTemp aspectAppNewsBeanDataTemp) {
        this.currChannelAspectAppNewsBeanDataMap = this.currChannelAspectAppNewsBeanDataMap != null ? this.currChannelAspectAppNewsBeanDataMap : new ConcurrentHashMap<>();
        this.currChannelAspectAppNewsBeanDataMap.put("tab_" + index,aspectAppNewsBeanDataTemp);
    }

    public AspectAppNewsBean getCurrSendAspectAppNewsBeanData() {
        return currSendAspectAppNewsBeanData;
    }

    public void setCurrSendAspectAppNewsBeanData(AspectAppNewsBean currSendAspectAppNewsBeanData) {
        this.currSendAspectAppNewsBeanData = currSendAspectAppNewsBeanData;
    }

    /**
     * Returns the channel only when main tab 0 is selected and an empty string otherwise, whereas
     * the getters above return null only for -1.
     */
    public String getChannelIdDuringMainPage() {
        return selectedMainTabIndex == 0 ? SELECTED_MAIN_HOME_PAGE_CHANNEL_ID : "";
    }

    public String getChannelNameDuringMainPage() {
        return selectedMainTabIndex == 0 ? SELECTED_MAIN_HOME_PAGE_CHANNEL_NAME : "";
    }

    public TrackerConfiguration getTrackerConfiguration() {
        return config;
    }

    /**
     * 通过线程池上传埋点数据
     */
    public void useThreadPoolExecutor2Send(final AspectAppNewsBean sendAspectAppNewsBean){

        // Blank source and module are filled with defaults on the caller's bean, in place.
        if(StringUtils.isBlank(sendAspectAppNewsBean.getSource())){
            sendAspectAppNewsBean.setSource(ASPECT_FUNCTION_MODAL_ENUM.FROM_SOURCE_STYLE_4_EYES_NEWS_APP.getValue());
        }
        if(StringUtils.isBlank(sendAspectAppNewsBean.getModule())){
            sendAspectAppNewsBean.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue());
        }
        TimeUnit unit = TimeUnit.SECONDS;
        // Each call builds a pool for exactly one task and shuts it down right after, so the queue
        // limit of 30 and the abort policy never come into play here.
        RejectedExecutionHandler handler = new ThreadPoolExecutor.AbortPolicy();
        ArrayBlockingQueue<Runnable> queue1 = new ArrayBlockingQueue<>(30);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2,3,60,unit,queue1,handler);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {

                    LogUtils.logw("=====useThreadPoolExecutor2Send======sendNewsInfo======================= "+sendAspectAppNewsBean.toString());
                    //startTime 空判断
                    if(StringUtils.isBlank(sendAspectAppNewsBean.getStartTime()) || "0".equals(sendAspectAppNewsBean.getStartTime()) || "-1".equals(sendAspectAppNewsBean.getStartTime())){
                        //需要转换,取默认值
                        long time = System.currentTimeMillis();
                        try {
                            // Same start-time rule as resendLocalDb: the end time minus 800 ms, or
                            // now when the end is blank.
                            time = Long.parseLong(StringUtils.convertNullOrEmptyWithDefault(sendAspectAppNewsBean.getEndTime(),System.currentTimeMillis()+""));
                            if(time>800){
                                time-=800;
                            }
                        }catch (Exception ignored){}
                        // Writes the derived start time into the caller's bean.
                        sendAspectAppNewsBean.setStartTime(""+time);
                    }
                    // Sends the bean directly and does not touch the cache, so a failed post is
                    // only logged.
                    OkHttpManager.getInstance(TrackerApp.getInstance().getContext()).postQuery(TrackerApp.getInstance().getTrackerConfiguration().getUploadNewsUrl(), BaseBean.toJson(sendAspectAppNewsBean), BaseProtocolBean.class, new OkHttpManager.OnRequestListener() {
                        @Override
                        public void onSuccess(Object response) {
                            LogUtils.logd("===resendLocalDb upload submit success==RemoveResultDbNum="+response);
                        }
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            LogUtils.loge("resendLocalDb upload  submit failed "+errorMsg);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.loge("Error sending data: " + e.getMessage());
                }
            }
        });

        // 关闭执行器，已提交的任务继续执行
        executor.shutdown();
    }

}
