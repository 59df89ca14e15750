/*
 * Shows the home screen's channel tabs. It fetches the user's channels and merges them with a
 * locally cached list, then fetches the full channel catalogue and builds one child fragment per
 * tab inside a ViewPager paired with a MyXTabLayout. Loading runs initView, getMyChannel,
 * getNewChannel, returnData and returnMineNewsChannels in that order, writing the SPUtils keys
 * CHANNEL_MINE (tabs shown) and CHANNEL_MORE (catalogue minus shown tabs) along the way. The
 * static setCurrentItem carries the chosen tab across these calls, page callbacks and RxManager
 * events. Header clicks pass through an AspectJ around-advice that records each click after it
 * runs.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.HomeFragmentTabSelectionAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.mine.SettingActivity;
import gzrb.gzdis.gov.ui.activity.news.ChannelActivity;
import gzrb.gzdis.gov.ui.activity.news.SearchActivity;
import gzrb.gzdis.gov.ui.fragment.CurrentPoliticsFragment;
import gzrb.gzdis.gov.ui.fragment.NewsFragment;
import gzrb.gzdis.gov.ui.fragment.PoliticiansFragment;
import gzrb.gzdis.gov.ui.fragment.WebviewFragment;
import gzrb.gzdis.gov.ui.fragment.tianyan.TianyanNoChanelNewsFragment;
import gzrb.gzdis.gov.ui.fragment.xtabbase.BaseCustomIconXTabFragmentAdapter;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.ListUtil;
import gzrb.gzdis.gov.utils.MyHomePageThemLoaderUtil;
import gzrb.gzdis.gov.utils.MyUtils;
import gzrb.gzdis.gov.widget.myxtab.CustomIconXTabItemBean;
import gzrb.gzdis.gov.widget.myxtab.MyXTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscriber;
import rx.functions.Action1;

public class HomeFragmentNews extends BaseFragment  {
    /**
     * Join point descriptors built once in ajc$preClinit, one each for showItemViewPage,
     * onHomePageMyXTabLayoutTabSelected and onClick. Factory.makeJP uses them on every call to
     * those methods.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private Context mContext;
    /**
     * Static, so one selected index is shared by every instance and outlives a rebuilt view. It is
     * written by initView, onPageSelected, showItemViewPage and the tab-jump event.
     */
    private static int setCurrentItem=0;
    /**
     * True asks for dark status bar text. updateHeaderImgBgHeight sets it from the app config and
     * posts it on the RxManager event that initPresenter listens to.
     */
    public boolean homePageStatusIsBlackFlag=true;
    View mViewStatusBar;
    /**
     * 状态栏导航底部黑线
     */
    View mHeaderBottomLine;
    ImageView mHeaderImgBg;
    ImageView headerTextImg;
    ImageButton headerImgSearchIcon;
    /**
     * 我的
     */
    ImageView headerImgMineIcon;
    /**
     * 频道列表
     */
    ImageView headerImgListAddIcon;
    /**
     * top2区域，包括按钮等
     */
    LinearLayout mHeaderTop2Ll;
    /**
     * 头部区域1，包括标题,头部背景等
     */
    RelativeLayout mHeaderTop1Ll;

    /**
     * 头部区域1，包括标题,头部背景等
     */
    RelativeLayout mHeaderTop1LlStyle1;
    MyXTabLayout tabs;
    ViewPager viewPager;
    LoadingTip loadedTip;
    private BaseCustomIconXTabFragmentAdapter fragmentAdapter;
    ArrayList<NewsChannelInfo.CategoryListEntity> refresh;
    private   int   ugcTabIndex=-1;
    /**
     * Header image height as first read from the layout, captured once. Each later resize adds the
     * status bar height to this base rather than to the already enlarged height.
     */
    private Integer headerImgBgBaseHeight;
    int oldselectedIndex;
    /**
     * Both indexes start at the shared setCurrentItem value as it stands when the instance is
     * created.
     */
    int newselectedIndex = oldselectedIndex = setCurrentItem;

    static {
        ajc$preClinit();
    }

    /**
     * 初始化切面织入所需的连接点静态信息
     */
    private static void ajc$preClinit() {
        // The last makeMethodSig argument of each call is a line number in the source the join
        // point describes.
        Factory factory = new Factory("HomeFragmentNews.java", HomeFragmentNews.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showItemViewPage", "gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews",
                        "int:boolean", "position:smoothScroll", "", "void"), 553);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onHomePageMyXTabLayoutTabSelected",
                        "gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews", "gzrb.gzdis.gov.widget.myxtab.MyXTabLayout$Tab",
                        "tab", "", "void"), 779);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews",
                        "android.view.View", "view", "", "void"), 793);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_qlgz;
    }


    @Override
    public void initPresenter() {
        // Events on this key change the status bar text colour. updateHeaderImgBgHeight posts here
        // on every resize, so the status bar follows the header theme.
        mRxManager.on("START_APP_USER_SELECTED_TAB_COLOR_104EC6", new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                homePageStatusIsBlackFlag = b;
                StatusBarCompat.setStatusBarDarkFont(getActivity(), homePageStatusIsBlackFlag);
            }
        });

        // getActivity can be null here, so the context stored in onAttach is cast to Activity as a
        // fallback.
        StatusBarCompat.setStatusViewAttr((getActivity() == null ? (Activity) mContext : getActivity()), mViewStatusBar
                , 0);
        StatusBarCompat.setStatusBarDarkFont((getActivity() == null ? (Activity) mContext : getActivity()), homePageStatusIsBlackFlag);
        this.changeHomeFragmentThemeStyleDefaultOrGrayWhite();
    }

    /**
     * Jumps to a tab with a smooth scroll. The tab-jump event in doRxManagerFun uses this path.
     */
    public void setitemposition(int note){
        showItemViewPage(note,true);
    }

    @Override
    public void initView() {
        doRxManagerFun();
        // A saved index is restored only when the saved name is exactly "tyh". onPageSelected
        // always saves an empty name, so a tab picked by swiping is not restored and the next
        // start shows tab 0. For example, a saved name of "" and index 3 gives setCurrentItem 0.
        String  selectedTabIndexName= (String) SPUtils.get(getActivity(), "selectedTabIndexName","");
        int  selectedTabIndex= (Integer) SPUtils.get(getActivity(), "selectedTabIndex",1);
        if (selectedTabIndexName == null || "".equals(selectedTabIndexName) || !"tyh".equals(selectedTabIndexName)) {
            setCurrentItem=0;
        }else {
            setCurrentItem=selectedTabIndex;
        }
        // The loading indicator stays until getMyChannel or getNewChannel reports success or
        // failure.
        showLoading(loadedTip);
        getMyChannel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and the header height is recomputed from the stored base each
        // time. Repeated resumes therefore do not grow the header.
        updateHeaderImgBgHeight();
        String  channelName = (String) SPUtils.get(getActivity(), "FLOAT_WINDOW_CHECKED_CHANNEL_NAME", "");
        // When the last channel seen was this named channel, the floating player service is
        // started with false and the theme refresh is skipped.
        if (!"".equals(channelName) && channelName != null &&  "贵州政要".equals(channelName)){
            ((MainActivity)getActivity()).startFloatMusicWindowService(false, "");
        }else {
            this.changeHomeFragmentThemeStyleDefaultOrGrayWhite();
        }

        // Analytics page and session tracking runs only after the user has accepted the agreement.
        // onPause uses the same check, so start and end calls stay paired.
        if (AppStatusUtils.hasAgreeAgreementInfoFlag(getActivity())){
            MobclickAgent.onPageStart("HomeFragment");
            MobclickAgent.onResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppStatusUtils.hasAgreeAgreementInfoFlag(getActivity())){
            MobclickAgent.onPageEnd("HomeFragment");
            MobclickAgent.onPause(getActivity());
        }
    }

    /**
     * 和普通的fragment实现方式有区别，
     * 当使用hide(Fragment)和show(Fragment)的时候，相应的对应的fragment只回调此方法，
     * 其他的比如onResume、onPause、onStart、onStop、onCreate、onDestory以及和它有关的生命周期方法都不会回调。
     *
     * @param hidden true 隐藏 false 代表显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden-to-shown change matters, because hide and show do not trigger onResume.
        // The same channel-name check as onResume decides whether to refresh the theme.
        if (!hidden) {
            String channelName = (String) SPUtils.get(getActivity(), "FLOAT_WINDOW_CHECKED_CHANNEL_NAME", "");
            if (!"".equals(channelName) && channelName != null &&  "贵州政要".equals(channelName)){
            }else {
                this.changeHomeFragmentThemeStyleDefaultOrGrayWhite();
            }
        }
    }

    /**
     * @Desc 获取我的频道栏目
     */
    private void getMyChannel() {
        // The tab header stays hidden until returnMineNewsChannels has built the tabs.
        mHeaderTop1Ll.setVisibility(View.GONE);
        String curCityName = (String) SPUtils.get(getActivity(), "city", "贵阳");
        // Sends the token, the saved city (with a default city when none is stored) and the app
        // version. The reply is the server's own channel list for this user.
        Api.getInstance(getActivity()).getMyChanel(new Subscriber<NewsChannelInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(NewsChannelInfo newsChannelInfo) {
                // A null reply or an empty category list is treated as a failure and shows the
                // error tip.
                if (newsChannelInfo != null && !CollectionUtils.isNullOrEmpty(newsChannelInfo.getCategory_list())) {
                    try {
                        // When a token exists, the server list replaces the cache as it is.
                        // Without a token, the server list is merged into the cached list first.
                        if (!TextUtils.isEmpty(MyUtils.getToken(getActivity()))) {
                            SPUtils.saveObject(getActivity(), "CHANNEL_MINE", newsChannelInfo.getCategory_list());
                            HomeFragmentNews.this.getNewChannel();
                        } else {
                            // The refresh field keeps the server list for returnData's no-token
                            // branch, which adds to it. The logged-in branch never assigns it.
                            refresh = new ArrayList<>();
                            refresh.addAll(newsChannelInfo.getCategory_list());
                            ArrayList<NewsChannelInfo.CategoryListEntity> newsChannelInfoList = (ArrayList<NewsChannelInfo.CategoryListEntity>) SPUtils.readObject(getActivity(), "CHANNEL_MINE");
                            if (CollectionUtils.isNullOrEmpty(newsChannelInfoList)) {
                                SPUtils.saveObject(getActivity(), "CHANNEL_MINE", newsChannelInfo.getCategory_list());
                                newsChannelInfoList = (ArrayList<NewsChannelInfo.CategoryListEntity>) SPUtils.readObject(getActivity(), "CHANNEL_MINE");
                            } else {
                                // Cached entries are walked from the end so removals do not shift
                                // indexes still to be visited. A cached fixed entry (cate_fixed
                                // "1") is removed whatever its id. A non-fixed entry is removed
                                // when its id appears in the server list. For example, cache [A
                                // fixed, B, C] with server [A, B] leaves [C], and appending the
                                // server list gives [C, A, B].
                                if (!CollectionUtils.isNullOrEmpty(refresh) && (refresh != null) && refresh.size() > 0) {
                                    for (int i = 0; i < refresh.size(); i++) {
                                        if (!CollectionUtils.isNullOrEmpty(newsChannelInfoList)) {
                                            for (int j = newsChannelInfoList.size() - 1; j >= 0; j--) {
                                                if (!newsChannelInfoList.get(j).getCate_fixed().equals("1")) {
                                                    if (newsChannelInfoList.get(j).getCate_id().equals(refresh.get(i).getCate_id())) {
                                                        newsChannelInfoList.remove(j);
                                                    }
                                                } else {
                                                    if (newsChannelInfoList.get(j).getCate_fixed().equals("1")) {
                                                        newsChannelInfoList.remove(j);
                                                    }
                                                }
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                                // User-kept non-fixed channels come first, then the server's list.
                                newsChannelInfoList.addAll(refresh);
                            }
                            SPUtils.saveObject(getActivity(), "CHANNEL_MINE", newsChannelInfoList);
                            HomeFragmentNews.this.getNewChannel();
                        }
                    } catch (Exception e) {
                        // Any exception during the merge ends loading with the error tip, the same
                        // as an empty reply.
                        LogUtils.loge(" HomeFragment=======》getMyChannel 异常(重新请求我的频道)：" + e.getLocalizedMessage());
                        stopLoading(loadedTip);
                        showErrorTip();
                    }
                } else {
                    stopLoading(loadedTip);
                    showErrorTip();
                }
            }
        }, MyUtils.getToken(getActivity()), curCityName, AppStatusUtils.getVersionNum());
    }

    /**
     * @Desc 获取全部频道列表
     */
    private void getNewChannel() {
        // Fetches the full channel catalogue by app version. returnData then splits it into shown
        // and more channels.
        Api.getInstance(getActivity()).getChanel(
                new Subscriber<NewsChannelInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading(loadedTip);
                        HomeFragmentNews.this.showErrorTip();
                        // On this specific tab-layout error with the network up, an empty list is
                        // posted on NEWS_CHANNEL_CHANGED so listeners can react to the channel
                        // change.
                        if (StringUtils.isNotBlank(e.getLocalizedMessage())&& (e.getLocalizedMessage().contains("xtablayout.XTabLayout$"))&& NetWorkUtils.isNetConnected(getActivity())) {
                            mRxManager.post("NEWS_CHANNEL_CHANGED", new ArrayList<NewsChannelInfo.CategoryListEntity>());
                        }
                    }

                    @Override
                    public void onNext(NewsChannelInfo newsChannelInfo) {
                        stopLoading(loadedTip);
                        if (null != newsChannelInfo) {
                            HomeFragmentNews.this.returnData(newsChannelInfo);
                        }
                    }
                }, AppStatusUtils.getVersionNum()
        );
    }

    public void showErrorTip() {
        // Retrying reruns initView, which re-reads the saved tab and starts the whole load again.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            mHeaderTop1Ll.setVisibility(View.GONE);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    HomeFragmentNews.this.initView();
                }
            });
        }
    }

    private void returnData(NewsChannelInfo newsChannelInfo) {
        // Reads back the list getMyChannel just saved. It passes through
        // ListUtil.removeRepeatObjectListByObjId, and only a non-empty result counts as having
        // channels.
        ArrayList<NewsChannelInfo.CategoryListEntity> newsChannelInfoList = (ArrayList<NewsChannelInfo.CategoryListEntity>) SPUtils.readObject(getActivity(), "CHANNEL_MINE");
        boolean mineNewsChannelIsNull = true;
        ArrayList<NewsChannelInfo.CategoryListEntity> newsChannelInfoListBuff = new ArrayList<>();
        if (!CollectionUtils.isNullOrEmpty(newsChannelInfoList)) {
            newsChannelInfoListBuff.addAll(ListUtil.removeRepeatObjectListByObjId(newsChannelInfoList));
            mineNewsChannelIsNull = CollectionUtils.isNullOrEmpty(newsChannelInfoListBuff);
        }
        if (mineNewsChannelIsNull) {
            LogUtils.logi("HomeFragment==>returnData method======》适配频道内容列表数据前，列表无数据");
            stopLoading(loadedTip);
            if (loadedTip != null) {
                // With no channels the empty state is shown. Its reload restarts from getMyChannel
                // without re-reading the saved tab.
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                    @Override
                    public void reload() {
                        HomeFragmentNews.this.getMyChannel();
                    }
                });
            }
        } else {
            // Logged in: the cached list becomes the tabs as is. Every catalogue entry with a
            // shown id is then removed, and the rest is saved as CHANNEL_MORE for the channel
            // editor.
            if (!TextUtils.isEmpty(MyUtils.getToken(getActivity()))) {
                returnMineNewsChannels(newsChannelInfoListBuff);
                SPUtils.saveObject(getActivity(), "CHANNEL_MINE", newsChannelInfoListBuff);
                for (int i = 0; i < newsChannelInfoListBuff.size(); i++) {
                    for (int j = 0; j < newsChannelInfo.getCategory_list().size(); j++) {
                        if (newsChannelInfoListBuff.get(i).getCate_id().equals(newsChannelInfo.getCategory_list().get(j).getCate_id())) {
                            newsChannelInfo.getCategory_list().remove(j);
                        }
                    }
                }
                SPUtils.saveObject(getActivity(), "CHANNEL_MORE", newsChannelInfo.getCategory_list());
            } else {
                // Not logged in: refresh already holds the server list. The catalogue copy of each
                // non-fixed cached channel is appended, so a cached channel the catalogue no
                // longer offers is dropped. For example, refresh [A, B] with cached non-fixed [C,
                // B] becomes [A, B, C, B] before the repeat-removal call.
                for (int i = 0; i < newsChannelInfoListBuff.size(); i++) {
                    for (int j = 0; j < newsChannelInfo.getCategory_list().size(); j++) {
                        if (!newsChannelInfoListBuff.get(i).getCate_fixed().equals("1")) {
                            if (newsChannelInfoListBuff.get(i).getCate_id().equals(newsChannelInfo.getCategory_list().get(j).getCate_id())) {
                                refresh.add(newsChannelInfo.getCategory_list().get(j));
                            }
                        }
                    }
                }
                ArrayList<NewsChannelInfo.CategoryListEntity> refreshNoReapt = new ArrayList<>();
                refreshNoReapt.addAll(ListUtil.removeRepeatObjectListByObjId(refresh));
                refresh.clear();
                refresh.addAll(refreshNoReapt);
                // The tabs are built from refresh, and refresh then replaces CHANNEL_MINE. After
                // that, the catalogue minus those ids is saved as CHANNEL_MORE.
                returnMineNewsChannels(refresh);
                SPUtils.saveObject(getActivity(), "CHANNEL_MINE", refresh);
                for (int i = 0; i < refresh.size(); i++) {
                    for (int j = 0; j < newsChannelInfo.getCategory_list().size(); j++) {
                        if (refresh.get(i).getCate_id().equals(newsChannelInfo.getCategory_list().get(j).getCate_id())) {
                            newsChannelInfo.getCategory_list().remove(j);
                        }
                    }
                }
                SPUtils.saveObject(getActivity(), "CHANNEL_MORE", newsChannelInfo.getCategory_list());
            }
        }
    }

    private void returnMineNewsChannels(ArrayList<NewsChannelInfo.CategoryListEntity> newsChannelInfoList) {
        // Tab positions follow list order, and each tab gets exactly one fragment at the same
        // index. The adapter depends on this pairing.
        mHeaderTop1Ll.setVisibility(View.VISIBLE);
        List<String> titleList = new ArrayList<>();
        List<CustomIconXTabItemBean> tabTitleList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < newsChannelInfoList.size(); i++) {
            titleList.add(newsChannelInfoList.get(i).getCate_name());
            this.changeHomeFragmentThemeStyleDefaultOrGrayWhite();
            CustomIconXTabItemBean customIconXTabItemBean = new CustomIconXTabItemBean();
            customIconXTabItemBean.setTabId(newsChannelInfoList.get(i).getCate_id());
            customIconXTabItemBean.setPosition(i);
            customIconXTabItemBean.setTabName(newsChannelInfoList.get(i).getCate_name());
            customIconXTabItemBean.setShowTextFlag(true);
            customIconXTabItemBean.setExtStr1(newsChannelInfoList.get(i).getCate_fixed());
            // A tab whose top image flag is "1" with a non-blank image address shows that remote
            // image instead of its name.
            if ("1".equals(newsChannelInfoList.get(i).getShow_img_top_l()) && StringUtils.isNotBlank(newsChannelInfoList.get(i).getImg_top_l())) {
                customIconXTabItemBean.setTabImagBgUrl(newsChannelInfoList.get(i).getImg_top_l());
                customIconXTabItemBean.setNetUrlFlag(true);
                customIconXTabItemBean.setShowTextFlag(false);
            }
            tabTitleList.add(customIconXTabItemBean);
            titleList.add(newsChannelInfoList.get(i).getCate_name());
            this.changeHomeFragmentThemeStyleDefaultOrGrayWhite();
            // The style checks run before the id checks. A channel whose cate_style is "1" or "5"
            // gets that fragment type even if its id matches one of the cases below.
            if ("1".equals(newsChannelInfoList.get(i).getCate_style())) {
                PoliticiansFragment politiciansFragment = new PoliticiansFragment();
                fragments.add(politiciansFragment);
                restPoliticiansFragmentThemeStyleDefault();
            } else if ("5".equals(newsChannelInfoList.get(i).getCate_style())) {
                // Style "5" fragments receive the pager's current on-screen top y coordinate. The
                // x value is read but not passed on.
                int[] location = new int[2];
                viewPager.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                TianyanNoChanelNewsFragment tianyanNoChanelNewsFragment = new TianyanNoChanelNewsFragment(top);
                Bundle bundle = new Bundle();
                NewsChannelInfo.CategoryListEntity entity = newsChannelInfoList.get(i);
                bundle.putSerializable("info", entity);
                tianyanNoChanelNewsFragment.setArguments(bundle);
                fragments.add(tianyanNoChanelNewsFragment);
            } else if ("10799".equals(newsChannelInfoList.get(i).getCate_id())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowTitleBarFlag", false);
                // The page address is the named system property plus a fixed path, with a built-in
                // base used when the property is unset.
                String url1 = System.getProperty("gzrb.newsapi.base", "https://news-api.example/") + "djfg/index.html#/xxgk";
                bundle.putString("url", url1);
                bundle.putString("title", newsChannelInfoList.get(i).getCate_name());
                WebviewFragment webviewFragment = new WebviewFragment();
                webviewFragment.setArguments(bundle);
                fragments.add(webviewFragment);
            } else if("10802".equals(newsChannelInfoList.get(i).getCate_id())){
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowTitleBarFlag", false);
                String url1 = System.getProperty("gzrb.newsapi.base", "https://news-api.example/") + "djfg/index.html#/home";
                bundle.putString("url", url1);
                bundle.putString("title", newsChannelInfoList.get(i).getCate_name());
                LawRuleNewsFragment lawRuleNewsFragment = new LawRuleNewsFragment();
                lawRuleNewsFragment.setArguments(bundle);
                fragments.add(lawRuleNewsFragment);
            }else if ("10788".equals(newsChannelInfoList.get(i).getCate_id())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowTitleBarFlag", false);
                String url1 = System.getProperty("gzrb.ccdi.base", "http://people.ccdi.gov.cn/") + "h5";
                bundle.putString("url", url1);
                bundle.putString("title", newsChannelInfoList.get(i).getCate_name());
                LawRuleNewsFragment lawRuleNewsFragment = new LawRuleNewsFragment();
                lawRuleNewsFragment.setArguments(bundle);
                fragments.add(lawRuleNewsFragment);
            } else if ("10789".equals(newsChannelInfoList.get(i).getCate_id())) {
                Bundle bundle = new Bundle();
                bundle.putString("parentChannelId", newsChannelInfoList.get(i).getCate_id());
                bundle.putString("parentChannelName", newsChannelInfoList.get(i).getCate_name());
                // The second-level category list is passed as a Serializable, so the list object
                // itself must be serializable.
                bundle.putSerializable("tabClass2", (Serializable) newsChannelInfoList.get(i).getClass2());
                CurrentPoliticsFragment currentPoliticsFragment = new CurrentPoliticsFragment();
                currentPoliticsFragment.setArguments(bundle);
                fragments.add(currentPoliticsFragment);
            }  else {
                fragments.add(createListFragments(newsChannelInfoList.get(i)));
            }
        }
        // The page-change listener is attached before the adapter is set, so the first page change
        // is already observed. The pager then opens on the shared selected index without
        // animation.
        fragmentAdapter = new BaseCustomIconXTabFragmentAdapter(getChildFragmentManager(), fragments, tabTitleList);
        setPageChangeListener();
        viewPager.setAdapter(fragmentAdapter);
        tabs.setupWithViewPager(viewPager);
        showItemViewPage(setCurrentItem,false);
    }

    public void showItemViewPage(int selectedIndex, boolean smoothScroll) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(selectedIndex), Conversions.booleanObject(smoothScroll));
        try {
            // The shared index is updated before the pager moves. The finally block reports the
            // selection to HomeFragmentTabSelectionAspect even when setCurrentItem throws.
            setCurrentItem = selectedIndex;
            viewPager.setCurrentItem(selectedIndex, smoothScroll);
        } finally {
            HomeFragmentTabSelectionAspect.aspectOf().afterSetCurrentItem(joinPoint, this, selectedIndex, smoothScroll);
        }
    }

    /**
     * 更新头部背景高度，加上状态栏高度
     */
    public void updateHeaderImgBgHeight() {
        if (tabs != null) {
            // Delayed 20 ms on the tab view's queue, so the header's layout params are read after
            // the posting call returns. The null check covers a view that was unbound in the
            // meantime.
            tabs.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mHeaderImgBg != null) {
                        ViewGroup.LayoutParams layoutParams = mHeaderImgBg.getLayoutParams();
                        if (headerImgBgBaseHeight == null) {
                            headerImgBgBaseHeight = layoutParams.height;
                        }
                        // For example, a base of 200 px and a 60 px status bar give 260 px on
                        // every call, never 320.
                        layoutParams.height = headerImgBgBaseHeight + StatusBarCompat.getStatusBarHeight(getActivity());
                        Context context = getActivity() != null ? getActivity() : AppApplication.getAppContext();
                        // Inside this branch the flag is true, so each colour ternary resolves to
                        // xtab_selected_color: a white header with dark icons and dark status bar
                        // text. The other branch uses the header bitmap, white icons and light
                        // status bar text.
                        if (AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6) {
                            homePageStatusIsBlackFlag = true;
                            mRxManager.post("START_APP_USER_SELECTED_TAB_COLOR_104EC6", homePageStatusIsBlackFlag);
                            mHeaderImgBg.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_all_white));
                            MyHomePageThemLoaderUtil.setHomePageHeaderDefaultThemValue(context, mHeaderImgBg, headerTextImg, headerImgSearchIcon, headerImgMineIcon, headerImgListAddIcon
                                    , context.getResources().getColor(AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.color.xtab_selected_color : R.color.tyxw_xtab_selected_color)
                                    , context.getResources().getColor(AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.color.xtab_selected_color : R.color.tyxw_xtab_selected_color)
                                    , context.getResources().getColor(!AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.color.tyxw_xtab_selected_color : R.color.xtab_selected_color),
                                    tabs, mHeaderTop2Ll, context.getResources().getDrawable(R.drawable.bg_shadow_top_in_light_gray));
                        } else {
                            homePageStatusIsBlackFlag = false;
                            mRxManager.post("START_APP_USER_SELECTED_TAB_COLOR_104EC6", homePageStatusIsBlackFlag);

                            // The decoded bitmap is applied only when decoding succeeds. Otherwise
                            // the previous image stays.
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_home_header2);
                            if (bitmap != null) {
                                mHeaderImgBg.setImageBitmap(bitmap);
                            }
                            MyHomePageThemLoaderUtil.setHomePageHeaderThemStyle(context, mHeaderImgBg, null, 0, headerTextImg, null
                                    , Color.parseColor("#ffffff")
                                    , headerImgSearchIcon
                                    , Color.parseColor("#ffffff")
                                    , headerImgMineIcon
                                    , Color.parseColor("#ffffff")
                                    , headerImgListAddIcon
                                    , Color.parseColor("#ffffff")
                                    , Color.parseColor("#ffffff")
                                    , Color.parseColor("#ffffff")
                                    , Color.parseColor("#ffffff")
                                    , tabs, mHeaderTop2Ll, context.getResources().getDrawable(R.drawable.trans_bg));
                        }
                        // The new height takes effect only once the modified params are set back
                        // on the view.
                        mHeaderImgBg.setLayoutParams(layoutParams);
                    }
                }
            }, 20);
        }

    }

    private NewsFragment createListFragments(NewsChannelInfo.CategoryListEntity newsChannelInfoList) {
        NewsFragment newsFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", newsChannelInfoList);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        try {
            view = super.onCreateView(inflater, container, savedInstanceState);
            // Views must be bound here before initView or initPresenter touch any view field. The
            // finally block notifies the tab-selection aspect even if inflating fails.
            ButterKnife.bind(this, view);
        } finally {
            HomeFragmentTabSelectionAspect.aspectOf().HomeFragmentNewsCreateViewPointcut();
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach(Context) already stores the context, so this override stores it only on
        // platforms before API 23.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    private void setPageChangeListener() {
        // The activity is captured once and cast to MainActivity, so this fragment must be hosted
        // by MainActivity.
        final MainActivity mainAct = (MainActivity) getActivity();
        tabs.addOnTabSelectedListener(new MyXTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MyXTabLayout.Tab tab) {
                HomeFragmentNews.this.onHomePageMyXTabLayoutTabSelected(tab);
            }

            @Override
            public void onTabUnselected(MyXTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(MyXTabLayout.Tab tab) {
            }

        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs repeatedly while a page scrolls. Each call reapplies the theme, switches
                // the floating player by the current tab's name and saves that name for onResume
                // and onHiddenChanged.
                if (tabs == null || tabs.getTabCount() <= 0) {
                    return;
                }
                changeHomeFragmentThemeStyleDefaultOrGrayWhite();
                String channelName = tabs.getTabAt(position).getText().toString();
                if ("贵州政要".equals(channelName)) {
                    mainAct.startFloatMusicWindowService(false, "");
                    restPoliticiansFragmentThemeStyleDefault();
                } else {
                    mainAct.startFloatMusicWindowService(true, "Y");
                }
                SPUtils.put(getActivity(), "FLOAT_WINDOW_CHECKED_CHANNEL_NAME", channelName);
            }

            @Override
            public void onPageSelected(int position) {
                if (tabs == null || tabs.getTabCount() <= 0) {
                    return;
                }
                String channelName = tabs.getTabAt(position).getText().toString();
                if ("贵州政要".equals(channelName)) {
                    mainAct.startFloatMusicWindowService(false, "");
                } else {
                    mainAct.startFloatMusicWindowService(true, "Y");
                }
                SPUtils.put(getActivity(), "FLOAT_WINDOW_CHECKED_CHANNEL_NAME", channelName);
                // The selected index is saved with an empty name, so initView will not restore it
                // on the next start.
                setCurrentItem = position;
                SPUtils.put(getContext(), "selectedTabIndexName", "");
                SPUtils.put(getContext(), "selectedTabIndex", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void onHomePageMyXTabLayoutTabSelected(MyXTabLayout.Tab tab) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, tab);
        // The aspect runs before the position is logged, and it receives the same tab, which may
        // be null.
        HomeFragmentTabSelectionAspect.aspectOf().beforeTabSelected(joinPoint, tab);
        if (tab != null) {
            LogUtils.logd(" >>>>>>   =====setPageChangeListener onHomePageMyXTabLayoutTabSelected " + tab.getPosition());
        }
    }


    protected void onAttachToContext(Context context) {
        // Used as the Activity or Context fallback when getActivity returns null, in initPresenter
        // and the theme calls.
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the ViewBinder's unbind. Delayed runnables that still
        // run afterwards see null views.
        ButterKnife.unbind(this);

    }

    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, view);
        // The join point is built before the advice runs, and onClick delegates everything to the
        // around-advice.
        onClick_aroundBody1$advice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, view);
    }

    /**
     * 点击事件的环绕通知：先执行点击逻辑，再交给 ClickEventAspect 统计
     */
    private static final void onClick_aroundBody1$advice(HomeFragmentNews fragment, View view, JoinPoint joinPoint,
            ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
        try {
            try {
                // The click action runs first. After it, a click whose declaring type and view id
                // MyAspectUtil marks to skip is not recorded; any other click is passed to
                // ClickEventAspect for sorting. Skipping therefore affects only the recording,
                // never the action.
                String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                onClick_aroundBody0(fragment, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                if (args.length > 0 && args[0] instanceof View) {
                    View argView = (View) args[0];
                    if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, argView.getId())) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
                            proceedingJoinPoint, simpleName, argView);
                }
                return;
            } catch (Throwable e) {
                // Any failure, including one from the click action, is wrapped in
                // MyAspectException and rethrown unchecked by rethrow$.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    private static final void onClick_aroundBody0(HomeFragmentNews fragment, View view, JoinPoint joinPoint) {
        // A click that counts as a fast double click does nothing.
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search:
            case R.id.iv_search_style1:
            case R.id.imb_search:
                ((MainActivity) fragment.getActivity()).startFloatMusicWindowService(false, "");
                startAction(fragment.getActivity(), SearchActivity.class);
                break;
            case R.id.iv_channel_more:
                ChannelActivity.startAction(fragment.getActivity());
                break;
            case R.id.top_tab_ll_me:
                MobclickAgent.onEvent(fragment.getActivity(), "mine_toSettingActivity");
                SettingActivity.startAction(fragment.getActivity());

                break;
            default:
                break;
        }
    }

    /**
     * 修改首页的主题色为标准或灰白
     */
    public void changeHomeFragmentThemeStyleDefaultOrGrayWhite() {
        try {
            // Applies the inherited theme change to each header area, the pager and the tabs with
            // the stored context. Any exception is logged, so calls made before views are bound do
            // not crash.
            this.changeAppThemeStyleDefaultOrGrayWhite(mHeaderTop1Ll, mContext);
            this.changeAppThemeStyleDefaultOrGrayWhite(mHeaderTop2Ll, mContext);
            this.changeAppThemeStyleDefaultOrGrayWhite(mHeaderTop1LlStyle1, mContext);
            this.changeAppThemeStyleDefaultOrGrayWhite(mHeaderImgBg, mContext);
            this.changeAppThemeStyleDefaultOrGrayWhite(viewPager, mContext);
            this.changeAppThemeStyleDefaultOrGrayWhite(tabs, mContext);
        } catch (Exception e) {
            LogUtils.loge("changeHomeFragmentThemeStyleDefaultOrGrayWhite", "===============" + e.getMessage());
        }
    }

    /**
     * 贵州政要的界面恢复默认状态
     */
    private void restPoliticiansFragmentThemeStyleDefault() {
        EyesNewsThemeStleUtil.restNormalAppTheme(viewPager);
    }


    private void doRxManagerFun() {
        mRxManager.on("TYPE_JUMP_2_MY_CHANNEL_TAB_ID", new Action1<String>() {
            @Override
            public void call(final String ugcMineChannelTabId) {
                if (StringUtils.isBlank(ugcMineChannelTabId)) {
                    return;
                }
                // Finds the first cached channel whose id matches the event's id. A blank id, an
                // empty cache or no match leaves the selection unchanged.
                ArrayList<NewsChannelInfo.CategoryListEntity> mineCategoryList = (ArrayList<NewsChannelInfo.CategoryListEntity>) SPUtils.readObject(getActivity(), "CHANNEL_MINE");
                if (CollectionUtils.isNullOrEmpty(mineCategoryList) || mineCategoryList.size() <= 0) {
                    return;
                }
                for (int i = 0, size = mineCategoryList.size(); i < size; i++) {
                    if (ugcMineChannelTabId.equals(mineCategoryList.get(i).getCate_id())) {
                        setCurrentItem = i;
                        // The jump runs 200 ms later and reads setCurrentItem at that moment, so a
                        // change made in between wins.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setitemposition(setCurrentItem);
                            }
                        }, 200);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 将受检异常原样抛出，而无需在方法签名中声明
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generics are erased at runtime, so this cast performs no check and rethrows the original
        // throwable as is. The return type lets callers write throw rethrow$(e).
        throw (T) thrown;
    }
}
