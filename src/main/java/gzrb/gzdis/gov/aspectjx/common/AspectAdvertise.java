/*
 * Records display and click events for the splash-screen image and video ads by advising methods
 * of AdvertiseActivity and VideoStarActivity, and hands each AspectAppNewsBean record to
 * TrackerApp or AppAppLifecycleCallbacksAspect. The initPresenter advices load the ad list from
 * the activity intent's "ads_list" extra. The dealAdvImg and showAd advices close the previous
 * ad's display record and open one for the new position. The goToShowAdDetail and goToMain advices
 * finish the open record and send it. All advices share one instance's fields (adsList,
 * currAdvertiseIndex, startTime and the open bean), so each activity's initPresenter advice has to
 * run before the others make sense.
 */
package gzrb.gzdis.gov.aspectjx.common;

import android.app.Activity;

import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.bean.AdvertiseBean;
import gzrb.gzdis.gov.ui.activity.AdvertiseActivity;
import gzrb.gzdis.gov.ui.activity.welcome.VideoStarActivity;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 功   能： 启动页图片/视频广告的展示与点击事件统计
 */
@Aspect
public class AspectAdvertise {

    /**
     * Single shared aspect instance returned by aspectOf; it is created in the static initializer,
     * so every advice reads and writes the same ad state held in the fields below.
     */
    public static AspectAdvertise ajc$perSingletonInstance;

    /**
     * Exception thrown while creating the shared instance, if any; aspectOf passes it on as the
     * cause of NoAspectBoundException.
     */
    private static Throwable ajc$initFailureCause;

    static {
        // Catching here keeps class loading from failing: the instance stays null, hasAspect
        // returns false and aspectOf reports the stored cause.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new AspectAdvertise();
    }

    /**
     * Returns the shared instance, or throws NoAspectBoundException with the stored cause when
     * creation failed.
     */
    public static AspectAdvertise aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.common.AspectAdvertise",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Ads read from the current activity's "ads_list" intent extra; when it is null or empty, most
     * advices return early without tracking.
     */
    private List<AdvertiseBean.AdsListBean> adsList;

    /**
     * Position in adsList of the ad on screen; -1 means no ad has been shown since the last
     * AdvertiseActivity initPresenter.
     */
    private int currAdvertiseIndex = -1;

    /**
     * When true, beforeGoToMain returns at once; the code here only ever sets it to false.
     */
    private boolean onClickFinishJumpFlag = false;

    /**
     * Set true when the user opens an ad's detail page; the showAd and image goToMain advices
     * clear it.
     */
    private boolean onClickGo2ShoeAdDetailFlag = false;
    /**
     * Open display record of the ad on screen; it is set to null once it is sent or handed over.
     */
    private AspectAppNewsBean currAspectAdvertiseNewsBean;
    /**
     * Copy of the record taken when the last ad in the list starts showing.
     */
    private AspectAppNewsBean lastAspectAdvertiseNewsBean;

    /**
     * 监控AdvertiseActivity.dealAdvImg()
     */
    @Pointcut("execution(* gzrb.gzdis.gov.ui.activity.AdvertiseActivity.dealAdvImg()) && this(activity)")
    public void pointcutDealAdvImg(AdvertiseActivity activity) {

    }

    /**
     * Runs after initPresenter returns: loads the ad list and sets startTime to 0 and the index to
     * -1, so the next showAd opens a fresh record instead of closing a previous one. The open bean
     * is not cleared here.
     */
    @AfterReturning("execution(* gzrb.gzdis.gov.ui.activity.AdvertiseActivity.initPresenter()) && target(activity)")
    public void afterInitPresenter(AdvertiseActivity activity) {
        if (activity == null) {
            return;
        }
        // If the extra is missing, adsList becomes null and later advices return early.
        adsList = (List<AdvertiseBean.AdsListBean>) activity.getIntent().getSerializableExtra("ads_list");
        startTime = 0;
        currAdvertiseIndex = -1;
    }

