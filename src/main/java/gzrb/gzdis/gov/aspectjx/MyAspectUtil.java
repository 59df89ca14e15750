/*
 * Builds analytics records for the news app: static helpers fill the shared AspectAppNewsBean from
 * AspectAppNewsBean.getInstance with function id, event, module, category, path, description and
 * start/end times, then pass it, or a SerializationUtils clone, to TrackerApp to be queued or sent
 * on a thread pool. TrackerApp also holds the state these methods read and rewrite: the selected
 * main tab, the home channel id, the tab start time and per-tab channel records. Page labels and
 * paths come from the foreground activity given by AppManager and from the tab through
 * MainTabPageEnum. Several methods override bean fields for one record and then restore them.
 * Regex helpers extract or rewrite path segments.
 */
package gzrb.gzdis.gov.aspectjx;

import android.app.Activity;
import android.content.Context;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commaop.AopAspectConstant;
import com.jaydenxiao.common.commaop.TrackerApp;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.bean.AspectCurrAppNewsBeanTemp;
import com.jaydenxiao.common.commaop.db.AspectDbBaseInfo;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_NAME_ENUM;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.tencent.connect.common.AssistActivity;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.MainTabPageEnum;
import gzrb.gzdis.gov.aspectjx.common.NewsLikeOrCollectionOnclickAspect;
import gzrb.gzdis.gov.aspectjx.paper.PaperFragmentAspect;
import gzrb.gzdis.gov.bean.OnClickItemNewsInfo;
import gzrb.gzdis.gov.ui.activity.AdvertiseActivity;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.WelcomeActivity;
import gzrb.gzdis.gov.ui.activity.news.ChannelActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsSecondActivity;
import gzrb.gzdis.gov.ui.activity.news.SearchActivity;
import gzrb.gzdis.gov.ui.activity.welcome.VideoStarActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyAspectUtil {

    /**
     * Base URL placed on the record sent for the reporting tab (TAB_C_DO_REPORT) in
     * sendViewModuleDurationData. It is read once, when the class loads, from the JVM system
     * property gzrb.12388.base, with a fixed default when that property is absent. Being public,
     * static and non-final, it can be reassigned by any other code.
     */
    public static String MAIN_BASE_REPORT_12388_URL = System.getProperty("gzrb.12388.base", "https://m.12388.gov.cn/");

    /**
     * 获取当前系统时间
     */
    public static String getSysCurrTimeMillis() {
        // Epoch milliseconds as a decimal string, the string form used for the start and end time
        // fields of the beans.
        return System.currentTimeMillis() + "";
    }

    public static long getSysCurrTimeMillisL() {
        return System.currentTimeMillis();
    }

    /**
     * Shifts the current time by numSeconds. The product numSeconds * 1000 is evaluated in int
     * arithmetic, so values above 2,147,483 wrap before they are added to the long. Example:
     * numSeconds = 5 adds 5000 ms to the current time.
     */
    public static String getSysCurrTimeMillis(int numSeconds) {
        return (System.currentTimeMillis() + (numSeconds * 1000)) + "";
    }


    /**
     * 数据复制，以OnClickItemNewsInfo 来复制AspectAppNewsBean值
     */

    public static AspectAppNewsBean copyOnClickItemNewsInfo2AspectAppNewsBean(AspectAppNewsBean aspectAppNewsBean,
                                                                              Context context,
                                                                              OnClickItemNewsInfo info,
                                                                              String startTime, String endTime, String path,String desc) {
        // Fills the bean for a news-item click. A null bean is replaced by the shared instance,
        // from the context or from the application context. A null info returns the bean
        // unchanged. Otherwise the previous module and event are read, the sort info is reset, and
        // the fields are rewritten with a description of the form <prefix>-<desc>, where the
        // prefix depends on which page is in front.
        String event = "";
        String desc_params = "";
        //新闻阅读统一为：FUNCTION_MODAL_NEWS
        String module_path = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue();
        if (aspectAppNewsBean == null) {
            aspectAppNewsBean = AspectAppNewsBean.getInstance(context == null ? AppApplication.getAppContext() : context);
        }

        if (info == null) {
            return aspectAppNewsBean;
        } else {
            // The old module is only a default prefix. Every branch below overwrites it except
            // one: the foreground activity is a NewsSecondActivity, neither the context nor the
            // activity is MainActivity, and the class name contains no "Special". Only then does
            // the previous module value open the description.
            desc_params = aspectAppNewsBean.getModule();


            event = aspectAppNewsBean.getEvent();
            // The foreground activity from AppManager is checked alongside the passed context, so
            // the main-page branch is taken when either of them is MainActivity.
            Activity activity = AppManager.getAppManager().currentActivity();


            // The event and module were read above, before this reset, so the event can be written
            // back below whatever the reset clears.
            aspectAppNewsBean.resetAspectSortInfo();

            // Main-page case. An unset tab index (-1) counts as tab 0, and the module comes from
            // getModuleValueBySelectedTabIndex. Example: tab description T with channel name C
            // gives the prefix T-C, a blank channel name gives just T, and an index with no
            // MainTabPageEnum match gives an empty prefix.
            if ((context != null && context instanceof MainActivity)
                    || (activity != null && activity instanceof MainActivity)) {
                String channel_category = "";
                if (StringUtils.isNotBlank(TrackerApp.getInstance().getChannelNameDuringMainPage())) {
                    channel_category = TrackerApp.getInstance().getChannelNameDuringMainPage();
                }
                int index = TrackerApp.getInstance().getSelectedMainTabIndex();
                //如果是-1，那么默认是首页tab_0
                if (-1 == index) {
                    index = 0;
                }
                MainTabPageEnum mtpe = MainTabPageEnum.fromTabIndex(index);
                String title = "";
                if (mtpe != null) {
                    title = mtpe.getTabDescription();
                }
                //获取当前模块名称
                module_path = getModuleValueBySelectedTabIndex(index, true);
                //Desc 前端页面描述
                desc_params = StringUtils.isNotBlank(title) ? title + (StringUtils.isNotBlank(channel_category) ? ("-" + channel_category) : "") : "";
            } else if (activity != null && activity.getClass().getName().matches("^.*Special.*$")) {
                desc_params = "专题";
            } else if (activity == null || !(activity instanceof NewsSecondActivity)) {
                // Every other non-main activity, or no activity at all, gets an empty prefix.
                desc_params = "";
            }
            // Function id, category and module are overwritten here. Newspaper name, page and date
            // are blanked, so values left by reading on the paper tab are not carried into a news
            // click record.
            aspectAppNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_A_1.getValue());
            aspectAppNewsBean.setCategoryId(TrackerApp.getInstance().getChannelIdDuringMainPage());
            aspectAppNewsBean.setModule(module_path);
            aspectAppNewsBean.setNewspaperName("");
            aspectAppNewsBean.setNewspaperPageName("");
            aspectAppNewsBean.setNewspaperDate("");
            aspectAppNewsBean.setStartTime(startTime);
            aspectAppNewsBean.setEndTime(endTime);
            aspectAppNewsBean.setPath(path);
            // The separator is always added, so an empty prefix gives a description that starts
            // with "-". Example: prefix "" and desc "abc" give "-abc".
            aspectAppNewsBean.setDesc(desc_params + "-" + desc);
            aspectAppNewsBean.setEvent(event);
            aspectAppNewsBean.setNewsId(info.getNewsId());
            aspectAppNewsBean.setUrl(info.getShareUrl());
        }

        // Reached only with a non-null info, because the null case returned earlier.
        if (StringUtils.isNotBlank(info.getShareUrl())) {
            aspectAppNewsBean.setUrl(info.getShareUrl());
        }


        return aspectAppNewsBean;
    }

    /**
     * Prepares the shared bean for a click that is not a news item. The funId comes from getFunId
     * using the class name, and the ad type from getFunIdType. The newsId is cleared and id is
     * stored as the ad id. Example: className "advertiseactivity" gives J_1 and the app-open ad
     * type; any other name gives F_1 and an empty ad type. Nothing is queued or sent here.
     */
    public static AspectAppNewsBean copyOnClickEventInfo2AspectAppNoNewsBean(Context context,
                                                                             String className,
                                                                             String id,
                                                                             String startTime, String endTime, String path, String classPath, String desc
    ) {
        AspectAppNewsBean aspectAppNewsBean = AspectAppNewsBean.getInstance(context == null ? AppApplication.getAppContext() : context);
        String funId = getFunId(context, className);
        aspectAppNewsBean.setFunId(funId);
        aspectAppNewsBean.setAdType(getFunIdType(funId));
        aspectAppNewsBean.setNewsId("");
        aspectAppNewsBean.setAdId(id);
        aspectAppNewsBean.setStartTime(startTime);
        aspectAppNewsBean.setEndTime(endTime);
        aspectAppNewsBean.setPath(path);
        aspectAppNewsBean.setClassPath(classPath);
        aspectAppNewsBean.setDesc(desc);


        return aspectAppNewsBean;
    }

    /**
     * Returns J_1 only when className equals AdvertiseActivity in any letter case. Any other name,
     * null included, gives F_1, because equalsIgnoreCase returns false for null.
     */
    public static String getFunId(Context context, String className) {
        String funId = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_F_1.getValue();

        if ("AdvertiseActivity".equalsIgnoreCase(className)) {
            funId = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_J_1.getValue();
        }
        return funId;
    }


    /**
     * Maps J_1 to the app-open ad type and J_2 to the end-of-news ad type. Any other id, null
     * included, gives an empty string. getFunId never returns J_2, so only the app-open type can
     * arise through copyOnClickEventInfo2AspectAppNoNewsBean.
     */
    public static String getFunIdType(String funId) {
        String adType = "";

        if (ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_J_1.getValue().equalsIgnoreCase(funId)) {
            adType = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_AD_TYPE_APP_OPEN_AD.getValue();
        } else if (ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_J_2.getValue().equalsIgnoreCase(funId)) {
            adType = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_AD_TYPE_APP_END_NEWS_AD.getValue();
        }
        return adType;
    }


    /**
     * Builds a readable page label from the simple class name of the foreground activity. With no
     * foreground activity it falls back to the context's simple class name, or "" when context is
     * null. For MainActivity it adds " > " and the tab name, plus " > " and the channel id label
     * on the home tab; an unmapped tab adds nothing. Example: MainActivity on the paper tab gives
     * "MainActivity > " followed by the NAME_20001 name.
     */
    public static String getCurrPageClass(Context context) {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null) {
            if (context != null && context.getClass() != null) {
                return context.getClass().getSimpleName();
            }
            return "";
        }

        StringBuilder sb = new StringBuilder();
        String className = activity.getClass().getSimpleName();

        sb.append(className);

        if (activity instanceof MainActivity) {
            int index = TrackerApp.getInstance().getSelectedMainTabIndex();
            String channelId = TrackerApp.getInstance().getChannelIdDuringMainPage();
            MainTabPageEnum mtpe = MainTabPageEnum.fromTabIndex(index);
            if (mtpe != null) {
                switch (mtpe) {
                    case TAB_A_HOME_NEWS:
                        sb.append(" > ");
                        sb.append(ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_10001.getName());
                        sb.append(" > ");
                        sb.append("频道ID=").append(channelId);
                        break;
                    case TAB_B_PAPER:
                        sb.append(" > ");
                        sb.append(ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_20001.getName());
                        break;
                    case TAB_C_DO_REPORT:
                        sb.append(" > ");
                        sb.append(ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_33001.getName());
                        break;
                    case TAB_D_CITY_CLUTER:
                        sb.append(" > ");
                        sb.append(ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_40001.getName());
                        break;
                    default:
                        sb.append("");
                        break;
                }
            } else {
                sb.append("");
            }
        } else if (isMatcherRegexSpecial(className)) {
            sb.append(" > ");
            sb.append(ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_14000.getName());
        }
        return sb.toString();
    }


    //拼接上级路径
    public static String getCurrPageBasePath(Context context) {
        // The path depends only on the tab index and channel id stored in TrackerApp, not on which
        // activity is in front. The activity only decides between this and the fallback, and on
        // the fallback context must be non-null. Example: home tab with channel 12 gives
        // <NEWS>/categoryId=12, the reporting tab gives <NEWS>/doReport, and an index with no enum
        // match gives "".
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null) {
            if (context.getClass() != null) {
                return context.getClass().getSimpleName();
            }
            return "";
        }

        StringBuilder sb = new StringBuilder();

        int index = TrackerApp.getInstance().getSelectedMainTabIndex();
        String channelId = TrackerApp.getInstance().getChannelIdDuringMainPage();
        MainTabPageEnum mtpe = MainTabPageEnum.fromTabIndex(index);
        if (mtpe != null) {
            switch (mtpe) {
                case TAB_A_HOME_NEWS:
                    sb.append(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue());
                    sb.append("/categoryId=").append(channelId);
                    break;
                case TAB_B_PAPER:
                    sb.append(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_PAPER.getValue());
                    break;
                case TAB_C_DO_REPORT:
                    sb.append(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue())
                            .append("/doReport");
                    break;
                case TAB_D_CITY_CLUTER:
                    sb.append(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue())
                            .append("/cityClusters/categoryId=").append(channelId).append("");
                    break;
                default:
                    sb.append("");
                    break;
            }
        } else {
            sb.append("");
        }

        return sb.toString();
    }


    /**
     * find() with a ^-anchored pattern means the simple name must start with "Special". A name
     * that only contains it elsewhere does not match. The pattern is compiled again on every call.
     */
    private static boolean isMatcherRegexSpecial(String str) {
        return Pattern.compile("^Special.*").matcher(str).find();
    }


    /**
     * 点击单条新闻事件数据存储
     */
    public static void sorOnclickEventUpdate(String className,
                                             boolean isAspectAppNewsBean,
                                             AspectAppNewsBean mAspectAppNewsBean) {
        // Nothing happens unless the flag is true and the bean is non-null. The start and end
        // times are saved first because setAspectSortInfo is given the current time for both. The
        // bean is queued with those click-time values and the class path, then the saved times are
        // put back, so the shared bean keeps its earlier page times.
        if (isAspectAppNewsBean && mAspectAppNewsBean != null) {
            String startTime = mAspectAppNewsBean.getStartTime();
            String endTime = mAspectAppNewsBean.getEndTime();
            mAspectAppNewsBean
                    .setAspectSortInfo(AppApplication.getInstance(),
                            System.currentTimeMillis() + "",
                            System.currentTimeMillis() + "",
                            mAspectAppNewsBean.getPath());
            mAspectAppNewsBean.setClassPath(className);
            TrackerApp.getInstance().addNewsClickEvent(mAspectAppNewsBean);
            mAspectAppNewsBean.setStartTime(startTime);
            mAspectAppNewsBean.setEndTime(endTime);

        }
    }

    /**
     * Prepares the shared bean as a page-view record for the selected main tab. If no tab is
     * stored yet (-1) and the activity is MainActivity, that activity's selected tab is first
     * written to TrackerApp. Each tab supplies event, module, category, path, title and class
     * path; an unmapped tab leaves them empty. Nothing is sent here.
     */
    public static AspectAppNewsBean showOrHideMainActivityInfo(Activity activity, String startTime, String endTime, String desc) {

        AspectAppNewsBean mAspectAppNewsBean = AspectAppNewsBean.getInstance(activity);
        int index = TrackerApp.getInstance().getSelectedMainTabIndex();

        if (-1 == index && (activity != null && activity instanceof MainActivity)) {
            //设置主页面的默认显示tab
            TrackerApp.getInstance().setSelectedMainTabIndex(((MainActivity) activity).getSelectedTabIndex());
            index = TrackerApp.getInstance().getSelectedMainTabIndex();
        }

        // Index 1 is compared as a literal. Only with index 1 and a non-blank newspaper name is
        // the reset skipped, which keeps the newspaper name, page name, date and path that the
        // paper branch below reads.
        if (!(1 == index && StringUtils.isNotBlank(mAspectAppNewsBean.getNewspaperName()))) {
            //清空保留数据内容,报刊阅读的内容除外
            mAspectAppNewsBean.resetAspectSortInfo();
        }

        // A blank startTime falls back to now. A blank endTime falls back to the end time already
        // on the bean, read after any reset above.
        String lastStartTime1 = StringUtils.isNotBlank(startTime) ? startTime : System.currentTimeMillis() + "";
        String lastEndTime = StringUtils.isNotBlank(endTime) ? endTime : mAspectAppNewsBean.getEndTime();

        // Function id stays F_1 for every tab. The tab values are passed to setAspectSortInfo
        // below with the description "<tab description> > <desc>", which starts with " > " when
        // the tab is unmapped.
        String fund_id = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_F_1.getValue();
        String desc_currentTab = "";
        String event_currentTab = "";
        String title_currentTab = "";
        String module_currentTab = "";
        String categoryId_currentTab = "";
        String path_currentTab = "";
        String classPath_currentTab = "";


        MainTabPageEnum mtpe = MainTabPageEnum.fromTabIndex(index);
        if (mtpe != null) {
            switch (mtpe) {
                // The category is the home channel id stored in TrackerApp, and the path is
                // <module>/cateid=<id>. Example: channel 12 gives <NEWS>/cateid=12. The key here
                // is cateid, while getCurrPageBasePath writes categoryId.
                case TAB_A_HOME_NEWS:
                    event_currentTab = ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_VIEW.getCode();
                    module_currentTab = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue();
                    categoryId_currentTab = TrackerApp.getInstance().getSELECTED_MAIN_HOME_PAGE_CHANNEL_ID();
                    desc_currentTab = "页面预览 > " + ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_10001.getName() + " 频道ID为 " + categoryId_currentTab + " 内容";
                    title_currentTab = ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_10001.getName();
                    path_currentTab = module_currentTab + "/cateid=" + categoryId_currentTab;
                    classPath_currentTab = "MainActivity" + " > " + "setSelectTab" + "(" + ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_10001.getName() + ")";
                    break;
                // The paper tab keeps the path already on the bean and builds its description from
                // the newspaper name, page name and date already present. These are there only if
                // earlier code set them and the reset above left them.
                case TAB_B_PAPER:
                    event_currentTab = ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_VIEW.getCode();
                    module_currentTab = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_PAPER.getValue();
                    title_currentTab = ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_20001.getName();
                    classPath_currentTab = "MainActivity" + " > " + "setSelectTab" + "(" + ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_20001.getName() + ")";
                    path_currentTab = mAspectAppNewsBean.getPath();
                    desc_currentTab = "页面预览 > " + ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_20001.getName() + " 报刊为： " + mAspectAppNewsBean.getNewspaperName() +
                            " > " + mAspectAppNewsBean.getNewspaperPageName() + " > " + mAspectAppNewsBean.getNewspaperDate();
                    break;
                case TAB_C_DO_REPORT:
                    event_currentTab = ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_VIEW.getCode();
                    module_currentTab = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue();
                    title_currentTab = ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_33001.getName();
                    path_currentTab = module_currentTab;
                    desc_currentTab = "页面预览 > " + ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_33001.getName();
                    classPath_currentTab = "MainActivity" + " > " + "setSelectTab" + "(" + ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_33001.getName() + ")";
                    break;
                // The city-cluster tab uses the fixed category 10834 instead of a stored channel
                // id. sendViewModuleDurationData, sendDurationChannelTimeLong and getItemNewsPath
                // use the same constant.
                case TAB_D_CITY_CLUTER:
                    event_currentTab = ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_VIEW.getCode();
                    module_currentTab = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue();
                    categoryId_currentTab = "10834";
                    desc_currentTab = "页面预览 > " + ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_40001.getName() + " 频道ID为 " + categoryId_currentTab + " 内容";
                    title_currentTab = ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_40001.getName();
                    path_currentTab = module_currentTab + "/cateid=" + categoryId_currentTab;
                    classPath_currentTab = "MainActivity" + " > " + "setSelectTab" + "(" + ASPECT_FUNCTION_MODAL_NAME_ENUM.FUNCTION_MODAL_NAME_40001.getName() + ")";
                    break;
                default:
                    break;
            }
        }

        //设置每个点击条目的名称
        mAspectAppNewsBean.setAspectSortInfo(fund_id,
                event_currentTab,
                module_currentTab,
                categoryId_currentTab,
                lastStartTime1,
                lastEndTime,
                path_currentTab,
                desc_currentTab + " > " + desc);
        mAspectAppNewsBean.setTitle(title_currentTab);
        mAspectAppNewsBean.setClassPath(classPath_currentTab);

        // Source "4" is set on every page-view record built by this method.
        mAspectAppNewsBean.setSource("4");
        return mAspectAppNewsBean;
    }

    /**
     * 是否响应onClick
     */
    public static boolean doNotRunOnClickViewEvent(String normalClassName, int viewId) {
        // Consumes one-shot flags raised elsewhere. The first flag found true is cleared and true
        // is returned; flags checked later stay set until a later call. A null normalClassName
        // skips the paper check even when its flag is set. A "PaperFragment" name returns true
        // whatever the flag holds, and still clears it.
        if (NewsItemOnclickAspect.nowNewsItemOnclickFlag) {
            NewsItemOnclickAspect.nowNewsItemOnclickFlag = false;
            return true;
        }

        if (NewsLikeOrCollectionOnclickAspect.newsLikeOrCollectionFunctionOnclickFlag) {
            NewsLikeOrCollectionOnclickAspect.newsLikeOrCollectionFunctionOnclickFlag = false;
            return true;
        }

        if (normalClassName != null && ("PaperFragment".equals(normalClassName)
                || PaperFragmentAspect.nowPaperOnclickNotNeedClickEventAspectFlag)) {
            PaperFragmentAspect.nowPaperOnclickNotNeedClickEventAspectFlag = false;
            return true;
        }
        return false;
    }


    /**
     * Maps a tab index to a module string, and any index without a tab mapping falls back to the
     * NEWS module. The boolean is passed straight to getModuleStr. Callers in this class pass true
     * when filling the module field and false when filling title or description text.
     */
    public static String getModuleValueBySelectedTabIndex(int index, boolean isGetModuleValue) {
        MainTabPageEnum mtpe = MainTabPageEnum.fromTabIndex(index);
        String module_name = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getModuleStr(isGetModuleValue);
        if (mtpe != null) {
            switch (mtpe) {
                case TAB_A_HOME_NEWS:
                    module_name = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getModuleStr(isGetModuleValue);
                    break;
                case TAB_B_PAPER:
                    module_name = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_PAPER.getModuleStr(isGetModuleValue);
                    break;
                case TAB_C_DO_REPORT:
                    module_name = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_XFJB.getModuleStr(isGetModuleValue);
                    break;
                case TAB_D_CITY_CLUTER:
                    module_name = ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_SZJQ.getModuleStr(isGetModuleValue);
                    break;
                default:
                    break;
            }
        }
        return module_name;
    }


    /**
     * Reports how long the user stayed on lastTabIndex and prepares the shared bean for
     * currShowTabIndex. The channel record of the tab being left is sent first. Then a module-view
     * record runs from the stored tab start time (now, if that is 0) to now, and the stored start
     * moves to now. Example: start 10,000 and end 25,500 ms give 15 seconds. Any exception is
     * logged and swallowed.
     */
    public static void sendViewModuleDurationData(Context context, int currShowTabIndex, int lastTabIndex) {
        try {
            //最后停留tab显示的channelId
            String channelId_Showing = null;
            // Category for the module-view record: the home channel id for home, "" for reporting,
            // the fixed 10834 for city cluster, and null for any other tab.
            if (lastTabIndex == MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex()) {
                channelId_Showing = TrackerApp.getInstance().getSELECTED_MAIN_HOME_PAGE_CHANNEL_ID();
            } else if (lastTabIndex == MainTabPageEnum.TAB_C_DO_REPORT.getTabIndex()) {
                String desc_ = "查看底部选项tab_" + MainTabPageEnum.TAB_C_DO_REPORT.getTabIndex() + " " + MainTabPageEnum.TAB_C_DO_REPORT.getTabDescription();
                channelId_Showing = "";
            } else if (lastTabIndex == MainTabPageEnum.TAB_D_CITY_CLUTER.getTabIndex()) {
                String desc_ = "查看底部选项tab_" + MainTabPageEnum.TAB_D_CITY_CLUTER.getTabIndex() + " " + MainTabPageEnum.TAB_D_CITY_CLUTER.getTabDescription();
                channelId_Showing = "10834";
            }

            // A stored start of 0 is replaced by the current time, so the reported duration comes
            // out as 0 seconds.
            long startTime_main = (TrackerApp.getInstance().getStartMainTabTime() == 0) ? System.currentTimeMillis() : TrackerApp.getInstance().getStartMainTabTime();
            long endTime_main = getSysCurrTimeMillisL();

            AspectAppNewsBean aspectCommonBean = AspectAppNewsBean.getInstance(context);
            //发送首页|城市圈|互动频道相关栏目停留时间
            sendDurationChannelTimeLong(context, currShowTabIndex, lastTabIndex, endTime_main, aspectCommonBean);
            //事件默认为停留查页面时间
            aspectCommonBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_MODULE_VIEW.getCode());
            aspectCommonBean.setCategoryId(channelId_Showing);
            //开始进入时间
            aspectCommonBean.setStartTime(startTime_main + "");
            //离开的结束时间
            aspectCommonBean.setEndTime(endTime_main + "");
            // The tab number in the text is 1-based: lastTabIndex 0 reads as the first tab.
            aspectCommonBean.setDesc("浏览 底部第" + (lastTabIndex + 1) + "个tab 【" + getModuleValueBySelectedTabIndex(lastTabIndex, false) + "】 持续时间为(单位：秒)：" + (millisecondsToSeconds(endTime_main - startTime_main)));
            aspectCommonBean.setTitle(getModuleValueBySelectedTabIndex(lastTabIndex, false));
            aspectCommonBean.setModule(getModuleValueBySelectedTabIndex(lastTabIndex, true));

            //路径为空时保留上次的页面路径
            aspectCommonBean.setPath(StringUtils.convertNullOrEmptyWithDefault(getCurrPageBasePath(context), aspectCommonBean.getPath()));
            // The stored tab start becomes this record's end time, so records for successive tabs
            // meet without gaps or overlaps.
            TrackerApp.getInstance().setStartMainTabTime(endTime_main);

            // When the module is not paper, the newspaper, paper, page, model and magazine ids on
            // the shared bean are cleared before sending.
            if (!ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_PAPER.getValue().equals(aspectCommonBean.getModule())) {
                //每次更换后把报刊的基本信息重置，防止上次报刊阅读基本信息被重用
                aspectCommonBean.setNewspaperName("");
                aspectCommonBean.setNewspaperDate("");
                aspectCommonBean.setPaperId("");
                aspectCommonBean.setPageId("");
                aspectCommonBean.setModelId("");
                aspectCommonBean.setMagazineId("");
            } else {
                AspectAppNewsBean clone = SerializationUtils.clone(aspectCommonBean);
                clone.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_VIEW.getCode());
            }

            /**设置12388 url*/
            String tempUrl = aspectCommonBean.getUrl();
            // The report URL is placed only for the send below. tempUrl keeps the previous value,
            // which is put back once the send call returns.
            if (lastTabIndex == MainTabPageEnum.TAB_C_DO_REPORT.getTabIndex()) {
                aspectCommonBean.setUrl(MAIN_BASE_REPORT_12388_URL);
            }

            /**清空视频播放类型*/
            aspectCommonBean.setVideoPlayType("");

            // The thread-pool send gets the result of SerializationUtils.clone, not the shared
            // bean. The url and module are then restored on the shared bean, the module set to
            // that of the tab now shown.
            TrackerApp.getInstance().useThreadPoolExecutor2Send(SerializationUtils.clone(aspectCommonBean));

            //换回来
            aspectCommonBean.setUrl(tempUrl);
            //还原
            aspectCommonBean.setModule(getModuleValueBySelectedTabIndex(currShowTabIndex, true));
        } catch (Exception e) {
            // A failure before the send call means no module record is sent, and the tab start
            // time may not have moved.
            LogUtils.loge("sendViewModuleDurationData has Exception is " + e.getLocalizedMessage());
        }
    }


    /***
     * 发送首页|城市圈|互动频道相关栏目列表停留时间
     * @param context
     * @param currShowTabIndex
     * @param lastTabIndex
     * @param endTime_main
     * @param aspectCommonBean
     */
    public static void sendDurationChannelTimeLong(Context context, int currShowTabIndex,
                                                   int lastTabIndex,
                                                   long endTime_main,
                                                   AspectAppNewsBean aspectCommonBean) {
        // Closes the channel-list timing of the tab being left. This happens only when leaving
        // home, reporting or city cluster for a different tab; staying on the same tab, or leaving
        // any other tab, does nothing. Passing -1 as currShowTabIndex counts as leaving. The
        // record stored for lastTabIndex in TrackerApp supplies the category, the start time and
        // the module.
        String channelId = null;
        int current_lastTabIndex = -1;
        if (currShowTabIndex != MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex() && lastTabIndex == MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex()) {
            current_lastTabIndex = MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex();
            channelId = null;
        } else if (currShowTabIndex != MainTabPageEnum.TAB_C_DO_REPORT.getTabIndex() && lastTabIndex == MainTabPageEnum.TAB_C_DO_REPORT.getTabIndex()) {
            current_lastTabIndex = MainTabPageEnum.TAB_C_DO_REPORT.getTabIndex();
            channelId = "";
        } else if (currShowTabIndex != MainTabPageEnum.TAB_D_CITY_CLUTER.getTabIndex() && lastTabIndex == MainTabPageEnum.TAB_D_CITY_CLUTER.getTabIndex()) {
            current_lastTabIndex = MainTabPageEnum.TAB_D_CITY_CLUTER.getTabIndex();
            channelId = "10834";
        }else{
            channelId = null;
            current_lastTabIndex = -1;
        }

        if (-1 != current_lastTabIndex) {
            AspectCurrAppNewsBeanTemp channelAspectCommonBean = TrackerApp.getInstance().getIndexChannelAspectAppNewsBeanMapData(lastTabIndex);
            // Without a stored record for the tab being left, nothing is sent.
            if (channelAspectCommonBean == null)
                return;
            // funId and desc are saved because the outgoing record overwrites them, and they are
            // restored afterwards. For home the channel id is taken from the stored record itself;
            // the other two tabs use the value chosen above ("" or 10834).
            String oldFunId = channelAspectCommonBean.getFunId();
            String oldDesc = channelAspectCommonBean.getDesc();

            //如果当前页面是首页
            if (current_lastTabIndex == MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex())
                channelId = channelAspectCommonBean.getCategoryId();

            // Requires a non-blank stored category and start time. Non-digits are stripped before
            // parsing. Example: start "t=5000" and end 17,500 give 12 seconds. If stripping leaves
            // an empty string, Long.parseLong throws NumberFormatException to the caller.
            if (channelAspectCommonBean != null &&
                    StringUtils.isNotBlank(channelAspectCommonBean.getCategoryId()) &&
                    StringUtils.isNotBlank(channelAspectCommonBean.getStartTime())) {
                //把底部pre屏幕的频道信息发送出去
                channelAspectCommonBean.setEndTime(endTime_main + "");
                channelAspectCommonBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_E_1.getValue());
                channelAspectCommonBean.setDesc("查看频道ID= " + channelId + " 持续时间为(单位：秒)：" + (millisecondsToSeconds(endTime_main - Long.parseLong(channelAspectCommonBean.getStartTime().replaceAll("\\D", "")))));
                channelAspectCommonBean.setCategoryId(channelId);
                // The outgoing record merges the shared bean with the channel record through
                // copyAspectTemp2AspectAppNewsBean. After it is queued, the channel record is
                // rearmed: end cleared, funId and desc restored, start set to this end time, event
                // set to category view, and path rebuilt as <module>/cateid=<channel id>.
                TrackerApp.getInstance().addNewsClickEvent(AspectCurrAppNewsBeanTemp.copyAspectTemp2AspectAppNewsBean(aspectCommonBean, channelAspectCommonBean));
                channelAspectCommonBean.setEndTime("");
                channelAspectCommonBean.setFunId(oldFunId);
                channelAspectCommonBean.setDesc(oldDesc);
                channelAspectCommonBean.setStartTime(endTime_main + "");
                channelAspectCommonBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_NEWS_CATEGORY_VIEW.getCode());
                channelAspectCommonBean.setPath(channelAspectCommonBean.getModule() + "/cateid=" + channelId);
                //最后更新存储的频道数据
                TrackerApp.getInstance().setCurrChannelAspectAppNewsBeanDataMap(lastTabIndex, channelAspectCommonBean);
                //重置当前tab记录的开始时间
                AspectCurrAppNewsBeanTemp channelAspectCommonBean_Index = TrackerApp.getInstance().getIndexChannelAspectAppNewsBeanMapData(currShowTabIndex);
                // The tab being entered starts its channel timing at the same instant, when a
                // record exists for it, so the two intervals meet.
                if (channelAspectCommonBean_Index != null) {
                    channelAspectCommonBean_Index.setStartTime(endTime_main + "");
                    TrackerApp.getInstance().setCurrChannelAspectAppNewsBeanDataMap(currShowTabIndex, channelAspectCommonBean_Index);
                }
            }
        }
    }


    /**
     * 毫秒转秒
     */
    public static long millisecondsToSeconds(long milliseconds) {
        // Integer division truncates toward zero: 1,999 ms gives 1, and -500 gives 0.
        return milliseconds / 1000;
    }

    /**
     * 设置自定义统计数据
     *
     * @param fund_id           功能
     * @param newsId            新闻id
     * @param desc_             描述
     * @param operationOrEvent  事件操作
     * @param title_            模块
     * @param begin_time        开始点击时间
     * @param end_time          结束点击时间
     * @param path_articleId    路径
     * @param path_desc         类路径
     */
    public static void sortDataInfo(String fund_id,
                                    String newsId,
                                    String desc_,
                                    String operationOrEvent,
                                    String title_,
                                    String begin_time,
                                    String end_time,
                                    String path_articleId,
                                    String path_desc) {
        // Sends a custom record by overwriting the shared bean for a moment. A snapshot is cloned
        // first. The user id is read from the shared-preferences key member_id (default ""), the
        // parameters are written in, the bean is queued, and the snapshot is applied back with
        // setAspectSortInfo. title_ goes to module, path_articleId to path and path_desc to class
        // path.
        AspectAppNewsBean mAspectAppNewsBean = AspectAppNewsBean.getInstance(AppApplication.getAppContext());
        AspectAppNewsBean tmpAspectAppNewsBean = SerializationUtils.clone(mAspectAppNewsBean);
        mAspectAppNewsBean.setUserId((String) SPUtils.get(AppApplication.getAppContext(), "member_id", ""));
        mAspectAppNewsBean.setStartTime(begin_time);
        mAspectAppNewsBean.setEndTime(end_time);
        mAspectAppNewsBean.setPath(path_articleId);
        mAspectAppNewsBean.setDesc(desc_);
        mAspectAppNewsBean.setModule(title_);
        mAspectAppNewsBean.setEvent(operationOrEvent);
        mAspectAppNewsBean.setFunId(fund_id);
        mAspectAppNewsBean.setNewsId(newsId);
        mAspectAppNewsBean.setClassPath(path_desc);
        TrackerApp.getInstance().addNewsClickEvent(mAspectAppNewsBean);

        //重置数据
        AspectAppNewsBean.getInstance().setAspectSortInfo(tmpAspectAppNewsBean);
    }


    //用于设置新闻，点赞路径
    public static String getItemNewsPath(String currPath) {
        // Prefixes the path with "[categoryId=<id>]-" on home (stored home channel id) or city
        // cluster (fixed 10834). Example: home channel 12 and "news/5" give
        // "[categoryId=12]-news/5". On another tab the result is just "news/5". A blank path with
        // a channel gives "[categoryId=12]-".
        StringBuffer newsPathF = new StringBuffer();
        int index = TrackerApp.getInstance().getSelectedMainTabIndex();
        //首页tab 需要拼接频道Id
        String channelId = "";
        if (index == MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex()) {
            channelId = TrackerApp.getInstance().getSELECTED_MAIN_HOME_PAGE_CHANNEL_ID();
        }

        //城市圈tab 使用固定频道Id
        if (index == MainTabPageEnum.TAB_D_CITY_CLUTER.getTabIndex()) {
            channelId = "10834";
        }


        if (StringUtils.isNotBlank(channelId)) {
            newsPathF.append("[");
            newsPathF.append("categoryId=");
            newsPathF.append(channelId);
            newsPathF.append("]");
            newsPathF.append("-");
        }
        if (StringUtils.isNotBlank(currPath)) {
            newsPathF.append(currPath);
        }
        return newsPathF.toString();
    }

    /***
     * 判断APP 是否同意协议
     */
    public static void checkAspectDataSendInit() {
        // Delegates to AppStatusUtils.hasAgreeAgreementInfoFlag with the application context.
        AppStatusUtils.hasAgreeAgreementInfoFlag(AppApplication.getAppContext());
    }


    /**
     * 设置基础部分新闻信息
     */
    public static AspectAppNewsBean setBaseNewsInfo(AspectAppNewsBean aspectAppNewsBean, OnClickItemNewsInfo info) {
        //------------------------------专题信息开始---------------------------------------
        aspectAppNewsBean.setIsSpecial(StringUtils.convertNullOrEmptyWithDefault(info.getIsSpecial(), ""));
        // Both arguments must be non-null. Null or empty info fields become "" through
        // convertNullOrEmptyWithDefault. Special mode, special column id and album id are always
        // blanked, so none of these can carry over from an earlier news item.
        aspectAppNewsBean.setSpecialMode("");
        aspectAppNewsBean.setSpecialId(StringUtils.convertNullOrEmptyWithDefault(info.getSpecialId(), ""));
        aspectAppNewsBean.setSpecialColumnId("");
        aspectAppNewsBean.setAlbumId("");
        //------------------------------专题信息结束---------------------------------------


        //------------------------------新闻（或专题>新闻）基本信息开始-----------------------
        aspectAppNewsBean.setNewsId(StringUtils.convertNullOrEmptyWithDefault(info.getNewsId(), ""));
        aspectAppNewsBean.setNewsType(StringUtils.convertNullOrEmptyWithDefault(info.getNewsType(), ""));
        aspectAppNewsBean.setTitle(StringUtils.convertNullOrEmptyWithDefault(info.getTitle(), ""));
        //------------------------------新闻（或专题>新闻）基本信息结束-----------------------

        //------------------------------URL基本信息开始-----------------------

        aspectAppNewsBean.setUrl(StringUtils.convertNullOrEmptyWithDefault(info.getShareUrl(), ""));
        //------------------------------URL基本信息结束-----------------------
        return aspectAppNewsBean;
    }


    /**
     * 获取 精确匹配的以 指定关键字结尾的path
     *
     * @param regexKeyWords （str）
     * @param path
     * @return 匹配的path，没有匹配时返回""
     */
    public static String regexPrefixPathKeyWords(String regexKeyWords, String path) {
        // The keyword goes into the pattern unescaped, so regex metacharacters in it act as regex
        // syntax. The greedy .* ends the match at the last "/<keyword>", whatever follows it.
        // Example: keyword "news" and path "a/news/b/news=3" give "a/news/b/news". The loop
        // returns on the first find, and a null path throws NullPointerException from
        // Pattern.matcher.
        String regEx = "^(.*/" + regexKeyWords + ")";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(path);
        while (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }


    /**
     * 获取 精确匹配的以 指定关键字结尾后面带有 ID的path
     *
     * @param regexKey （str）
     * @param path
     * @return 匹配的path，没有匹配时返回""
     */
    public static String getRegexEqualValuePath(String regexKey, String path) {
        // Needs "/<key>=" followed by at least one digit, and the group keeps every digit. The
        // greedy .* picks the last such segment. Example: key "categoryId" and path
        // "news/categoryId=12/x" give "news/categoryId=12"; "news/categoryId=abc" gives "".
        String regEx = "^(.*/" + regexKey + "=[0-9]+).*";
        // 编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(path);
        while (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }


    public static String replaceLastValue(String input, String newValue, String defaultValue) {
        // matches() needs the whole input to fit: the tail after the last "/" must be a word
        // ending in "Id", then "=" and a value without "/". Otherwise defaultValue is returned,
        // not the input. Example: "a/memberId=5/" ends in "/" and "x=5" has no ...Id key, so both
        // return the default.
        Pattern pattern = Pattern.compile(".*\\b(\\w+Id)=([^/]+)$");
        Matcher matcher = pattern.matcher(input);

        String result = defaultValue;
        if (matcher.matches()) {
            String lastParam = matcher.group(1); // 获取最后一个参数，例如 "memberId"

            // Only the value of the last parameter is replaced. For example, "a/x=5/memberId=5"
            // with new value 9 gives "a/x=5/memberId=9".
            result = input.substring(0, matcher.start(2)) + newValue + input.substring(matcher.end(2)); // 替换最后一个参数的值
        }
        return result;
    }


    /**
     * 发送底部首页Tab&城市圈&互动 新闻列表栏目 点击停留时间
     * (当MainActivity 切换Tab操作，Home退出操作，后台操作)
     */

    public static void sendDuringMainTabAndChannelTimeLong(Activity activity, boolean isAppIsRunInBackgroundFlag) {
        // Does nothing for a null activity or when no tab is stored (-1). With the flag true it
        // closes out the current tab and sends its data. With the flag false it sends nothing and
        // only restarts timers: the home tab start in HomeFragmentTabSelectionAspect, the stored
        // channel record's start for home, reporting and city cluster, and the main tab start
        // time.
        if (activity != null
                //当前选择Tab 不能为 -1
                && (-1 != TrackerApp.getInstance().getSelectedMainTabIndex())) {

            int onSelectMainTabIndex = TrackerApp.getInstance().getSelectedMainTabIndex();
            if (isAppIsRunInBackgroundFlag) {
                boolean isNest = (MainTabPageEnum.TAB_C_DO_REPORT.getTabIndex() == onSelectMainTabIndex
                        || MainTabPageEnum.TAB_D_CITY_CLUTER.getTabIndex() == onSelectMainTabIndex
                        || MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex() == onSelectMainTabIndex);
                if (isNest) {
                    AspectAppNewsBean aspectAppNewsBean = AspectAppNewsBean.getInstance(activity);
                    sendDurationChannelTimeLong(activity, -1, onSelectMainTabIndex, getSysCurrTimeMillisL(), aspectAppNewsBean);
                }
                // The same index is passed as current and last, so the sendDurationChannelTimeLong
                // call inside does nothing. The channel record was already closed just above with
                // -1.
                sendViewModuleDurationData(activity, onSelectMainTabIndex, onSelectMainTabIndex);

                //置为上次停留tab
                TrackerApp.getInstance().setSelectedMainTabIndex(onSelectMainTabIndex);
            } else {
                boolean isNest = MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex() == onSelectMainTabIndex ||
                        MainTabPageEnum.TAB_C_DO_REPORT.getTabIndex() == onSelectMainTabIndex ||
                        MainTabPageEnum.TAB_D_CITY_CLUTER.getTabIndex() == onSelectMainTabIndex;
                if (MainTabPageEnum.TAB_A_HOME_NEWS.getTabIndex() == onSelectMainTabIndex) {
                    // tabStartTime gets the current time as a string, and only when the home tab
                    // is selected.
                    HomeFragmentTabSelectionAspect.tabStartTime = getSysCurrTimeMillis();
                }
                //首页、城市圈、互动都需要重新开始停留时间
                if (isNest) {
                    AspectCurrAppNewsBeanTemp channelAspectCommonBean = null;
                    // Only an existing stored channel record gets a new start time; none is
                    // created here.
                    if (TrackerApp.getInstance().getCurrChannelAspectAppNewsBeanDataMap() != null && TrackerApp.getInstance().getIndexChannelAspectAppNewsBeanMapData(onSelectMainTabIndex) != null) {
                        channelAspectCommonBean = TrackerApp.getInstance().getIndexChannelAspectAppNewsBeanMapData(onSelectMainTabIndex);
                    }
                    if (channelAspectCommonBean != null) {
                        channelAspectCommonBean.setStartTime(getSysCurrTimeMillis());
                    }
                }
                // The main tab start time restarts for every tab, so the next module duration is
                // measured from this return.
                TrackerApp.getInstance().setStartMainTabTime(getSysCurrTimeMillisL());//还原最后时间
                TrackerApp.getInstance().setSelectedMainTabIndex(onSelectMainTabIndex);
            }
        }
    }


    /**
     * 启动APP 的相关信息
     *
     * @param appOpenType     1：冷启动；其它：热启动
     * @param startTime       单位毫秒
     * @param endTime         单位毫秒
     */
    public static AspectDbBaseInfo setStartAndClosAppAspectDbBaseInfo(
            AspectDbBaseInfo startAndClosApp,
            String appOpenType, String startTime, String endTime) {

        // A null input creates a new record with a random UUID as its db id and an empty
        // first-open flag. An existing record keeps its id and flag. Event and module are
        // overwritten with app-view and basic on every call.
        if (startAndClosApp == null) {
            startAndClosApp = new AspectDbBaseInfo();
            startAndClosApp.setDbId(UUID.randomUUID().toString());
            startAndClosApp.setAppFirstOpen("");
        }


        startAndClosApp.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode());
        startAndClosApp.setModule(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue());


        startAndClosApp.setStartTime(startTime);
        startAndClosApp.setEndTime(endTime);


        // The open type is stored only while endTime is blank, which is the start call. A later
        // call that has an end time keeps the type already stored.
        if (StringUtils.isBlank(endTime)) {
            startAndClosApp.setAppOpenType(appOpenType);
        }

        /**------------拼接path开始-----------*/
        StringBuilder path = new StringBuilder();
        path.append(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_BASIC.getValue());
        path.append("/").append(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_APP_VIEW.getCode());
        // The path is <BASIC>/<APP_VIEW> plus one more segment. That is the first-open code when
        // the stored flag is "1"; otherwise "cold_star" when appOpenType is "1" and "hot_star" for
        // anything else. Example: flag "" and type "2" end in "/hot_star". The type is read from
        // the argument even when it was not stored.
        if ("1".equals(startAndClosApp.getAppFirstOpen())) {
            path.append("/").append(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_BASE_APP_FIRST_OPEN.getCode());
        } else {
            path.append("/").append(("1".equals(appOpenType)) ? "cold_star" : "hot_star");
        }
        /**------------拼接path结束-----------*/

        startAndClosApp.setPath(path.toString());
        // Logs the whole record at error level through toString; nothing is sent from this method.
        LogUtils.loge("setStartAndClosAppAspectDbBaseInfo:==========not=sendNewsInfo====================" +
                "startAndClosAppAspectDbBaseInfo===" + startAndClosApp.toString());

        return startAndClosApp;
    }


    /**
     * 设置activity 透明层和部分界面进行 onpause 期间不需要发生点赞数据
     *
     * @param activity
     * @return true:忽略该界面
     */
    public static boolean ignoreAppLifecycleCallbacksActivityAspect(Activity activity) {
        // True for the welcome screen only while the agreement is not yet accepted. Also true for
        // AssistActivity, AdvertiseActivity, VideoStarActivity, SearchActivity and
        // ChannelActivity. Otherwise NewsSecondActivity is ignored only while
        // ASPECT_OPEN_SECOND_CHANNEL_ACTIVITY_SEND_FLAG is false, and every other activity, null
        // included, gives false.
        boolean ES = (((activity instanceof WelcomeActivity) && !AppStatusUtils.hasAgreeAgreementInfoFlag(activity)) || (activity instanceof AssistActivity)
                || (activity instanceof AdvertiseActivity) || (activity instanceof VideoStarActivity) ||
                (activity instanceof SearchActivity) || (activity instanceof ChannelActivity));
        if (ES)
            return true;
        //是否忽略二级新闻列表界面
        if (AopAspectConstant.ASPECT_OPEN_SECOND_CHANNEL_ACTIVITY_SEND_FLAG) {
            return false;
        } else if (activity instanceof NewsSecondActivity) {
            return true;
        } else {
            return false;
        }
    }

    //是否为点赞或收藏按钮
    public static boolean isOnclickLikeOrCollectView(int viewId) {
        // True only for the two resource ids iv_like and iv_collect.
        return (R.id.iv_like == viewId || R.id.iv_collect == viewId);
    }


    /**
     * activity 在onpause后，又跳转进入设置界面或者其它界面，点赞相关数据还保存
     *
     * @param activity
     * @return true:则不区分 false:没有区分
     */
    public static boolean onActivityPausedSendDataWithPerMainActivity(Activity activity) {
        return false;
    }
}
