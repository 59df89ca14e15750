/*
 * Tracks which channel tab is shown in the home news fragment and sends channel-view analytics
 * records for it. The tab list is copied into homeTabBeans after each call to the adapter's
 * setBaseCustomIconXTabItemTitles, and both selection paths look up the tab id and name by
 * position in that list. After showItemViewPage, the new position becomes current, the timer
 * restarts, and that channel is reported. Before the fragment's tab-selected handler runs, a
 * switch to a different tab first reports the channel being left, with tabStartTime as start and
 * the current time as end. It then reports the new channel. The static tabStartTime is shared by
 * all advice and is also reset after onCreateView.
 */
package gzrb.gzdis.gov.aspectjx;

import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.util.AspectUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.LogUtils;

import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews;
import gzrb.gzdis.gov.widget.myxtab.CustomIconXTabItemBean;
import gzrb.gzdis.gov.widget.myxtab.MyXTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class HomeFragmentTabSelectionAspect {

    /**
     * Single shared instance, created in the static initializer and returned by aspectOf.
     */
    public static HomeFragmentTabSelectionAspect ajc$perSingletonInstance;

    /**
     * Keeps whatever was thrown while creating the instance, so aspectOf can attach it as the
     * cause.
     */
    private static Throwable ajc$initFailureCause;

    /**
     * Position of the channel now shown. It is -1 until the first selection, so the first
     * tab-selected call sends no leave report.
     */
    int selectedCurrChannelIndex = -1;

    /**
     * Start time of the current channel view, as a string from MyAspectUtil.getSysCurrTimeMillis.
     * It is static and read by both reporting paths.
     */
    public  static  String tabStartTime = "";

    /**
     * Tab beans last passed to the adapter. Selection positions index into this list.
     */
    private List<CustomIconXTabItemBean> homeTabBeans = new ArrayList<>();

    static {
        // Catching Throwable keeps class loading from failing. aspectOf then throws
        // NoAspectBoundException carrying the stored cause.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new HomeFragmentTabSelectionAspect();
    }

    public static HomeFragmentTabSelectionAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.HomeFragmentTabSelectionAspect",
                    ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    /**
     * Unlike beforeTabSelected, this sends no leave report for the previous channel. Whenever the
     * list is non-empty it must hold an entry at position.
     */
    @After("viewPagerSetCurrentItem(fragment,position,smoothScroll)")
    public  void afterSetCurrentItem(JoinPoint joinPoint, HomeFragmentNews fragment, int position, boolean smoothScroll) {
        // Simple name of the declaring type, used to build the trigger text such as
        // "HomeFragmentNews.onTabSelected(3)".
        String str = joinPoint.getSignature().getDeclaringType().getSimpleName();

        selectedCurrChannelIndex = position;

        tabStartTime = MyAspectUtil.getSysCurrTimeMillis();

        LogUtils.logd("TabSelectionAspect >>>>>> ========After setCurrentItem, position: " + position);

        // An empty list means titles have not been set yet. In that case only the index and timer
        // change.
        if (!CollectionUtils.isNullOrEmpty(homeTabBeans)){

            TrackerApp.getInstance().setSELECTED_MAIN_HOME_PAGE_CHANNEL_ID(
                    homeTabBeans.get(selectedCurrChannelIndex).getTabId(),
                    homeTabBeans.get(selectedCurrChannelIndex).getTabName());

            String  currtabId = homeTabBeans.get(selectedCurrChannelIndex).getTabId();

            // Page path is the news module value followed by "/categoryId=" and the tab id.
            StringBuffer stringBuffer = new StringBuffer()
                    .append(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue())
                    .append("/categoryId=").append(currtabId);

            // The report has start time tabStartTime and an empty end time, marking a view that is
            // still open. The returned bean is kept below.
            AspectAppNewsBean aspectAppNewsSpecialBean = AspectUtil.sendNormalNewsInfo(false, false,
                    AppApplication.getInstance(),
                    ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_E_1.getValue(),
                    ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_NEWS_CATEGORY_VIEW.getCode(),
                    ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue(),
                    ""+ tabStartTime, "",
                    homeTabBeans.get(selectedCurrChannelIndex).getTabId(),  "", "", "", "", "", "", "",
                    homeTabBeans.get(selectedCurrChannelIndex).getTabName(), "",

                    stringBuffer.toString(), "",str + ".onTabSelected("+ selectedCurrChannelIndex +")",

                    "默认[首页] > 频道【"+ homeTabBeans.get(selectedCurrChannelIndex).getTabName() +"】选中",
                    ASPECT_FUNCTION_MODAL_ENUM.FROM_SOURCE_STYLE_4_EYES_NEWS_APP.getValue(), "", "", "", "", "", "", "", "", "", "");

            // Stores the bean under the main tab index that MainTabSelectedAspect records in
            // TrackerApp.
            TrackerApp.getInstance().setCurrChannelAspectAppNewsBeanDataMap(
                    TrackerApp.getInstance().getSelectedMainTabIndex(), aspectAppNewsSpecialBean);
        }
    }


    @Pointcut(value = "execution(* gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews.onCreateView(..))")
    public void onCreateViewPointcut() {}

    /**
     * Restarts the shared timer once the fragment's view exists, so the first channel's time
     * counts from view creation.
     */
    @After("onCreateViewPointcut()")
    public void HomeFragmentNewsCreateViewPointcut() {

        tabStartTime = MyAspectUtil.getSysCurrTimeMillis();

        LogUtils.logd("TabSelectionAspect >>>>>>   =====After HomeFragmentNews.onCreateViewPointcut in  "+ tabStartTime);

    }



    /**
     * Matches execution of the fragment's tab-selected handler and binds its Tab argument.
     */
    @Pointcut("execution(void gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews.onHomePageMyXTabLayoutTabSelected(gzrb.gzdis.gov.widget.myxtab.MyXTabLayout.Tab)) && args(tab)")
    public void onHomePageMyXTabLayoutTabSelected(MyXTabLayout.Tab tab) {
    }

    @Before("onHomePageMyXTabLayoutTabSelected(tab)")
    public void beforeTabSelected(JoinPoint joinPoint, MyXTabLayout.Tab tab) {

        // Captured before any reporting so it serves as the end time of the channel being left.
        String nowtime =  MyAspectUtil.getSysCurrTimeMillis();

        LogUtils.logd("TabSelectionAspect >>>>>  ====HomeFragmentNews beforeTabSelected  " + tabStartTime);

        // A null tab leaves the index and timer unchanged.
        if (null == tab) return;
        try {
            String  preEntryId = "";
            String preEntryName = "";

            String str = joinPoint.getSignature().getDeclaringType().getSimpleName();
            int tabIndex = tab.getPosition();
            String preCategoryId = "", preCategoryName = "";

            // The leave report is sent only when switching to another valid index. For example,
            // the first selection (index -1), or reselecting tab 2 while on 2, skips it.
            if (selectedCurrChannelIndex != tabIndex && selectedCurrChannelIndex >= 0
                    && selectedCurrChannelIndex < homeTabBeans.size()) {

                // 上报离开的频道
                preCategoryId = homeTabBeans.get(selectedCurrChannelIndex).getTabId();
                preCategoryName = homeTabBeans.get(selectedCurrChannelIndex).getTabName();

                StringBuffer stringBuffer1 = new StringBuffer()
                        .append(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue())
                        .append("/categoryId=").append(preCategoryId);

                LogUtils.logd("TabSelectionAspect >>>>>  ====HomeFragmentNews beforeTabSelected " +
                        "频道【"
                        +preCategoryName+"】"+"channeId="+ preCategoryId +"已离开");

                AspectUtil.sendNormalNewsInfo(
                        true, false,
                        AppApplication.getInstance(),
                        ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_E_1.getValue(),
                        ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_NEWS_CATEGORY_VIEW.getCode(),
                        ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue(),
                        "" + tabStartTime, nowtime,
                        preCategoryId, preEntryId, "", "", "", "", "", "", "",
                        preCategoryName, preEntryName, stringBuffer1.toString(), "",
                   "HomeFragmentNews.onTabSelected(" + selectedCurrChannelIndex + ")",
                        "[首页] > 频道【" + preCategoryName + "】" + "已离开",
                        ASPECT_FUNCTION_MODAL_ENUM.FROM_SOURCE_STYLE_4_EYES_NEWS_APP.getValue(),
                        "", "", "", "", "", "", "", "", "", "");

                // The timer restarts only after the leave report has used the old start time, so
                // the new channel's view begins now.
                tabStartTime = MyAspectUtil.getSysCurrTimeMillis();

            }
            // The index updates even when the list is empty, so later lookups use the new
            // position.
            selectedCurrChannelIndex = tabIndex;

            String currCategoryId = "", currCategoryName = "";

            // With no tabs loaded, the current-channel report goes out with an empty id and name.
            if (!CollectionUtils.isNullOrEmpty(homeTabBeans)) {
                currCategoryId = homeTabBeans.get(selectedCurrChannelIndex).getTabId();
                currCategoryName = homeTabBeans.get(selectedCurrChannelIndex).getTabName();
            }
            StringBuffer stringBuffer = new StringBuffer()
                    .append(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue())
                    .append("/categoryId=").append(currCategoryId);

            LogUtils.logd("TabSelectionAspect >>>>>  ====HomeFragmentNews beforeTabSelected "
                    + "[首页] > 当前频道【"
                    + currCategoryName+"】"+"被选中channeId="+currCategoryId);


            // Reports the newly selected channel as an open view: start time tabStartTime, empty
            // end time.
            AspectAppNewsBean aspectAppNewsSpecialBean = AspectUtil.sendNormalNewsInfo(false, false,
                    AppApplication.getInstance(),
                    ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_E_1.getValue(),
                    ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_NEWS_CATEGORY_VIEW.getCode(),
                    ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue(),
                    "" + tabStartTime, "",
                    currCategoryId, "", "", "", "", "", "", "",
                    currCategoryName, "",
                    stringBuffer.toString(), "", "HomeFragmentNews.onTabSelected(" + selectedCurrChannelIndex + ")", "[首页] > 当前频道【"
                            + currCategoryName + "】被选中",
                    ASPECT_FUNCTION_MODAL_ENUM.FROM_SOURCE_STYLE_4_EYES_NEWS_APP.getValue(), "", "", "", "", "",
                    "", "", "", "", "");

            // Publishes the current channel id and name in TrackerApp for other tracking code.
            TrackerApp.getInstance().setSELECTED_MAIN_HOME_PAGE_CHANNEL_ID(currCategoryId, currCategoryName);
            TrackerApp.getInstance().setCurrChannelAspectAppNewsBeanDataMap(TrackerApp.getInstance().getSelectedMainTabIndex(), aspectAppNewsSpecialBean);

        } catch (Exception ex) {
            // Exceptions from lookups or reporting are logged and not rethrown, so the advised
            // handler still runs.
            LogUtils.loge("ExceptionHandlerAspect Exception occurred is " + ex.getLocalizedMessage());
        }

    }

    @Pointcut("execution(void gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews.onResume())")
    public void onResumePointcut() {
    }

    /**
     * A call pointcut, so it matches call sites of setBaseCustomIconXTabItemTitles and binds the
     * list passed in.
     */
    @Pointcut("call(* gzrb.gzdis.gov.ui.fragment.xtabbase.BaseCustomIconXTabFragmentAdapter.setBaseCustomIconXTabItemTitles(..)) && args(xTabItemTitles)")
    public void setBaseCustomIconXTabItemTitlesEvent(List<CustomIconXTabItemBean> xTabItemTitles) {
    }



    @After("setBaseCustomIconXTabItemTitlesEvent(xTabItemTitles)")
    public void aftertSetBaseCustomIconXTabItemTitlesEven(JoinPoint joinPoint,
                                                          List<CustomIconXTabItemBean>
                                                                  xTabItemTitles) {


        // Clearing first means a null or empty list leaves no stale tabs from an earlier load.
        homeTabBeans.clear();

        if (xTabItemTitles != null && xTabItemTitles.size() > 0) {
            homeTabBeans.addAll(xTabItemTitles);
        }

        LogUtils.logd("TabSelectionAspect>>>>>>   =====Variable value changed  " + homeTabBeans.size());
    }


    /**
     * Binds the fragment plus the position and smoothScroll arguments of showItemViewPage, for
     * afterSetCurrentItem.
     */
    @Pointcut("execution(void gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews.showItemViewPage(int,boolean)) && target(fragment) && args(position,smoothScroll)")
    public void viewPagerSetCurrentItem(HomeFragmentNews fragment, int position, boolean smoothScroll) {
    }
}
