/*
 * Records usage analytics by advising the app's lifecycle callback methods and
 * Activity.onBackPressed. Pause advice builds a page-view record for the page that is leaving and
 * hands it to TrackerApp. Start advice picks the record a page opens with, from a share, a push or
 * H5 jump, or the last paused page, and stores a snapshot on a LIFO stack keyed by activity simple
 * name so a later back press can restore it. First, cold and hot start, exit and
 * background/foreground advice keep startOpenAppTime and startAndClosAppAspectDbBaseInfo as the
 * current session and send it, or queue it in memory until the user agrees. Static fields are
 * shared with ShareAspect, NewsItemOnclickAspect and AppOpenByJpushOrH5JumpAspect; the back-press
 * advice must run before the pause advice reads its flag, and the pause advice resets that flag.
 */
package gzrb.gzdis.gov.aspectjx.common;

import android.app.Activity;
import android.os.Bundle;

import com.jaydenxiao.common.commaop.AopAspectConstant;
import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.bean.AspectCurrAppNewsBeanTemp;
import com.jaydenxiao.common.commaop.db.AspectDbBaseInfo;
import com.jaydenxiao.common.commaop.db.AspectDbNoSendInfoMemoryCache;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.util.AspectUtil;
import com.jaydenxiao.common.commaop.util.CommUtil;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.app.MainTabPageEnum;
import gzrb.gzdis.gov.aspectjx.AspectConfig;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.aspectjx.msghandler.CustomStack;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.WebLoadUrlWithNothingActivity;
import gzrb.gzdis.gov.ui.activity.WelcomeActivity;
import gzrb.gzdis.gov.ui.activity.news.SearchActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.reflect.Factory;

/**
 * 使用AppLifecycleCallbacks切面,统计App首次启动、冷启动、热启动、切换后台运行、返回至前台运行、退出及页面浏览的埋点数据
 */
@Aspect
public class AppAppLifecycleCallbacksAspect {

    /**
     * Singleton created by postClinit when the class loads; aspectOf hands it out and fails if it
     * is still null.
     */
    public static AppAppLifecycleCallbacksAspect ajc$perSingletonInstance;
    private static final String TAG = AppAppLifecycleCallbacksAspect.class.getSimpleName();

    /**
     * Stamped at the top of every start advice, before the ignore check; used as the page start
     * time and as the main tab start time.
     */
    long startTimeOnActivityStarted = 0L;
    /**
     * Stamped at the top of every pause advice, even for ignored activities, and written as the
     * end time of the records sent from it.
     */
    long stopTimeOnActivityPaused = 0L;
    /**
     * Session start time, where -1 means no session. Cold start only fills it while it is -1. Hot
     * start, background and foreground switches overwrite it. Exit sets it back to -1.
     */
    long startOpenAppTime = -1L;
    /**
     * Set by the created advice and cleared at the end of each start advice for a
     * non-MainActivity. While true, the start advice takes an incoming record and pushes a new
     * stack entry instead of updating one.
     */
    public static boolean onCreatedFlag = true;
    /**
     * Set true by the background/foreground advice whenever it records anything, and cleared when
     * a non-ignored activity is created.
     */
    public static boolean runInBackgroundFlag = false;
    /**
     * The pause advice reads this once: if true it clears it and returns before setting sort info.
     * The start advice clears it for each activity that matches the regex.
     */
    public static boolean afterRunInBackgroundReturnOnActivityStartedFlag = false; //App返回至前台运行时，是否在第一时间调用了最顶层Activity.onActivityStarted方法
    /**
     * MainActivity's pause advice clears it, and its start advice replaces it with a new empty
     * stack, so entries only span pages opened from the main screen.
     */
    public static CustomStack<String, AspectCurrAppNewsBeanTemp> mLIFOKeyValueStore = new CustomStack<>(); //Activity.onActivityStarted时存入后进先出-LIFO 集合，用于还原前一页面的埋点数据
    /**
     * The setter stores a SerializationUtils.clone result, but the start and pause advice also
     * assign this field directly.
     */
    public static AspectAppNewsBean onPausedPerAspectAppNewsBeanTemp; //Activity.onActivityPaused时暂存的页面埋点数据，供下一页面onActivityStarted使用
    /**
     * Created on first start when sending is off, then updated by cold start, background and exit.
     * It is nulled after each close is sent so the next session builds a new one.
     */
    private AspectDbBaseInfo startAndClosAppAspectDbBaseInfo = null; //启动到关闭app期间的埋点数据
    int reOperationCunt = 0;
    public static boolean reOperationOnActivityPausedFlag = false;
    /**
     * Taken the first time the background advice runs while this is null, and kept through
     * repeated calls. It is cleared on return to the foreground so the next background switch
     * takes a new snapshot.
     */
    AspectAppNewsBean perCloseAspectAppNewsBeanTemp = null; //切换后台运行前的页面埋点数据

    /**
     * （获取-设置） onPausedPerAspectAppNewsBeanTemp
     */
    public static AspectAppNewsBean getOnPausedPerAspectAppNewsBeanTemp() {
        return onPausedPerAspectAppNewsBeanTemp;
    }

    public static void setOnPausedPerAspectAppNewsBeanTemp(AspectAppNewsBean onPausedPerAspectAppNewsBeanParam) {
        // Stores the clone rather than the caller's bean, so later changes the caller makes to its
        // bean are not meant to reach the stored copy.
        onPausedPerAspectAppNewsBeanTemp = SerializationUtils.clone(onPausedPerAspectAppNewsBeanParam);
    }