    /**
     * Runs before dealAdvImg and opens the record for ad 0 with isSend false, so nothing is sent
     * yet; it only starts the clock.
     */
    @Before("pointcutDealAdvImg(activity)")
    public void beforeShowFirstAd(AdvertiseActivity activity) {
        if (activity == null) {
            return;
        }

        if (CollectionUtils.isNullOrEmpty(adsList)) {
            return;
        }
        try {
            LogUtils.logd("pointcutShowAd" + "=====sendNewsInfo===beforeShowFirstAd  ====== 0");
            startTime = MyAspectUtil.getSysCurrTimeMillisL();
            currAdvertiseIndex = 0;
            // setData clears the field and returns a new bean; the result of
            // SerializationUtils.clone on it becomes the open record.
            currAspectAdvertiseNewsBean = SerializationUtils.clone(
                    setData(activity, false, adsList.get(currAdvertiseIndex).getApd_id(), "" + startTime
                            , ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_SHOW.getCode(), adsList.get(currAdvertiseIndex).getApd_name(), currAdvertiseIndex,
                            currAspectAdvertiseNewsBean));
        } catch (Exception e) {
            // Exceptions are only logged so that the advice never stops the advised method from
            // running.
            LogUtils.loge("ExceptionHandlerAspect Exception occurred is " + e.getLocalizedMessage());
        }
    }

    /**
     * Millisecond time at which the current ad began showing; it is used for the logged durations
     * and as the start time of records.
     */
    long startTime = 0;

    /**
     * 监控AdvertiseActivity.showAd()
     */
    @Pointcut("execution(* gzrb.gzdis.gov.ui.activity.AdvertiseActivity.showAd(..)) && this(activity) && args(pos)")
    public void pointcutShowAd(AdvertiseActivity activity, int pos) {

    }

    /**
     * Before each showAd(pos): on the first show (index -1), on a repeat of the same position, or
     * with no open record, it restarts the clock and opens a record without sending. Otherwise it
     * closes the previous ad. Example: ad 0 shown at 1000 and showAd(1) at 4000 give ad 0's record
     * the end time 4000 and send it, then a record for ad 1 starts at 4000.
     */
    @Before("pointcutShowAd(activity,pos)")
    public void beforeShowAd(AdvertiseActivity activity, int pos) {

        if (activity == null) {
            return;
        }
        // Both flags are cleared before the list check, so they reset even when there are no ads.
        onClickFinishJumpFlag = false;
        onClickGo2ShoeAdDetailFlag = false;
        if (CollectionUtils.isNullOrEmpty(adsList)) {
            return;
        }
        try {
            long sysCurrTimeMillisL = MyAspectUtil.getSysCurrTimeMillisL();
            if (-1 == currAdvertiseIndex || currAdvertiseIndex == pos || currAspectAdvertiseNewsBean == null) {
                startTime = sysCurrTimeMillisL;
                currAdvertiseIndex = (pos);
                String adName = StringUtils.convertNullOrEmptyWithDefault(adsList.get(currAdvertiseIndex).getApd_name(), "");
                currAspectAdvertiseNewsBean = SerializationUtils.clone(
                        setData(activity, false, adsList.get(currAdvertiseIndex).getApd_id(), "" + startTime
                                , ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_SHOW.getCode(), adName, currAdvertiseIndex,
                                currAspectAdvertiseNewsBean));
            } else {
                // 结束上一张广告的展示统计，开始统计新的广告展示
                currAspectAdvertiseNewsBean.setEndTime("" + sysCurrTimeMillisL);
                LogUtils.logd("pointcutShowAd",
                        "图片" + adsList.get(currAdvertiseIndex).getApd_name() +
                                "=====sendNewsInfo===beforeShowAd-after  ======持续时间=== " +
                                MyAspectUtil.millisecondsToSeconds(sysCurrTimeMillisL - startTime));
                currAdvertiseIndex = (pos);
                String adName = StringUtils.convertNullOrEmptyWithDefault(adsList.get(currAdvertiseIndex).getApd_name(), "");
                // setData with isSend true sends the previous bean passed in and returns the new
                // one. That new bean still carries the old startTime (1000 in the example), which
                // is why startTime is updated and written over it just below.
                currAspectAdvertiseNewsBean = SerializationUtils.clone(
                        setData(activity, true, adsList.get(currAdvertiseIndex).getApd_id(), "" + startTime
                                , ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_SHOW.getCode(), adName, currAdvertiseIndex,
                                currAspectAdvertiseNewsBean));
                startTime = sysCurrTimeMillisL;
                //覆盖开始时间
                currAspectAdvertiseNewsBean.setStartTime("" + startTime);
                // Example: with 3 ads, showAd(2) reaches index 2 = size-1, so the new record is
                // copied here.
                if (currAdvertiseIndex==adsList.size()-1){//已经显示到最后一张广告图
                    lastAspectAdvertiseNewsBean= SerializationUtils.clone(currAspectAdvertiseNewsBean);
                }
            }
        } catch (Exception e) {
            LogUtils.loge("ExceptionHandlerAspect Exception occurred is " + e.getLocalizedMessage());
        }
    }