    /**
     * Throws NoAspectBoundException if static initialisation failed; it carries the Throwable
     * caught in the static block as the cause.
     */
    public static AppAppLifecycleCallbacksAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    /**
     * Matches the execution of onBackPressed on android.app.Activity with any arguments.
     */
    @Pointcut("execution(* android.app.Activity.onBackPressed(..))")
    public void onBackPressedMethod() {
    }


    /**
     * Runs before the back-press body, so the pause that follows sees the flag set and treats the
     * navigation as going back. The pause advice's finally block clears it again.
     */
    @Before("onBackPressedMethod()")
    public void beforeOnBackPressed() {
        MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag = true;//标记-进行返回键操作
        LogUtils.logd(TAG + "========Activity.onBackPressed" + " onBackPressedFlag=" + MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag);
    }


    /**
     * Sends the page-view record for the page being paused and sets sort info on the page that
     * will be shown next. A news-detail page reached from news clicks is resolved against the
     * click list; MainActivity only clears the stack; any other matching page is resolved against
     * the LIFO stack. Every exception is logged and swallowed so the lifecycle callback itself is
     * unaffected.
     */
    @AfterReturning(pointcut = "execution(* gzrb.gzdis.gov.app.AppLifecycleCallbacks.onActivityPaused(..)) && args(activity)")
    public void onActivityPausedAspect(Activity activity) {

        try {
            stopTimeOnActivityPaused = MyAspectUtil.getSysCurrTimeMillisL();

            if (activity != null) {

                // Returning here still runs the finally block, so the back-press flag is reset for
                // ignored activities too.
                if (MyAspectUtil.ignoreAppLifecycleCallbacksActivityAspect(activity)) return;   //可设置忽略不设立桩的Activity类

                // Only activities whose full class name matches AspectConfig.regexActivityAspect
                // are recorded; the rest just get the flag reset.
                if (activity.getClass().getName().matches(AspectConfig.regexActivityAspect)) {

                    AspectAppNewsBean mPerAspectAppNewsBean2 = AspectAppNewsBean.getInstance(activity);
                    // The news-click condition below reads funId from the stored copy, not from
                    // mPerAspectAppNewsBean2.
                    setOnPausedPerAspectAppNewsBeanTemp(mPerAspectAppNewsBean2);

                    //除`MainActivity`之外,由新闻点击进入的资讯详情
                    if (!(activity instanceof MainActivity) && !CollectionUtils.isNullOrEmpty(NewsItemOnclickAspect.perAspectAppNewsBeans) && ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_C_1.getValue().equals(onPausedPerAspectAppNewsBeanTemp.getFunId())) {

                        if (!NewsItemOnclickAspect.perAspectAppNewsBeans.isEmpty()) {

                            // News-detail branch: the page is not MainActivity, clicks were
                            // recorded, and the paused page's funId is FUNCTION_MODAL_C_1.
                            List<AspectAppNewsBean> perAspectAppNewsBeans = NewsItemOnclickAspect.getPerAspectAppNewsBeans();

                            int index = 0;
                            // Finds the first click whose newsId equals the paused page's.
                            // Example: clicks [A, B, C] with paused page C gives index 2. With no
                            // match the loop ends at 3, and the next line moves it back to 2.
                            for (index = 0; index < perAspectAppNewsBeans.size(); index++) {
                                if (perAspectAppNewsBeans.get(index).getNewsId().equals(onPausedPerAspectAppNewsBeanTemp.getNewsId())) {
                                    LogUtils.logw("ID: " + perAspectAppNewsBeans.get(index).getNewsId() + ", Index: " + index);
                                    break;
                                }
                            }

                            // With no matching newsId, the most recent click is used.
                            if (index == perAspectAppNewsBeans.size()) index = perAspectAppNewsBeans.size() - 1;
                            // The previous click is the one before index, clamped at 0. Example:
                            // index 2 gives 1 (B); index 0 gives 0, so the previous and current
                            // clicks are the same entry.
                            int lastIndex = index - 1 <= -1 ? 0 : index - 1;
                            AspectAppNewsBean aspectPerAppNewsBean = perAspectAppNewsBeans.get(lastIndex).clone(); //上一个新闻点击
                            AspectAppNewsBean currAspectAppNewsBean = perAspectAppNewsBeans.get(index).clone(); //当前新闻点击

                            // On back, the current click is ended, sent, and the previous click
                            // becomes the sort info of the page being returned to. Going forward,
                            // the previous click is ended and sent and the current click becomes
                            // the sort info.
                            if (MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag) {
                                currAspectAppNewsBean.setEndTime(stopTimeOnActivityPaused + "");

                                currAspectAppNewsBean.setClassPath(activity.getClass().getSimpleName() + " > onActivityPaused(activity)");
                                //切面数据发送服务端
                                TrackerApp.getInstance().addNewsEvent(currAspectAppNewsBean);
                                AspectAppNewsBean.getInstance(activity).setAspectSortInfo(aspectPerAppNewsBean);
                            } else {

                                aspectPerAppNewsBean.setEndTime(stopTimeOnActivityPaused + "");
                                aspectPerAppNewsBean.setClassPath(activity.getClass().getSimpleName() + " > onActivityPaused(activity)");
                                //切面数据发送服务端
                                TrackerApp.getInstance().addNewsEvent(aspectPerAppNewsBean);
                                AspectAppNewsBean.getInstance(activity).setAspectSortInfo(currAspectAppNewsBean);
                            }
                        }
                    } else {
                        // Pausing MainActivity sends nothing and empties the stack; the finally
                        // block still resets the flags.
                        if (activity instanceof MainActivity) {
                            mLIFOKeyValueStore.clear();
                            return;
                        }

                        /* <<-------- MainActivity 之外,Activity页面大部份操作问题 --------*/
                        AspectAppNewsBean aspectAppNewsBeanTemp = null;
                        // Uses the stack only when it holds an entry under this page's simple
                        // name.
                        if (mLIFOKeyValueStore != null && mLIFOKeyValueStore.getFirstByKeyIfPresent(activity.getClass().getSimpleName()) != null) {
                            if (MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag) { //标记-是否进行返回键操作
                                // On back, this page's entry is popped and merged into the bean.
                                // The paused temp then becomes this record if the stack is now
                                // empty, or the record for the new top entry, which is the page
                                // being returned to.
                                aspectAppNewsBeanTemp = SerializationUtils.clone(AspectCurrAppNewsBeanTemp.copyAspectTemp2AspectAppNewsBean(AspectAppNewsBean.getInstance(activity), mLIFOKeyValueStore.popOrNull(activity.getClass().getSimpleName())));

                                if (mLIFOKeyValueStore.size() < 1) {
                                    onPausedPerAspectAppNewsBeanTemp = SerializationUtils.clone(aspectAppNewsBeanTemp);
                                } else {//取LIFO集合中上一个页面的数据
                                    onPausedPerAspectAppNewsBeanTemp = AspectCurrAppNewsBeanTemp.copyAspectTemp2AspectAppNewsBean(AspectAppNewsBean.getInstance(activity), mLIFOKeyValueStore.peek());
                                }
                            } else {
                                // Without a back press nothing is popped; the record is built from
                                // the top entry, which may belong to a page other than this one.
                                aspectAppNewsBeanTemp = AspectCurrAppNewsBeanTemp.copyAspectTemp2AspectAppNewsBean(AspectAppNewsBean.getInstance(activity), mLIFOKeyValueStore.peek());
                            }
                        }
                        // With no stack entry, the live bean for this activity is sent as is.
                        if (aspectAppNewsBeanTemp == null)
                            aspectAppNewsBeanTemp = AspectAppNewsBean.getInstance(activity);
                        // Set before the blank check below, so SearchActivity records always keep
                        // FUNCTION_MODAL_H_1; other pages with a blank funId get
                        // FUNCTION_MODAL_F_1.
                        if (activity instanceof SearchActivity) aspectAppNewsBeanTemp.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_H_1.getValue());//来源于搜索功能
                        aspectAppNewsBeanTemp.setEndTime(stopTimeOnActivityPaused + "");
                        aspectAppNewsBeanTemp.setClassPath(activity.getClass().getSimpleName() + " > onActivityPaused(activity)");
                        aspectAppNewsBeanTemp.setFunId(StringUtils.isNotBlank(aspectAppNewsBeanTemp.getFunId()) ? aspectAppNewsBeanTemp.getFunId() : ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_F_1.getValue());
                        TrackerApp.getInstance().addNewsEvent(aspectAppNewsBeanTemp);

                        // After a return from the background the flag is consumed once and no sort
                        // info is set. Otherwise the sort info is set on the same record after it
                        // was handed to TrackerApp.
                        if (afterRunInBackgroundReturnOnActivityStartedFlag) {
                            afterRunInBackgroundReturnOnActivityStartedFlag = false;
                            return;
                        } else {
                            aspectAppNewsBeanTemp.setAspectSortInfo(onPausedPerAspectAppNewsBeanTemp);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are only logged; the finally block below still resets both flags.
            LogUtils.loge(TAG + "========onActivityPaused " + " Exception " + e.getLocalizedMessage());
        }

        finally {
            // This reset runs on every path, including the returns at the ignore check, the
            // MainActivity branch and the background-return branch.
            MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag = false; //重置并确保onBackPressed可正常向下传递
            // The news-click flag is reset on every pause as well, including ignored activities
            // and early returns.
            NewsItemOnclickAspect.nowNewsItemOnclickFlag = false; //重置并确保onBackPressed可正常向下传递
        }
    }

    /**
     * For non-ignored activities this marks the next start as a new page and clears the background
     * flag; ignored activities leave both flags unchanged. The log line is written either way.
     */
    @AfterReturning(pointcut = "execution(* gzrb.gzdis.gov.app.AppLifecycleCallbacks.onActivityCreated(..)) && args(activity, savedInstanceState)")
    public void onActivityCreatedAspect(Activity activity, Bundle savedInstanceState) {
        if (!MyAspectUtil.ignoreAppLifecycleCallbacksActivityAspect(activity)) //可设置忽略不设立桩的Activity类
        {
            onCreatedFlag = true;
            runInBackgroundFlag = false;
        }

        LogUtils.loge("AppLifecycleCallbacks.onActivityCreatedAspect" + " ====" + onCreatedFlag + "======== start time" + " onBackPressedFlag=" + MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag);
    }

    @AfterReturning(pointcut = "execution(* gzrb.gzdis.gov.app.AppLifecycleCallbacks.onActivityStarted(..)) && args(activity)")
    public void onActivityStartedAspect(Activity activity) {
        LogUtils.loge("onActivityStartedAspect" + " ====" + onCreatedFlag + "== start time" + " onBackPressedFlag=" + MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag);

        // Stamped before the ignore check, so ignored activities also move this timestamp.
        startTimeOnActivityStarted = MyAspectUtil.getSysCurrTimeMillisL();

        if (activity != null) {


            if (MyAspectUtil.ignoreAppLifecycleCallbacksActivityAspect(activity)) return;   //可设置忽略不设立桩的Activity类

            //Tab资讯
            if (activity instanceof MainActivity) {
                // MainActivity's start drops the pending share record and resets the click list
                // and stack to empty, non-null containers. Other advice iterates and calls methods
                // on these without null checks.
                ShareAspect.mPerShareAspectAppNewsBean = null;
                NewsItemOnclickAspect.perAspectAppNewsBeans = new ArrayList<>();//清除数据，但不可置null，不然会空指针问题
                mLIFOKeyValueStore = new CustomStack<>(); //  清除数据，但不可置null，不然会空指针问题
                // This time is also passed to showOrHideMainActivityInfo as the start of the main
                // screen view.
                TrackerApp.getInstance().setStartMainTabTime(startTimeOnActivityStarted);
                MyAspectUtil.showOrHideMainActivityInfo(activity, startTimeOnActivityStarted + "", "", "onActivityStarted(activity)");
            } else {//除`MainActivity`之外Tab资讯详情

                // Only pages matching the regex get a record; onCreatedFlag is cleared below
                // either way.
                if (activity.getClass().getName().matches(AspectConfig.regexActivityAspect)) {

                    AspectAppNewsBean currAspectAppNewsBean = null;
                    // Only a freshly created page takes an incoming record, in this order: share
                    // record, then push/H5 jump record, then the last paused page. The jump and
                    // paused records are consumed by nulling them. The share record is left in
                    // place until MainActivity starts.
                    if (onCreatedFlag) {

                        if (ShareAspect.mPerShareAspectAppNewsBean != null) { //分享出去被打开跳转
                            currAspectAppNewsBean = ShareAspect.mPerShareAspectAppNewsBean;
                        } else if (AppOpenByJpushOrH5JumpAspect.onOpenNewsByNoticeOrH5_JUMPAspectAppNewsBeanTemp != null) { //Jpush 或 H5页面跳转打开的新闻详情页面
                            currAspectAppNewsBean = AppOpenByJpushOrH5JumpAspect.onOpenNewsByNoticeOrH5_JUMPAspectAppNewsBeanTemp;
                            AppOpenByJpushOrH5JumpAspect.onOpenNewsByNoticeOrH5_JUMPAspectAppNewsBeanTemp = null;
                        } else if (onPausedPerAspectAppNewsBeanTemp != null) {//上一页面暂存的数据
                            currAspectAppNewsBean = onPausedPerAspectAppNewsBeanTemp;
                            onPausedPerAspectAppNewsBeanTemp = null;
                        }
                    }


                    // Cleared here so a later pause of this page sets sort info normally.
                    afterRunInBackgroundReturnOnActivityStartedFlag = false;

                    // Without an incoming record, or on a resumed page, the live bean for this
                    // activity is used.
                    if (currAspectAppNewsBean == null) currAspectAppNewsBean = AspectAppNewsBean.getInstance(activity);
                    // Web pages always get FUNCTION_MODAL_A_1, even when the record came from a
                    // share or a jump.
                    if (activity instanceof WebActivity || activity instanceof WebLoadUrlWithNothingActivity)
                        currAspectAppNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_A_1.getValue());

                    currAspectAppNewsBean.setStartTime(startTimeOnActivityStarted + "");
                    // The end time is blank until this page's pause advice fills it in.
                    currAspectAppNewsBean.setEndTime("");
                    currAspectAppNewsBean.setClassPath(activity.getClass().getSimpleName() + " > onActivityStarted" + "(activity)");

                    //mLIFOKeyValueStore
                    if (!onCreatedFlag) {
                        // A resumed page goes through findAndReplaceOrNullAddFirstByKey on its own
                        // key instead of pushing, so coming back to a page does not stack a second
                        // entry for it.
                        mLIFOKeyValueStore.findAndReplaceOrNullAddFirstByKey(activity.getClass().getSimpleName(), AspectCurrAppNewsBeanTemp.copyAspectAppNewsBean2AspectTemp(new AspectCurrAppNewsBeanTemp(), currAspectAppNewsBean));
                    } else {
                        // A new page pushes its snapshot, which the pause advice later peeks or
                        // pops by the same simple name.
                        mLIFOKeyValueStore.push(activity.getClass().getSimpleName(), AspectCurrAppNewsBeanTemp.copyAspectAppNewsBean2AspectTemp(new AspectCurrAppNewsBeanTemp(), currAspectAppNewsBean));
                    }
                }
                // Cleared for every non-MainActivity start that is not ignored, including pages
                // that do not match the regex.
                onCreatedFlag = false;
            }
        }
    }


    /**
     * APP首次启动
     *
     * @param activity
     * @param startTime
     * @param endTime
     */
    @AfterReturning(pointcut = "execution(* gzrb.gzdis.gov.app.AppLifecycleCallbacks.setAppFirstStartDuration(..)) && args(activity, startTime, endTime)")
    public void setAppFirstStartDuration(Activity activity, long startTime, long endTime) {
        // Records the first-ever launch. With sending off, it starts a new session record marked
        // first open "1". With sending on, it sends at once if the agreement flag is set, or
        // otherwise queues the record under ASPECT_NO_SEND_PER_KEY.
        this.startOpenAppTime = startTime;
        if (!AopAspectConstant.ASPECT_OPEN_IS_SEND_FLAG) {
            startAndClosAppAspectDbBaseInfo = new AspectDbBaseInfo();
            startAndClosAppAspectDbBaseInfo.setDbId(UUID.randomUUID().toString());

            startAndClosAppAspectDbBaseInfo.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode());
            startAndClosAppAspectDbBaseInfo.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue());
            startAndClosAppAspectDbBaseInfo.setStartTime(this.startOpenAppTime + "");
            startAndClosAppAspectDbBaseInfo.setAppFirstOpen("1");
            startAndClosAppAspectDbBaseInfo.setAppOpenType("");
            startAndClosAppAspectDbBaseInfo.setEndTime("");
            startAndClosAppAspectDbBaseInfo.setPath(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue() + "/" + ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode() + "/" + ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_BASE_APP_FIRST_OPEN.getCode());
        } else {
            // Duration in milliseconds. Example: startTime 1000 and endTime 1850 give 850.
            String logCont = " 持续时间为(单位：毫秒)：" + (endTime - startTime);
            if (AppStatusUtils.hasAgreeAgreementInfoFlag(activity)) {
                AspectUtil.sendFirstOpenApp(activity, this.startOpenAppTime + "", endTime + "", "APP首次启动" + logCont);
            } else {
                // Queued in memory instead of sent while the agreement has not been accepted; the
                // last argument marks it as a first operation.
                AspectDbNoSendInfoMemoryCache.getInstance().put(AspectDbNoSendInfoMemoryCache.ASPECT_NO_SEND_PER_KEY,
                        new AspectDbBaseInfo(UUID.randomUUID().toString(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_Z_1.getValue(),
                                ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode(),
                                ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue(),
                                this.startOpenAppTime + "", endTime + "", "", "", "", "", "", "", "",
                                ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue() + "/open/" + ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_BASE_APP_FIRST_OPEN.getCode() + "",
                                activity != null ? activity.getClass().getSimpleName() : "", "APP首次启动", "",
                                ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_APP_OPEN_TYPE_OPEN.getValue(), "1")); //是否首次操作，“是1，否0”
            }
        }
    }



    /**
     * APP冷启动
     *
     * @param activity
     * @param startTime
     * @param endTime
     */
    @AfterReturning(pointcut = "execution(* gzrb.gzdis.gov.app.AppLifecycleCallbacks.setAppColdStartDuration(..)) && args(activity, startTime, endTime)")
    public void setAppColdStartDuration(Activity activity, long startTime, long endTime) {
        // app 设定冷启动时间
        this.startOpenAppTime = -1 == this.startOpenAppTime ? startTime : this.startOpenAppTime;
        // startOpenAppTime only takes startTime while it is -1. Example: a first start that just
        // set 5000 keeps 5000 even if the cold start reports 5200.
        LogUtils.logd(TAG + "====startOpenAppTime=" + this.startOpenAppTime + "===========sendNewsInfo=============setAppColdStartDuration操作 ---startTime=" + startTime);
        if (!AopAspectConstant.ASPECT_OPEN_IS_SEND_FLAG) {
            // Updates the existing session record, which may be the first-start record, tagging it
            // "1" with the session start.
            this.startAndClosAppAspectDbBaseInfo = MyAspectUtil.setStartAndClosAppAspectDbBaseInfo(this.startAndClosAppAspectDbBaseInfo, "1", this.startOpenAppTime + "", "");
        } else {
            String logCont = " 持续时间为(单位：毫秒)：" + (endTime - startTime);
            if (AppStatusUtils.hasAgreeAgreementInfoFlag(activity)) {
                // The cold-start send uses the startTime argument, not startOpenAppTime, so its
                // duration can differ from the session's.
                AspectUtil.sendNormalOpenApp(activity, false, ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_APP_OPEN_TYPE_OPEN.getValue(), startTime + "", endTime + "", ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue() + "/open/cold_star", "APP冷启动" + logCont);
            } else {
                AspectDbNoSendInfoMemoryCache.getInstance().put(AspectDbNoSendInfoMemoryCache.ASPECT_NO_SEND_PER_KEY,
                        new AspectDbBaseInfo(UUID.randomUUID().toString(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_Z_1.getValue(),
                                ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode(),
                                ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue(),
                                startTime + "", endTime + "", "", "", "", "", "", "", "",
                                ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue() + "/open/cold_star",
                                activity != null ? activity.getClass().getSimpleName() : "", "APP冷启动", "",
                                ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_APP_OPEN_TYPE_OPEN.getValue(), "")); //是否首次操作，“是1，否0”
            }
        }
    }

    /**
     * APP热启动
     *
     * @param activity
     * @param startTime 不大于 0 时：使用当前系统时间
     * @param endTime
     */
    @AfterReturning(pointcut = "execution(* gzrb.gzdis.gov.app.AppLifecycleCallbacks.setAppHotStartDuration(..)) && args(activity, startTime, endTime)")
    public void setAppHotStartDuration(Activity activity, long startTime, long endTime) {
        // 热启动
        long hotStartTime = startTime > 0 ? startTime : MyAspectUtil.getSysCurrTimeMillisL();
        // Unlike cold start, a hot start always replaces the session start.
        this.startOpenAppTime = hotStartTime;
        LogUtils.logd(TAG + "====hotStartTime=" + hotStartTime + "======sendNewsInfo==========AfterReturning=====setAppHotStartDuration ---endTime=" + endTime);
        if (!AopAspectConstant.ASPECT_OPEN_IS_SEND_FLAG) {
            // Passes null so the hot-start session begins with a new record tagged "2" instead of
            // reusing the old one.
            this.startAndClosAppAspectDbBaseInfo = MyAspectUtil.setStartAndClosAppAspectDbBaseInfo(null, "2", hotStartTime + "", "");
        } else {
            // This uses hotStartTime, so a startTime of 0 or less is replaced by the current
            // time. The sends below also get hotStartTime.
            String logCont = " 持续时间为(单位：毫秒)：" + (endTime - hotStartTime);
            if (AppStatusUtils.hasAgreeAgreementInfoFlag(activity)) {
                AspectUtil.sendNormalOpenApp(activity, true, ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_APP_OPEN_TYPE_WAKE_UP.getValue(), hotStartTime + "", endTime + "",
                        ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue() + "/open/hot_star", "APP热启动(返回示例应用)" + logCont);
            } else {
                AspectDbNoSendInfoMemoryCache.getInstance().put(AspectDbNoSendInfoMemoryCache.ASPECT_NO_SEND_PER_KEY,
                        new AspectDbBaseInfo(UUID.randomUUID().toString(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_Z_1.getValue(),
                                ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode(),
                                ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue(),
                                hotStartTime + "", endTime + "", "", "", "", "", "", "", "",
                                ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue() + "/open/hot_star",
                                activity != null ? activity.getClass().getSimpleName() : "", "APP热启动(返回示例应用)", "",
                                ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_APP_OPEN_TYPE_WAKE_UP.getValue(), "")); //是否首次操作，“是1，否0”
            }
        }
    }


    /**
     * 退出APP事件记录
     *
     * @param activity
     * @param flag
     */
    @AfterReturning(pointcut = "execution(* gzrb.gzdis.gov.app.AppLifecycleCallbacks.setAppExistMark(..)) && args(activity, flag)")
    public void setAppExistMarkAspect(Activity activity, boolean flag) {
        // Closes the session. When startOpenAppTime is 0 or less the duration is taken as now
        // minus now, so 0. Example: start 10000 and now 70000 give 60000 ms, passed to
        // millisecondsToSeconds.
        long currentTimeMillis = MyAspectUtil.getSysCurrTimeMillisL();
        String logCont = "" + " 从启动到关闭，持续时间为(单位：秒)：" + MyAspectUtil.millisecondsToSeconds(currentTimeMillis - (this.startOpenAppTime <= 0 ? currentTimeMillis : this.startOpenAppTime));
        // Writes the end time into the session record before sending it.
        this.startAndClosAppAspectDbBaseInfo = MyAspectUtil.setStartAndClosAppAspectDbBaseInfo(this.startAndClosAppAspectDbBaseInfo, "", this.startOpenAppTime + "", currentTimeMillis + "");
        AspectUtil.sendCloseAppWithinStartAndEnd(activity, false, this.startAndClosAppAspectDbBaseInfo, this.startOpenAppTime + "", currentTimeMillis + "", logCont);

        // Resetting to -1 lets the next cold start set a new session start.
        this.startOpenAppTime = -1;
        this.startAndClosAppAspectDbBaseInfo = null;
    }


    /**
     * 切换后台运行，返回至前台运行
     *
     * @param activity
     * @param flag     true 切后台运行, false 返回至前台运行
     * @return flag
     */
    @AfterReturning(pointcut = "execution(* gzrb.gzdis.gov.app.AppLifecycleCallbacks.setAppIsRunInBackground(..)) && args(activity, flag)")
    public boolean setAppIsRunInBackground(Activity activity, boolean flag) {

        // Skips all recording when WelcomeActivity reports a first-use start; the tab and channel
        // duration call below and the return value still happen.
        boolean doActivityFlag = true;
        if (activity != null && (activity instanceof WelcomeActivity)) {
            if (((WelcomeActivity) activity).isFirstUseAppStartFlag()) //首次启动进入引导页面时不统计
                doActivityFlag = false;
        }

        if (doActivityFlag) {
            long currentTimeMillis = MyAspectUtil.getSysCurrTimeMillisL();

            //统计APP切后台运行 前后 用户对应行为
            AspectAppNewsBean perAppNewsBean = AspectAppNewsBean.getInstance(activity);
            // Only taken when null, so repeated background calls keep the page that was showing
            // when the app first left the foreground.
            if (this.perCloseAspectAppNewsBeanTemp == null) this.perCloseAspectAppNewsBeanTemp = SerializationUtils.clone(AspectAppNewsBean.getInstance(activity));

            runInBackgroundFlag = true;

            // Going to the background: the session up to now is closed and sent, a new one starts
            // at now, and the saved page becomes the sort info.
            if (flag) {
                {
                    String logCont = " 从启动到-切换后台运行，持续时间为(单位：秒)：" + MyAspectUtil.millisecondsToSeconds(currentTimeMillis - (this.startOpenAppTime <= 0 ? currentTimeMillis : this.startOpenAppTime));
                    LogUtils.logd(TAG + "====startOpenAppTime=" + this.startOpenAppTime + "===========sendNewsInfo=======setAppIsRunInBackground操作 ===currentTimeMillis=" + currentTimeMillis);
                    this.startAndClosAppAspectDbBaseInfo = MyAspectUtil.setStartAndClosAppAspectDbBaseInfo(this.startAndClosAppAspectDbBaseInfo, "", this.startOpenAppTime + "", currentTimeMillis + "");
                    AspectUtil.sendCloseAppWithinStartAndEnd(activity, false, this.startAndClosAppAspectDbBaseInfo, this.startOpenAppTime + "", currentTimeMillis + "", logCont);
                    this.startOpenAppTime = currentTimeMillis;
                    this.startAndClosAppAspectDbBaseInfo = null;
                    AspectAppNewsBean.getInstance(activity).setAspectSortInfo(this.perCloseAspectAppNewsBeanTemp);
                }


            } else {
                // Coming back: the session start moves to now and any partial session record is
                // dropped.
                this.startOpenAppTime = currentTimeMillis;
                this.startAndClosAppAspectDbBaseInfo = null;

                if (AopAspectConstant.ASPECT_OPEN_IS_SEND_FLAG) {
                    // Cloned before the bean is rewritten below, so the original page record can
                    // still be kept after the foreground event is sent.
                    AspectAppNewsBean aspectAppNewsBeanReturnToForeground = SerializationUtils.clone(perAppNewsBean);
                    {//返回至前台运行，重置当前页面埋点数据后发送
                        // The live page bean is reused as the return-to-foreground event; its
                        // perPath points to the page saved before the app went to the background.
                        perAppNewsBean.resetAspectSortInfo();
                        perAppNewsBean.setStartTime(currentTimeMillis + "");
                        perAppNewsBean.setEndTime(currentTimeMillis + "");
                        perAppNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_Z_1.getValue());
                        perAppNewsBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode());
                        perAppNewsBean.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue());
                        perAppNewsBean.setAppOpenType(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_APP_OPEN_TYPE_WAKE_UP.getValue());
                        perAppNewsBean.setPath(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue() + "/open/return_to_foreground_run");
                        perAppNewsBean.setPerPath(this.perCloseAspectAppNewsBeanTemp != null ? this.perCloseAspectAppNewsBeanTemp.getPath() : "");
                        perAppNewsBean.setDesc("APP运行状态-返回前台运行");
                        perAppNewsBean.setClassPath(AspectUtil.classPathBySimpleName(activity));
                        if (activity != null) perAppNewsBean.setUserId(CommUtil.getAppUserId(activity));
                        //切面数据发送服务端
                        AspectUtil.sendInfo(true, perAppNewsBean, this.perCloseAspectAppNewsBeanTemp);
                        // If the saved page was itself an app-view event, it is replaced by the
                        // unmodified clone of the current page before the restore below.
                        if (ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode().equals(this.perCloseAspectAppNewsBeanTemp.getEvent()))
                            this.perCloseAspectAppNewsBeanTemp = aspectAppNewsBeanReturnToForeground;
                    }
                }

                // The restored page gets a new start time, since its time in the background should
                // not count.
                if (this.perCloseAspectAppNewsBeanTemp != null) {
                    this.perCloseAspectAppNewsBeanTemp.setStartTime(MyAspectUtil.getSysCurrTimeMillis()); //再次开启APP
                    AspectAppNewsBean.getInstance(activity).setAspectSortInfo(this.perCloseAspectAppNewsBeanTemp);
                }

                // A pending share record on a non-MainActivity page is restarted and also stored
                // as the paused temp, so the next started page can pick it up.
                if (!(activity instanceof MainActivity) && ShareAspect.mPerShareAspectAppNewsBean != null) {
                    ShareAspect.mPerShareAspectAppNewsBean.setStartTime(MyAspectUtil.getSysCurrTimeMillis()); //再次开启APP
                    setOnPausedPerAspectAppNewsBeanTemp(ShareAspect.mPerShareAspectAppNewsBean); //再次开启APP
                    AspectAppNewsBean.getInstance(activity).setAspectSortInfo(ShareAspect.mPerShareAspectAppNewsBean);
                }

                // Cleared so the next background switch takes a new snapshot.
                this.perCloseAspectAppNewsBeanTemp = null;
            }
        }
        // Always called, even when recording was skipped for the welcome page.
        MyAspectUtil.sendDuringMainTabAndChannelTimeLong(activity, flag);
        return flag;
    }


    /**
     * Builds a click event for the given activity and hands it to TrackerApp. With isBaseFunction,
     * ObjectDequeType -2 sends MainActivity tab duration, and channel duration on the home tab.
     * Type 2 restarts the main tab timer. Type 1 restarts the current channel's record on a
     * channel tab of MainActivity.
     */
    private void sendData2NetAspect(Activity activity, boolean isBaseFunction, String funId, String event, String module, int ObjectDequeType, long startTime, long endTime, String desc, String appOpenType, String path, String classPath) {

        if (isBaseFunction) {
            int mCurrTabIndex = TrackerApp.getInstance().getSelectedMainTabIndex();
            boolean isMainActivity = activity != null && (activity instanceof MainActivity);

            if (ObjectDequeType == -2) {
                if (AppConstant.USE_SDK_INIT_FLAG) {
                    // Refreshed before the channel duration call below, which reads this field.
                    onPausedPerAspectAppNewsBeanTemp = SerializationUtils.clone(AspectAppNewsBean.getInstance(activity));
                }
                if (isMainActivity) {
                    MyAspectUtil.sendViewModuleDurationData(activity, mCurrTabIndex, mCurrTabIndex);
                    //头条页面频道停留时长
                    if (MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex() == mCurrTabIndex) {
                        MyAspectUtil.sendDurationChannelTimeLong(activity, -1, mCurrTabIndex, MyAspectUtil.getSysCurrTimeMillisL(), onPausedPerAspectAppNewsBeanTemp);
                    }
                }
            } else if (ObjectDequeType == 2) {
                TrackerApp.getInstance().setStartMainTabTime(MyAspectUtil.getSysCurrTimeMillisL());
            }

            //带频道的主Tab页面
            boolean isChannelTab = MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex() == mCurrTabIndex
                    || MainTabPageEnum.TAB_C_DO_REPORT.getTabIndex() == mCurrTabIndex
                    || MainTabPageEnum.TAB_D_CITY_CLUTER.getTabIndex() == mCurrTabIndex;
            if (1 == ObjectDequeType && isChannelTab && isMainActivity) {
                AspectCurrAppNewsBeanTemp channelAspectAppNewsBeanTemp = null;
                // Both the map and this tab's entry must be present; otherwise no channel record
                // is restarted.
                if (TrackerApp.getInstance().getCurrChannelAspectAppNewsBeanDataMap() != null && TrackerApp.getInstance().getIndexChannelAspectAppNewsBeanMapData(mCurrTabIndex) != null) {
                    channelAspectAppNewsBeanTemp = TrackerApp.getInstance().getIndexChannelAspectAppNewsBeanMapData(mCurrTabIndex);
                }
                if (channelAspectAppNewsBeanTemp != null) {
                    channelAspectAppNewsBeanTemp.setStartTime(MyAspectUtil.getSysCurrTimeMillis());
                }
            }
        }

        AspectAppNewsBean appNewsBean = AspectAppNewsBean.getInstance(activity);
        // -1 for either time is written as an empty string.
        appNewsBean.setStartTime(-1L != startTime ? "" + startTime : "");
        appNewsBean.setEndTime(-1L != endTime ? "" + endTime : "");
        appNewsBean.setFunId(funId);
        appNewsBean.setClassPath(activity.getClass().getSimpleName());
        appNewsBean.setDesc(desc);
        appNewsBean.setEvent(event);
        appNewsBean.setModule(module);
        appNewsBean.setAppOpenType(appOpenType);
        TrackerApp.getInstance().addNewsClickEvent(appNewsBean);
    }