    /**
     * Records a click on the current ad with start and end both now, sends it to TrackerApp and
     * drops the open record; when there is none, a fresh bean from AspectAppNewsBean.getInstance
     * is used. The path is module + "/" + event + "/adId=" + the id, so adsList and
     * currAdvertiseIndex must point at a valid ad.
     */
    public void sendOnclickFinishCurrAdImgShow(AdvertiseActivity activity, int index) {
        if (currAspectAdvertiseNewsBean == null) {
            currAspectAdvertiseNewsBean = AspectAppNewsBean.getInstance(activity)
                    .resetAspectSortInfo();
            currAspectAdvertiseNewsBean.setAdType(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_AD_TYPE_APP_OPEN_AD.getValue());
        }
        currAspectAdvertiseNewsBean.setDesc("AdvertiseActivity.finishCurrAdImgShow(" + index + ") 启动页图片广告页-【点击查看详情事件】");
        currAspectAdvertiseNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_J_1.getValue());
        currAspectAdvertiseNewsBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_CLICK.getCode());
        currAspectAdvertiseNewsBean.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue());
        currAspectAdvertiseNewsBean.setStartTime(MyAspectUtil.getSysCurrTimeMillis());
        currAspectAdvertiseNewsBean.setEndTime(MyAspectUtil.getSysCurrTimeMillis());
        currAspectAdvertiseNewsBean.setPath(currAspectAdvertiseNewsBean.getModule() + "/" + currAspectAdvertiseNewsBean.getEvent() +
                "/adId=" + adsList.get(currAdvertiseIndex).getApd_id());
        TrackerApp.getInstance().addNewsEvent(currAspectAdvertiseNewsBean);
        // The bean is reset after it is passed to addNewsEvent, and then the field is cleared.
        currAspectAdvertiseNewsBean.resetAspectSortInfo();
        currAspectAdvertiseNewsBean = null;
    }


    /**
     * Before the detail page opens: a blank imgUrl stops all tracking. Otherwise it sets the
     * shared NewsItemOnclickAspect flag, marks a detail jump and adopts postion as the current
     * index. It then sends the open display record with end time now (or builds one) and records
     * the click.
     */
    @Before(value = "execution(* gzrb.gzdis.gov.ui.activity.AdvertiseActivity.goToShowAdDetail(..)) " +
            "&& this(activity) && args(postion, title, imgUrl)")
    public void beforeGoToShowAdDetail(AdvertiseActivity activity,
                                       int postion, String title, String imgUrl) {


        if (StringUtils.isBlank(imgUrl)) {
            return;
        }
        //启动图片广告页点击跳转广告页的标志
        NewsItemOnclickAspect.nowNewsItemOnclickFlag = (true);
        onClickFinishJumpFlag = false;
        onClickGo2ShoeAdDetailFlag = true;

        this.currAdvertiseIndex = postion;
        //【1】保存当前广告停留时间
        if (currAspectAdvertiseNewsBean != null) {
            currAspectAdvertiseNewsBean.setEndTime(MyAspectUtil.getSysCurrTimeMillis());
            TrackerApp.getInstance().addNewsEvent(currAspectAdvertiseNewsBean);
        } else {
            // With no open record, setData with isSend true and a null param ends and sends the
            // new bean itself, so one display event from startTime to now still goes out.
            currAspectAdvertiseNewsBean = SerializationUtils.clone(setData(activity, true,
                    adsList.get(currAdvertiseIndex).getApd_id(), "" + startTime
                    , ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_SHOW.getCode(), title, currAdvertiseIndex,
                    currAspectAdvertiseNewsBean));
        }
        //【2】统计广告详情里面的点击事件
        sendOnclickGoToShowAdDetail(activity, postion);
    }

    /**
     * Builds a click record for the given index with start now and an empty end, and hands it to
     * AppAppLifecycleCallbacksAspect instead of TrackerApp. The index field is updated even when
     * the empty-list check then returns.
     */
    public void sendOnclickGoToShowAdDetail(AdvertiseActivity activity, int currAdvertiseIndex) {
        this.currAdvertiseIndex = currAdvertiseIndex;
        if (CollectionUtils.isNullOrEmpty(adsList)) {
            return;
        }
        String adName = StringUtils.convertNullOrEmptyWithDefault(adsList.get(this.currAdvertiseIndex).getApd_name(), "");

        if (currAspectAdvertiseNewsBean == null) {
            currAspectAdvertiseNewsBean = AspectAppNewsBean.getInstance(activity)
                    .resetAspectSortInfo();
            currAspectAdvertiseNewsBean.setAdType(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_AD_TYPE_APP_OPEN_AD.getValue());
        }
        currAspectAdvertiseNewsBean.setDesc("AdvertiseActivity.finishCurrAdImgShow(" + currAdvertiseIndex + ") 启动页图片广告页-【点击查看详情事件】");
        /**
         * 设置点击方法的ID
         */
        currAspectAdvertiseNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_J_1.getValue());
        /**
         * 设置事件
         */
        currAspectAdvertiseNewsBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_CLICK.getCode());
        /**
         * 设置模块
         */
        currAspectAdvertiseNewsBean.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue());
        currAspectAdvertiseNewsBean.setStartTime(MyAspectUtil.getSysCurrTimeMillis());
        currAspectAdvertiseNewsBean.setEndTime("");
        currAspectAdvertiseNewsBean.setPath(currAspectAdvertiseNewsBean.getModule() + "/" + currAspectAdvertiseNewsBean.getEvent() +
                "/adId=" + adsList.get(this.currAdvertiseIndex).getApd_id());
        currAspectAdvertiseNewsBean.setAdId(adsList.get(this.currAdvertiseIndex).getApd_id());
        currAspectAdvertiseNewsBean.setNewsId(currAspectAdvertiseNewsBean.getAdId());
        AppAppLifecycleCallbacksAspect.setOnPausedPerAspectAppNewsBeanTemp(currAspectAdvertiseNewsBean);
        currAspectAdvertiseNewsBean.resetAspectSortInfo();
        currAspectAdvertiseNewsBean = null;
        onClickFinishJumpFlag = false;
    }

    /**
     * Before AdvertiseActivity.goToMain: logs how long the current ad was shown, ends the open
     * record and sends it through setData with isSend true. With no open record, setData sends a
     * new one covering startTime to now.
     */
    @Before(value = "execution(* gzrb.gzdis.gov.ui.activity.AdvertiseActivity.goToMain()) " +
            "&& this(activity)")
    public void beforeGoToMain(JoinPoint joinPoint, AdvertiseActivity activity) {
        if (onClickFinishJumpFlag) {
            return;
        }
        onClickFinishJumpFlag = (false);
        onClickGo2ShoeAdDetailFlag = false;
        if (CollectionUtils.isNullOrEmpty(adsList)) {
            return;
        }
        String adName = StringUtils.convertNullOrEmptyWithDefault(adsList.get(currAdvertiseIndex).getApd_name(), "");
        LogUtils.logd("beforeGoToMain" + "===图片" + adsList.get(currAdvertiseIndex).getApd_name() +
                        "=====sendNewsInfo===beforeGoToMain  ======持续时间=== " +
                MyAspectUtil.millisecondsToSeconds(MyAspectUtil.getSysCurrTimeMillisL() - startTime));
        // The result is dropped, so after this call the field is null. The previous bean, if any,
        // gets its end time and is sent as the param.
        if (currAspectAdvertiseNewsBean != null) {
            currAspectAdvertiseNewsBean.setEndTime(MyAspectUtil.getSysCurrTimeMillis());
        }
        setData(activity, true, adsList.get(currAdvertiseIndex).getApd_id(), "" + startTime
                , ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_SHOW.getCode(), adName, currAdvertiseIndex,
                currAspectAdvertiseNewsBean);
    }


    /**
     * 监控VideoStarActivity的初始化
     */
    @AfterReturning("execution(* gzrb.gzdis.gov.ui.activity.welcome.VideoStarActivity.initPresenter()) && target(activity)")
    public void afterInitPresenter(VideoStarActivity activity) {
        if (activity == null) {
            return;
        }
        adsList = new ArrayList<>();
        adsList = (List<AdvertiseBean.AdsListBean>) activity.getIntent().getSerializableExtra("ads_list");
        // Cleared before the empty-list return, so an empty list also leaves no open record.
        currAspectAdvertiseNewsBean = null;
        if (CollectionUtils.isNullOrEmpty(adsList)) {
            return;
        }
        if (!CollectionUtils.isNullOrEmpty(adsList) && adsList.size() > 0) {
            startTime = MyAspectUtil.getSysCurrTimeMillisL();
            currAdvertiseIndex = 0;
            String adName = StringUtils.convertNullOrEmptyWithDefault(adsList.get(currAdvertiseIndex).getApd_name(), "");
            currAspectAdvertiseNewsBean = SerializationUtils.clone(
                    setData(activity, false, adsList.get(currAdvertiseIndex).getApd_id(), "" + startTime
                            , ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_SHOW.getCode(), adName, currAdvertiseIndex,
                            currAspectAdvertiseNewsBean));
        }
    }

    /**
     * isOnclickJumpBtn tells a skip-button tap from a normal finish.
     */
    @AfterReturning(value = "execution(* gzrb.gzdis.gov.ui.activity.welcome.VideoStarActivity.goToMain(..)) " +
            "&& this(activity) && args(isOnclickJumpBtn)")
    public void afterGoToMain(JoinPoint joinPoint, VideoStarActivity activity, boolean isOnclickJumpBtn) {
        if (CollectionUtils.isNullOrEmpty(adsList)) {
            return;
        }
        String adName = StringUtils.convertNullOrEmptyWithDefault(adsList.get(currAdvertiseIndex).getApd_name(), "");

        if (currAspectAdvertiseNewsBean == null) {
            currAspectAdvertiseNewsBean = AspectAppNewsBean.getInstance(activity)
                    .resetAspectSortInfo();
            currAspectAdvertiseNewsBean.setAdType(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_AD_TYPE_APP_OPEN_AD.getValue());
        }
        currAspectAdvertiseNewsBean.setEndTime(MyAspectUtil.getSysCurrTimeMillis());
        if (isOnclickJumpBtn) {
            currAspectAdvertiseNewsBean.setDesc("VideoStarActivity.finishCurrVideoStarAdImgShow() 启动页视频广告页-【跳过】");
            currAspectAdvertiseNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_J_1.getValue());
            currAspectAdvertiseNewsBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_CLICK.getCode());
            currAspectAdvertiseNewsBean.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue());
            currAspectAdvertiseNewsBean.setStartTime(MyAspectUtil.getSysCurrTimeMillis());
            currAspectAdvertiseNewsBean.setEndTime(MyAspectUtil.getSysCurrTimeMillis());
            currAspectAdvertiseNewsBean.setPath(currAspectAdvertiseNewsBean.getModule() + "/" + currAspectAdvertiseNewsBean.getEvent() +
                    "/adId=" + adsList.get(currAdvertiseIndex).getApd_id());
            currAspectAdvertiseNewsBean = SerializationUtils.clone(setData(activity, true,
                    adsList.get(currAdvertiseIndex).getApd_id(), "" + startTime
                    , ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_SHOW.getCode(), adName, currAdvertiseIndex,
                    currAspectAdvertiseNewsBean));
            currAspectAdvertiseNewsBean.setEndTime(MyAspectUtil.getSysCurrTimeMillis());
        }
        TrackerApp.getInstance().addNewsEvent(currAspectAdvertiseNewsBean);
        currAspectAdvertiseNewsBean.resetAspectSortInfo();
        currAspectAdvertiseNewsBean = null;
    }

    /**
     * 设置广告点击和广告显示事件统计初始信息
     *
     * @param activity
     * @param isSend
     * @param title
     * @param event
     */
    private AspectAppNewsBean setData(Activity activity, boolean isSend, String adId, String adStartTime, String event, String title, int adPosition,
                                      AspectAppNewsBean currAspectAdvertiseNewsBeanParam) {
        // The label depends only on the activity type: anything other than AdvertiseActivity
        // counts as the video page.
        String adModuleName = "APP启动页图片广告预览";
        if (!(activity instanceof AdvertiseActivity)) {
            adModuleName = "APP启动页视频广告预览";
        }
        // The base bean is built from the activity's simple class name, the ad id, the given start
        // time and an "ActivityName > showAd(position)" description.
        AspectAppNewsBean currAspectAdvertiseNewsBean = MyAspectUtil.copyOnClickEventInfo2AspectAppNoNewsBean(activity, activity.getClass().getSimpleName(),
                adId, adStartTime, "", ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_AD_SHOW.getCode() + "/adId=" + adId, activity.getClass().getSimpleName()
                        + " > showAd(" + adPosition + ")", "广告模块-" + adModuleName);
        currAspectAdvertiseNewsBean.setAdType(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_AD_TYPE_APP_OPEN_AD.getValue());
        currAspectAdvertiseNewsBean.setTitle(title);
        currAspectAdvertiseNewsBean.setAdId(adId);
        currAspectAdvertiseNewsBean.setNewsId(adId);
        /**
         * 设置点击方法的ID
         */
        currAspectAdvertiseNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_J_1.getValue());
        //描述-描述事件发生的场景如：(点赞事件：针对xxx文章点赞)
        currAspectAdvertiseNewsBean.setDesc(adPosition + "广告模块-" + adModuleName);
        /**
         * 设置事件
         */
        currAspectAdvertiseNewsBean.setEvent(event);
        /**
         * 设置模块
         */
        currAspectAdvertiseNewsBean.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue());
        //路径
        currAspectAdvertiseNewsBean.setPath(currAspectAdvertiseNewsBean.getModule() + "/" + currAspectAdvertiseNewsBean.getEvent());
        // Example: for module M, event E and ad 7 the path is "M/E/adId=7"; a blank id leaves just
        // "M/E".
        if (StringUtils.isNotBlank(adId)) {
            currAspectAdvertiseNewsBean.setPath(
                    currAspectAdvertiseNewsBean.getPath() +
                            "/adId=" + adId);
        }
        /**
         * 设置APP启动方式
         */
        currAspectAdvertiseNewsBean.setAppOpenType("");
        // A previous record passed in is sent as it is, so its end time must already be set by the
        // caller. Without one, the new bean gets end time now and is sent, and that same object is
        // also returned.
        if (isSend) {
            // 有上一条广告信息时发送上一条，否则发送新建的信息
            AspectAppNewsBean sendAspectAppNewsBean;
            if (currAspectAdvertiseNewsBeanParam == null) {
                currAspectAdvertiseNewsBean.setEndTime(MyAspectUtil.getSysCurrTimeMillis());
                sendAspectAppNewsBean = currAspectAdvertiseNewsBean;
            }else {
                sendAspectAppNewsBean=currAspectAdvertiseNewsBeanParam;
            }
            TrackerApp.getInstance().addNewsEvent(sendAspectAppNewsBean);
        }
        // The shared field is cleared on every call, so a caller that wants to keep a record must
        // store the returned bean.
        this.currAspectAdvertiseNewsBean=null;
        return currAspectAdvertiseNewsBean;
    }

}