    /**
     * Holds any Throwable from creating the singleton so aspectOf can report it.
     */
    private static Throwable ajc$initFailureCause;


    static {//加载类时调用
        // Throwable is caught so a failed construction does not fail class loading; aspectOf then
        // throws with this cause instead.
        try {
            postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void postClinit() {
        // The only place the singleton is assigned.
        ajc$perSingletonInstance = new AppAppLifecycleCallbacksAspect();
    }

    static {
        // Static blocks run in textual order, so the singleton exists before these join point
        // parts are built.
        preClinit();
    }

    private static void preClinit() {
        // Builds static join point descriptors for four methods from their modifiers, name,
        // declaring type, parameter types and names, and return type.
        Factory factory = new Factory("AppAppLifecycleCallbacksAspect.java", AppAppLifecycleCallbacksAspect.class);
        jpOnBackPressed = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackPressedMethod", "gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect", "", "", "", "void"), 114);
        jpSendData2NetAspect = factory.makeSJP("method-execution", factory.makeMethodSig("2", "sendData2NetAspect", "gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect", "android.app.Activity:boolean:java.lang.String:java.lang.String:java.lang.String:int:long:long:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "activity:isBaseFunction:funcId:event:module:type:startTime:endTime:desc:appOpenType:path:classPath", "", "void"), 631);
        jpGetOnPaused = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOnPausedPerAspectAppNewsBeanTemp", "gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect", "", "", "", "com.jaydenxiao.common.commaop.bean.AspectAppNewsBean"), 679);
        jpSetOnPaused = factory.makeSJP("method-execution", factory.makeMethodSig("9", "setOnPausedPerAspectAppNewsBeanTemp", "gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect", "com.jaydenxiao.common.commaop.bean.AspectAppNewsBean", "onPausedPerAspectAppNewsBeanParam", "", "void"), 683);
    }

    /**
     * These four fields have no initializers; adding one would reset them after preClinit, because
     * initializers declared after that block run after it.
     */
    private static JoinPoint.StaticPart jpOnBackPressed;
    private static JoinPoint.StaticPart jpSendData2NetAspect;
    private static JoinPoint.StaticPart jpGetOnPaused;
    private static JoinPoint.StaticPart jpSetOnPaused;
}
