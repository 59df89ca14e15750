/*
 * Shows one Tianyan category's news list under a header that holds a banner carousel, a row of
 * recommended accounts, and two tabs choosing the curated list ("0") or the followed-accounts list
 * ("1"). The chosen tab, and whether the floating copy of the tabs is shown, are stored through
 * SPUtils and re-read by later requests. loadDataForNet sends page 1 to getInitTopData, which also
 * rebuilds the header in returnAdData, and sends later pages to getNewsInfoListDatas; both pass
 * rows to returnData. A scroll listener swaps the inline tab for the floating one, and onResume
 * refreshes after returning from a screen opened here.
 */
package gzrb.gzdis.gov.ui.fragment.tianyan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.commonutils.AdViewpagerUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.ui.activity.mine.EyeDetailsActivity;
import gzrb.gzdis.gov.ui.activity.mine.MoreAttentionActivity;
import gzrb.gzdis.gov.ui.activity.news.LiveDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsPhotoDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.SpecialActivity;
import gzrb.gzdis.gov.ui.activity.news.TyAudioContentActivity;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.ui.adapter.TianyanNoSecondNewsAdapter;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.MyUtils;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshFragment;

import java.util.List;

import rx.Subscriber;

/**
 * Needs a Serializable CategoryListEntity under the "info" argument, because both list requests
 * read its cate_id.
 */
public class TianyanNoChanelNewsFragment extends BaseNormalRefreshFragment {
    /**
     * Main list. headView is added as its header, so the banner, the recommendations and the
     * inline tab scroll together with the news rows.
     */
    IRecyclerView rvContent;

    View llEmpty;
    View hideView;

    ImageView img_tip_logo;
    TextView tv_tips;

    ViewPager viewPager;
    LinearLayout dothead;
    TextView tvContent;
    private ImageView iv_one, iv_two, iv_three, iv_four, iv_five;
    LinearLayout llNum;
    TextView tv_time;
    TextView tv_lable_tianyan_no;

    // adapter
    TianyanNoSecondNewsAdapter secondAdapter;

    LinearLayout llSecond;
    RecyclerView rvSecond;
    LinearLayout llDots;
    private NewsChannelInfo.CategoryListEntity categoryListEntity;
    Context mContext;
    private AdViewpagerUtil adViewpagerUtil;
    private View headView;
    private RelativeLayout rlBanner;
    private View realTab;
    /**
     * SPUtils key holding the chosen tab, "0" or "1". getNewsInfoListDatas re-reads it before
     * every page request, so a tab stored by any click handler applies to the next page.
     */
    String CHOOSE_TIANYAN_NEWS_TAB = "CHOOSE_TIANYAN_NEWS_TAB";
    /**
     * SPUtils key holding "true" while the floating tab copy is meant to be visible, and "false"
     * while the inline tab inside the header is used.
     */
    private String IS_SHOW_HID_TIANYAN_NEWS_TAB = "IS_SHOW_HID_TIANYAN_NEWS_TAB";
    /**
     * Page size sent with each load-more request.
     */
    public int TIANYAN_NO_PAGE_SIZE = 10;

    CoordinatorLayout tyh_tab_float_coordl;
    AppBarLayout tyh_tab_float_bar;
    TextView tianyan_carefully_choose_tab;
    TextView tianyan_focus_choose_tab;
    RelativeLayout tyh_tab_float;
    TextView tv_go_focus_tianyan_no;
    LinearLayout tianyanNoFocusEmpty;
    private RelativeLayout tianyan_tab_rl;
    /**
     * Screen y, in pixels, above which the inline tab counts as scrolled away. It stays 0 with the
     * no-argument constructor, so the floating tab then appears only once the inline tab's top
     * moves above the screen's top edge.
     */
    private int chanel2StatusBarHeight = 0;
    /**
     * Scroll position saved by getPositionAndOffset and restored by scrollToPosition: lastOffset
     * is the top offset in pixels of the first laid-out child, and lastPosition is that child's
     * adapter position.
     */
    private int lastOffset;
    private int lastPosition;

    /**
     * Copy of the stored floating-tab flag. It is read back at the end of returnAdData and
     * hdpEmptyView, and showErrorTip(LoadStatus) consults it.
     */
    private String isShowTabCatchFlag = "false";
    //默认加载数据
    String nowChooseTab = "0";
    /**
     * Cleared by every handler that opens another screen from here. onResume then refreshes once
     * and sets it back to true.
     */
    boolean isFristInitFlag = false;


    public TianyanNoChanelNewsFragment() {
    }

    /**
     * Takes the threshold that the scroll listener compares the inline tab's screen y against.
     */
    public TianyanNoChanelNewsFragment(int chanel2StatusBarHeight) {
        this.chanel2StatusBarHeight = chanel2StatusBarHeight;
    }

    @Override
    protected void init() {
        // While this is true, onResume does not refresh; the navigation handlers clear it.
        isFristInitFlag = true;
        if (getArguments() != null) {
            categoryListEntity = (NewsChannelInfo.CategoryListEntity)
                    getArguments().getSerializable("info");
        }

        // The floating bar starts hidden. The scroll listener, returnAdData and hdpEmptyView
        // decide later when it shows.
        tyh_tab_float_bar.setVisibility(View.GONE);
        // Restores the tab chosen in an earlier session, defaulting to the curated tab "0".
        nowChooseTab = (String) SPUtils.get(mContext, CHOOSE_TIANYAN_NEWS_TAB, "0");
        // initHeadView must have run before any scroll event or request callback, since those
        // dereference realTab, tianyan_tab_rl, llSecond and rlBanner, which it looks up.
        initHeadView();
        initFloatInitTab();
        loadedTip.setBackgroud(getResources().getColor(R.color.bg_white));
        showLoading(loadedTip);
    }

    @Override
    protected void initAdapter() {
        // datas is the row list that returnData fills and that showErrorTip and onLoadDataOnNet
        // clear.
        commonAdapter = new NewListAdapter(mContext, datas);
    }

    @Override
    protected void initListener() {
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Playback is released only when the current player sits inside the row that just
                // left the window and is in state 2. Players in other rows keep playing. Every
                // detached row is treated as a ViewGroup here.
                if (JCVideoPlayerManager.listener() != null) {
                    JCVideoPlayer jcVideoPlayer = (JCVideoPlayer) JCVideoPlayerManager.listener();
                    if (((ViewGroup) view).indexOfChild(jcVideoPlayer) != -1
                            && jcVideoPlayer.currentState == 2) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int[] location = new int[2];
                // location[1] becomes the inline tab's top y on screen, in pixels.
                realTab.getLocationOnScreen(location);
                // With the header's tab row visible, the inline tab's top is compared to
                // chanel2StatusBarHeight. For a threshold of 72, a top at y=40 shows the floating
                // copy and stores "true", while a top at y=120 brings the inline tab back and
                // stores "false".
                if(tianyan_tab_rl.getVisibility() == View.VISIBLE){
                    if(location[1] < chanel2StatusBarHeight){
                        realTab.setVisibility(View.GONE);
                        tyh_tab_float_bar.setVisibility(View.VISIBLE);
                        tyh_tab_float.setVisibility(View.VISIBLE);
                        SPUtils.put(mContext,IS_SHOW_HID_TIANYAN_NEWS_TAB,"true");//虚拟的也是显示了的
                    }else{
                        realTab.setVisibility(View.VISIBLE);
                        realTab.bringToFront();
                        // Only the floating tab is hidden here; the float bar keeps whatever
                        // visibility it had.
                        tyh_tab_float.setVisibility(View.GONE);
                        SPUtils.put(mContext,IS_SHOW_HID_TIANYAN_NEWS_TAB,"false");
                    }
                }else{
                    // With the header's tab row gone there is no inline tab to scroll back to, so
                    // the floating copy is shown and "true" is stored on every scroll.
                    tyh_tab_float_bar.setVisibility(View.VISIBLE);
                    tyh_tab_float.setVisibility(View.VISIBLE);
                    SPUtils.put(mContext,IS_SHOW_HID_TIANYAN_NEWS_TAB,"true");//总是可以显示
                }
            }
        });

    }

    /**
     * 加载项目数据
     */
    @Override
    protected void loadDataForNet() {
        // An earlier end-of-list or error may have turned load-more off, so each load turns it
        // back on.
        rvContent.setLoadMoreEnabled(true);
        // Falls back to a lookup in rootView when binding left this field unset.
        if (tyh_tab_float == null) {
            tyh_tab_float = (RelativeLayout) rootView.findViewById(R.id.tyh_tab_float);
        }
        // startPage is the page counter. Page 1 fetches the header data together with the first
        // rows; any later page fetches rows only.
        if (startPage == 1) {
            getInitTopData();
        } else {
            getNewsInfoListDatas(startPage);
        }
    }

    // 刷新的时候
    private void getInitTopData() {
        // The follow prompt belongs to the previous result, so it stays hidden until this response
        // decides again.
        tianyanNoFocusEmpty.setVisibility(View.GONE);
        Api.getInstance(mContext).getTianyanNoNewsRefreshList(new Subscriber<NewsInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed refresh falls back to the inline tab and stores "false" before the
                // error tip shows.
                realTab.setVisibility(View.VISIBLE);
                if (tyh_tab_float != null) {
                    tyh_tab_float.setVisibility(View.GONE);
                }
                SPUtils.put(mContext, IS_SHOW_HID_TIANYAN_NEWS_TAB, "false");
                stopLoading(loadedTip);
                showErrorTip();
                loadedTip.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.bg_white));
            }

            @Override
            public void onNext(NewsInfo newsInfo) {
                // Applies to every response. The branches below then pick rows, an empty tip, or
                // the follow prompt.
                stopLoading(loadedTip);

                if(newsInfo != null){
                    // The header is rebuilt before the rows. returnAdData ends in
                    // checkedTabStatus, which stops the loading tip and removes the list's child
                    // views before returnData adds the new rows.
                    returnAdData(newsInfo);
                    // Tab "0" takes the curated rows from getList; tab "1" takes the
                    // followed-account rows from getMy_subscribe.
                    if (nowChooseTab.equals("0")) {
                        if (!CollectionUtils.isNullOrEmpty(newsInfo.getList())) {
                            tianyanNoFocusEmpty.setVisibility(View.GONE);
                            returnData(newsInfo.getList());
                        }else{
                            // No curated rows: show the inline tab and the empty tip, and hide the
                            // floating bar.
                            realTab.setVisibility(View.VISIBLE);
                            stopLoading(loadedTip);
                            showErrorTip(LoadingTip.LoadStatus.empty);
                            tyh_tab_float_bar.setVisibility(View.GONE);
                        }
                    }else{
                        if(!CollectionUtils.isNullOrEmpty(newsInfo.getMy_subscribe())){
                            returnData(newsInfo.getMy_subscribe());
                        }else{
                            // No followed-account rows. Because nowChooseTab is not "0",
                            // showErrorTip(empty) shows the header's follow prompt instead of a
                            // loading tip.
                            realTab.setVisibility(View.VISIBLE);
                            stopLoading(loadedTip);
                            showErrorTip(LoadingTip.LoadStatus.empty);
                        }
                    }
                }else{
                    // A null body is treated as an empty page with no header content, so
                    // hdpEmptyView leaves only the floating tab before the empty tip shows.
                    hdpEmptyView();
                    realTab.setVisibility(View.VISIBLE);
                    if (tyh_tab_float != null) {
                        tyh_tab_float.setVisibility(View.GONE);
                    }
                    SPUtils.put(mContext, IS_SHOW_HID_TIANYAN_NEWS_TAB, "false");
                    stopLoading(loadedTip);
                    showErrorTip(LoadingTip.LoadStatus.empty);
                }

            }
        }, MyUtils.getToken(mContext), categoryListEntity.getCate_id(),nowChooseTab);

        // These reset to the inline tab and store "false" each time a refresh is issued. The
        // callbacks above may change that again when the response arrives.
        realTab.setVisibility(View.VISIBLE);

        if (tyh_tab_float != null) {
            tyh_tab_float.setVisibility(View.GONE);
        }
        SPUtils.put(mContext, IS_SHOW_HID_TIANYAN_NEWS_TAB, "false");
    }

    // 加载更多的请求
    private void getNewsInfoListDatas(int page) {
        // Re-read so that a tab switch stored by any click handler applies to this page.
        nowChooseTab = (String) SPUtils.get(mContext, CHOOSE_TIANYAN_NEWS_TAB, "0");
        Api.getInstance(mContext).getTyhaoArticleList(new Subscriber<List<NewsInfo.ListEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed page also resets to the inline tab. showErrorTip then shows either the
                // full tip or only the footer ERROR, depending on whether the adapter's page state
                // is a refresh.
                realTab.setVisibility(View.VISIBLE);
                if (tyh_tab_float != null) {
                    tyh_tab_float.setVisibility(View.GONE);
                }
                SPUtils.put(mContext, IS_SHOW_HID_TIANYAN_NEWS_TAB, "false");
                stopLoading(loadedTip);
                showErrorTip();
                loadedTip.setBackgroud(getResources().getColor(R.color.bg_white));
            }

            @Override
            public void onNext(List<NewsInfo.ListEntity> listEntities) {
                // A non-empty page is appended through returnData; an empty page marks the end of
                // the list.
                if (!CollectionUtils.isNullOrEmpty(listEntities)) {
                    returnData(listEntities);
                } else {
                    stopLoading(loadedTip);
                    // Installs the footer layout only if no end view is found yet. It then shows
                    // THE_END and stops scrolling from requesting further pages.
                    if (rvContent.findViewById(R.id.theEndView) == null) {
                        rvContent.setLoadMoreFooterView(R.layout.layout_irecyclerview_load_more_footer);
                    }
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    rvContent.setLoadMoreScrollEnabled(false);
                }
            }
        }, MyUtils.getToken(mContext),
                categoryListEntity.getCate_id(),
                nowChooseTab, page, TIANYAN_NO_PAGE_SIZE);
    }

    // 推荐关注
    private void initHeadView() {
        // Inflated without a parent and then added as the list header, so its views scroll with
        // the rows.
        headView = getActivity().getLayoutInflater().inflate(R.layout.view_tianyan_head_view, null);
        tianyan_tab_rl = (RelativeLayout) headView.findViewById(R.id.tianyan_tab_rl);
        rlBanner = (RelativeLayout) headView.findViewById(R.id.rl_top);
        realTab = headView.findViewById(R.id.inc_tab);
        llEmpty = headView.findViewById(R.id.ll_empty);
        img_tip_logo = (ImageView) llEmpty.findViewById(R.id.img_tip_logo);
        tv_tips = (TextView) llEmpty.findViewById(R.id.tv_tips);

        // The banner height follows a 16:9 ratio of the screen width. For example, 1080 px wide
        // gives 1080 * 9 / 16 = 607 px after integer division.
        int width = DensityUtil.getScreenMetrics(mContext).x;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, width * 9 / 16);
        rlBanner.setLayoutParams(layoutParams);
        viewPager = (ViewPager) headView.findViewById(R.id.viewPager);
        dothead = (LinearLayout) headView.findViewById(R.id.dot_head);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);
        iv_one = (ImageView) headView.findViewById(R.id.iv_one);
        iv_two = (ImageView) headView.findViewById(R.id.iv_two);
        iv_three = (ImageView) headView.findViewById(R.id.iv_three);
        iv_four = (ImageView) headView.findViewById(R.id.iv_four);
        iv_five = (ImageView) headView.findViewById(R.id.iv_five);
        llNum = (LinearLayout) headView.findViewById(R.id.ll_num);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        tv_lable_tianyan_no = (TextView) headView.findViewById(R.id.tv_lable_tianyan_no);
        tv_time.setVisibility(AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_STYLE_FLAG ? View.VISIBLE
                : View.GONE);

        llSecond = (LinearLayout) headView.findViewById(R.id.ll_second);
        llDots = (LinearLayout) headView.findViewById(R.id.ll_dots);
        // 为空的时候出现的view
        if (tv_go_focus_tianyan_no == null) {
            // Used only when binding did not set the field; otherwise the bound view is kept.
            tv_go_focus_tianyan_no = (TextView) headView.findViewById(R.id.tv_go_focus_tianyan_no);
        }

        if (tianyanNoFocusEmpty == null) {
            // Same fallback for the follow prompt, taken from the header when it was not bound.
            tianyanNoFocusEmpty = (LinearLayout) headView.findViewById(R.id.ll_empty_tianyan_no_focus);
        }

        // 为空显示默认情况
        tianyanNoFocusEmpty.setVisibility(View.GONE);
        if (loadedTip == null) {
            // Without a bound loading tip, the one inside the header is used.
            loadedTip = (LoadingTip) headView.findViewById(R.id.loadedTip2);
        }
        // adViewpagerUtil is created only in returnAdData, so the header is added to the list only
        // before the first banner is built.
        if (adViewpagerUtil == null) {
            rvContent.addHeaderView(headView);
        }

        //跳转到我的关注
        headView.findViewById(R.id.tianyan_more_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "go2TianyaNoMoreFocusListClick");//当处于为空时也可进入
                // Cleared so that onResume refreshes the list when the user comes back from the
                // follow list.
                isFristInitFlag = false;
                MoreAttentionActivity.startAction(getActivity());
                getActivity().overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
            }
        });
        headView.findViewById(R.id.tianyan_carefully_choose_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "tianyan_carefully_choose_tab_Click");
                // The new choice is stored before the comparison, and only an actual change
                // restyles and reloads. Going from "1" to "0" restyles the tabs and reloads, while
                // a second tap on "0" changes nothing.
                String lastNowChannelTab = nowChooseTab;
                SPUtils.put(mContext, CHOOSE_TIANYAN_NEWS_TAB, "0");
                nowChooseTab = "0";
                if (!lastNowChannelTab.equals(nowChooseTab)) {
                    checkedTabStatus();
                    onLoadDataOnNet(lastNowChannelTab, nowChooseTab);
                }
            }
        });
        headView.findViewById(R.id.tianyan_focus_choose_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "tianyan_focus_choose_tab_Click");
                // Header copy of the focus tab; same flow as the curated tab, storing "1".
                String lastNowChannelTab = nowChooseTab;
                SPUtils.put(mContext, CHOOSE_TIANYAN_NEWS_TAB, "1");
                nowChooseTab = "1";
                if (!lastNowChannelTab.equals(nowChooseTab)) {
                    checkedTabStatus();
                    onLoadDataOnNet(lastNowChannelTab, nowChooseTab);
                }
            }
        });

        headView.findViewById(R.id.tv_go_focus_tianyan_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as the follow-list link above, with two extra analytics events.
                isFristInitFlag = false;
                MobclickAgent.onEvent(mContext, "my_focus_tianyanNo_btn_Click");
                MobclickAgent.onEvent(getActivity(), "mine_toMoreAttentionActivity");
                MoreAttentionActivity.startAction(getActivity());
                getActivity().overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
            }
        });
    }

    /**
     * Click target for the bound views; it handles the same three actions as the header listeners.
     * setOnClickListener keeps one listener per view, so for a view that initFloatInitTab also
     * sets, whichever listener was set last handles the tap.
     */
    public void onClick(View view) {
        String lastNowChannelTab = nowChooseTab;
        switch (view.getId()) {
            case R.id.tianyan_carefully_choose_tab:
                MobclickAgent.onEvent(mContext, "tianyan_carefully_choose_tab_Click");
                SPUtils.put(mContext, CHOOSE_TIANYAN_NEWS_TAB, "0");
                nowChooseTab = "0";
                if (!lastNowChannelTab.equals(nowChooseTab)) {
                    checkedTabStatus();
                    onLoadDataOnNet(lastNowChannelTab, nowChooseTab);
                }
                break;
            case R.id.tianyan_focus_choose_tab:
                MobclickAgent.onEvent(mContext, "tianyan_focus_choose_tab_Click");
                SPUtils.put(mContext, CHOOSE_TIANYAN_NEWS_TAB, "1");
                nowChooseTab = "1";
                if (!lastNowChannelTab.equals(nowChooseTab)) {
                    checkedTabStatus();
                    onLoadDataOnNet(lastNowChannelTab, nowChooseTab);
                }
                break;
            case R.id.tv_go_focus_tianyan_no:
                MobclickAgent.onEvent(mContext, "my_focus_tianyanNo_btn_Click");
                // Cleared so the list reloads when the user returns from the follow list.
                isFristInitFlag = false;
                MobclickAgent.onEvent(getActivity(), "mine_toMoreAttentionActivity");
                MoreAttentionActivity.startAction(getActivity());
                getActivity().overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The carousel loops only while the fragment is started; onStop pauses it.
        if (adViewpagerUtil != null) {
            adViewpagerUtil.startLoopViewPager();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adViewpagerUtil != null) {
            adViewpagerUtil.stopLoopViewPager();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any video player still running is released when the fragment leaves the foreground.
        LivePlayerPresenter.getPlayerPresenter().releaseAllVideos();
    }

    @Override
    public void showErrorTip() {
        if (rvContent != null) {
            // On a refresh, existing rows are cleared first, so the error never leaves stale
            // items under the tip; the full loading tip shows the error and its reload re-runs
            // loadDataForNet. On load-more, the rows stay and only the footer shows ERROR.
            if (commonAdapter.getPageBean().isRefresh()) {
                datas.clear();
                rvContent.removeAllViews();
                commonAdapter.notifyDataSetChanged();
                if (loadedTip != null) {
                    // Load-more stays off under the error tip until loadDataForNet turns it back
                    // on.
                    rvContent.setLoadMoreEnabled(false);
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                        @Override
                        public void reload() {
                            loadDataForNet();
                        }
                    });
                }
                rvContent.setRefreshing(false);
            } else {
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
            }
        }
    }

    /**
     * Shows an empty or error result. It first applies the floating-tab state last stored by
     * returnAdData or hdpEmptyView, then stores "false" for later reads, and clears all rows. On
     * tab "0" the status goes to the loading tip on a refresh, or becomes a footer ERROR on
     * load-more. On tab "1" the header's follow prompt shows instead.
     */
    public void showErrorTip(LoadingTip.LoadStatus status) {
        if ("false".equals(isShowTabCatchFlag)) {// false
            if (tyh_tab_float != null) {
                tyh_tab_float.setVisibility(View.GONE);
            }

        } else {
            if (tyh_tab_float != null) {
                tyh_tab_float.setVisibility(View.VISIBLE);
            }

            tyh_tab_float_bar.setVisibility(View.VISIBLE);
        }
        SPUtils.put(mContext, IS_SHOW_HID_TIANYAN_NEWS_TAB, "false");

        if (rvContent != null) {
            // Rows are cleared for both tabs, so an empty or error result never sits above older
            // rows.
            datas.clear();
            rvContent.removeAllViews();
            commonAdapter.notifyDataSetChanged();
            if (nowChooseTab.equals("0")) {
                if (commonAdapter.getPageBean().isRefresh()) {
                    tianyanNoFocusEmpty.setVisibility(View.GONE);
                    if (loadedTip != null) {
                        rvContent.setLoadMoreEnabled(false);
                        loadedTip.setBackgroud(getResources().getColor(R.color.bg_white));
                        // Without a connection, the status becomes error whatever the caller
                        // passed.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            status = LoadingTip.LoadStatus.error;
                        }

                        loadedTip.setLoadingTip(status);
                        // For the empty status, the logo image or the earth image is chosen by
                        // connectivity.
                        if (LoadingTip.LoadStatus.empty == status) {
                            if (!NetWorkUtils.isNetConnected(mContext)) {
                                loadedTip.findViewById(R.id.img_tip_logo).setVisibility(View.GONE);
                                loadedTip.findViewById(R.id.im_earth).setVisibility(View.VISIBLE);
                            } else {
                                loadedTip.findViewById(R.id.img_tip_logo).setVisibility(View.VISIBLE);
                                loadedTip.findViewById(R.id.im_earth).setVisibility(View.GONE);
                            }
                        }
                        // Unlike showErrorTip(), the reload here runs onRefresh rather than
                        // loadDataForNet.
                        loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                            @Override
                            public void reload() {
                                onRefresh();
                            }
                        });
                    }
                    rvContent.setRefreshing(false);
                } else {
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
                }
            } else {
                // Tab "1" shows no loading tip. Refresh and load-more stop, and the header's
                // follow prompt appears.
                rvContent.setRefreshing(false);
                rvContent.setLoadMoreEnabled(false);
                tianyanNoFocusEmpty.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Restyles both copies of the tabs for nowChooseTab. The header copies get a colour and a text
     * size: sj_red at size 17 for the selected tab, tianyan_is_my_focus_tab_color at size 16 for
     * the other, both converted through DisplayUtil. The bound floating copies get the colour
     * only. It also stops the loading tip, removes the list's child views and hides the follow
     * prompt.
     */
    final void checkedTabStatus() {
        stopLoading(loadedTip);
        rvContent.removeAllViews();
        if("0".equals(nowChooseTab)){
            TextView tianyan_focus_choose_tab_head = (TextView) headView.findViewById(R.id.tianyan_focus_choose_tab);
            TextView tianyan_carefully_choose_tab_head = (TextView) headView.findViewById(R.id.tianyan_carefully_choose_tab);
            tianyan_focus_choose_tab_head.setTextColor(ContextCompat.getColor(mContext, R.color.tianyan_is_my_focus_tab_color));
            tianyan_focus_choose_tab_head.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(mContext, 16)));

            tianyan_carefully_choose_tab_head.setTextColor(ContextCompat.getColor(mContext, R.color.sj_red));
            tianyan_carefully_choose_tab_head.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(mContext, 17)));

            tianyan_carefully_choose_tab.setTextColor(ContextCompat.getColor(mContext, R.color.sj_red));
            tianyan_focus_choose_tab.setTextColor(ContextCompat.getColor(mContext, R.color.tianyan_is_my_focus_tab_color));
        }else{
            TextView tianyan_focus_choose_tab_head = (TextView) headView.findViewById(R.id.tianyan_focus_choose_tab);
            TextView tianyan_carefully_choose_tab_head = (TextView) headView.findViewById(R.id.tianyan_carefully_choose_tab);
            tianyan_focus_choose_tab_head.setTextColor(ContextCompat.getColor(mContext, R.color.sj_red));
            tianyan_focus_choose_tab_head.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(mContext, 17)));

            tianyan_carefully_choose_tab_head.setTextColor(ContextCompat.getColor(mContext, R.color.tianyan_is_my_focus_tab_color));
            tianyan_carefully_choose_tab_head.setTextSize(DisplayUtil.px2sp(mContext, DisplayUtil.dip2px(mContext, 16)));

            tianyan_carefully_choose_tab.setTextColor(ContextCompat.getColor(mContext, R.color.tianyan_is_my_focus_tab_color));
            tianyan_focus_choose_tab.setTextColor(ContextCompat.getColor(mContext, R.color.sj_red));
        }

        //隐藏关注为空的提示
        tianyanNoFocusEmpty.setVisibility(View.GONE);
    }

    /**
     * Listeners for the floating tabs. Each stores its choice and calls onLoadDataOnNet, which
     * does nothing when the tab is unchanged. Only the focus-tab handler calls checkedTabStatus
     * itself.
     */
    private void initFloatInitTab() {
        if (tianyan_carefully_choose_tab != null) {
            tianyan_carefully_choose_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lastNowChannelTab = nowChooseTab;
                    SPUtils.put(mContext, CHOOSE_TIANYAN_NEWS_TAB, "0");
                    nowChooseTab = "0";
                    onLoadDataOnNet(lastNowChannelTab, nowChooseTab);
                }
            });
        }
        if (tianyan_focus_choose_tab != null) {
            tianyan_focus_choose_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lastNowChannelTab = nowChooseTab;
                    SPUtils.put(mContext, CHOOSE_TIANYAN_NEWS_TAB, "1");
                    nowChooseTab = "1";
                    if (!lastNowChannelTab.equals(nowChooseTab)) {
                        checkedTabStatus();
                    }
                    onLoadDataOnNet(lastNowChannelTab, nowChooseTab);
                }
            });
        }
    }

    /**
     * Rebuilds the header from a page-1 response: the banner from getHdp, the recommendation row
     * from getRecommend, and then where the tabs sit. When both lists are empty there is no header
     * content, so the inline tab row is hidden, the floating copy is shown and "true" is stored;
     * otherwise the inline tab is used and "false" is stored. mContext must be an Activity because
     * of the isDestroy cast.
     */
    private void returnAdData(final NewsInfo newsInfo) {
        //处理头条广告图
        if (!CollectionUtils.isNullOrEmpty(newsInfo.getHdp()) && newsInfo.getHdp().size() > 0
                && !isDestroy((Activity) mContext)) {
            showEmpty = false;
            // Parallel arrays: index i of each holds banner item i's thumbnail, title, heat, add
            // time and media name.
            String[] image_urls = new String[newsInfo.getHdp().size()];
            String[] tv_title = new String[newsInfo.getHdp().size()];
            String[] heat = new String[newsInfo.getHdp().size()];
            String[] addTime = new String[newsInfo.getHdp().size()];
            String[] mediaNames = new String[newsInfo.getHdp().size()];
            for (int i = 0; i < newsInfo.getHdp().size(); i++) {
                image_urls[i] = newsInfo.getHdp().get(i).getNews_thumb();
                tv_title[i] = newsInfo.getHdp().get(i).getNews_title();
                heat[i] = newsInfo.getHdp().get(i).getHeat();
                addTime[i] = newsInfo.getHdp().get(i).getNews_addtime();
                mediaNames[i] = newsInfo.getHdp().get(i).getNews_mediaName();
            }
            rlBanner.setVisibility(View.VISIBLE);
            //自定义广告
            if (adViewpagerUtil != null) {
                // The previous carousel's loop is stopped before the util is replaced, so only one
                // loop drives the pager.
                adViewpagerUtil.stopLoopViewPager();
            }

            // The new util binds the arrays to the pager and to the header's text and indicator
            // views; onStart and onStop start and stop its loop.
            adViewpagerUtil = new AdViewpagerUtil(mContext, viewPager, image_urls,
                    tvContent, tv_title, llNum, iv_one, iv_two, iv_three, iv_four, iv_five,
                    tv_time, heat, addTime, tv_lable_tianyan_no, mediaNames, 0, dothead);
            //广告图的点击接口
            adViewpagerUtil.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {
                @Override
                public void onItemClick(View v, int pos, String url) {
                    // 广告图点击跳转
                    NewsItemOnclickAspect.aspectOf().beforeAdItemClick();
                    // Routing order: a non-empty adurl always opens the web page. Otherwise
                    // is_special "1" opens the special page, and after that news_type decides: "2"
                    // opens the photo gallery, "5" and "8" open live detail, "6" opens audio, and
                    // any other value opens the article detail.
                    if (!TextUtils.isEmpty(newsInfo.getHdp().get(pos).getAdurl())) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("url", newsInfo.getHdp().get(pos).getAdurl());
                        intent.putExtra("title", newsInfo.getHdp().get(pos).getNews_title());
                        intent.putExtra("image", newsInfo.getHdp().get(pos).getNews_thumb());
                        // news_type "20" adds the isImgTextLiveFlag extra for the web page.
                        if ("20".equals(newsInfo.getHdp().get(pos).getNews_type())) {
                            intent.putExtra("isImgTextLiveFlag", true);
                        }
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);

                    } else if (newsInfo.getHdp().get(pos).getIs_special().equals("1")) {

                        SpecialActivity.startAction(getActivity(),
                                newsInfo.getHdp().get(pos).getSpecial_id(),
                                newsInfo.getHdp().get(pos).getNews_title(),
                                newsInfo.getHdp().get(pos).getNews_thumb(),
                                newsInfo.getHdp().get(pos).getShareurl(),
                                newsInfo.getHdp().get(pos).getNews_id());

                    } else if (newsInfo.getHdp().get(pos).getNews_type().equals("2")) {
                        // 跳转到图集详情页面

                        NewsPhotoDetailActivity.startAction(getActivity(),
                                newsInfo.getHdp().get(pos).getNews_id());

                    } else if (newsInfo.getHdp().get(pos).getNews_type().equals("5")) {
                        // 根据跳转到live详情页面
                        LiveDetailActivity.startAction(
                                getActivity(),
                                newsInfo.getHdp().get(pos).getNews_id());

                    } else if (newsInfo.getHdp().get(pos).getNews_type().equals("6")) {
                        // 根据type 跳转到音频详情页面
                        TyAudioContentActivity.startAction(
                                getActivity(),
                                newsInfo.getHdp().get(pos).getNews_id(),
                                0,
                                0);

                    } else if (newsInfo.getHdp().get(pos).getNews_type().equals("8")) {
                        // 跳转到直播详情页面
                        LiveDetailActivity.startAction(
                                getActivity(),
                                newsInfo.getHdp().get(pos).getNews_id());

                    } else {
                        NewsDetailActivity.startAction(getActivity(),
                                newsInfo.getHdp().get(pos).getNews_id(),
                                newsInfo.getHdp().get(pos).getNews_thumb(),
                                newsInfo.getHdp().get(pos).getShareurl(),
                                newsInfo.getHdp().get(pos).getNews_title(),
                                newsInfo.getHdp().get(pos).getNews_title());
                    }
                }
            });
            rlBanner.setVisibility(View.VISIBLE);
        } else {
            // No banner items, or the host Activity is finishing or destroyed: the banner area is
            // hidden and any earlier carousel util is kept.
            rlBanner.setVisibility(View.GONE);
        }
        // 二级推荐关注
        if (!CollectionUtils.isNullOrEmpty(newsInfo.getRecommend()) && newsInfo.getRecommend().size() > 0) {
            llSecond.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every response, so the row always
            // shows the latest recommendations.
            rvSecond = (RecyclerView) headView.findViewById(R.id.rv_second);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSecond.setLayoutManager(manager);
            secondAdapter = new TianyanNoSecondNewsAdapter(mContext, R.layout.item_tianyan_focus_no);
            rvSecond.setAdapter(secondAdapter);
            secondAdapter.replaceAll(newsInfo.getRecommend());

            secondAdapter.setOnItemClickListener(new TianyanNoSecondNewsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, NewsInfo.TianyanNoRecommendEntity tianyanNoRecommendEntity) {
                    // A tap on the item body opens the account page; the follow button is handled
                    // by the method below.
                    MobclickAgent.onEvent(mContext, "TianyaNoFocusListOnItemClickClick");
                    go2TianyanNoMainPage(tianyanNoRecommendEntity.getTyh_id());
                }

                @Override
                public void onItemFocusClick(View view, NewsInfo.TianyanNoRecommendEntity tianyanNoRecommendEntity) {
                    MobclickAgent.onEvent(mContext, "TianyaNoFocusClick");//当处于为空时也可进入
                    // Without a token the user is sent to log in instead of following.
                    if (TextUtils.isEmpty(MyUtils.getToken(mContext))) {//token
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "toLoginActivity");
                    } else {
                        // Sends "2" for an account whose is_subscribe is "1", and "1" for any
                        // other value.
                        if ("1".equals(tianyanNoRecommendEntity.getIs_subscribe())) {
                            doFocusTianyanNO(view, tianyanNoRecommendEntity, "2");
                        } else {
                            doFocusTianyanNO(view, tianyanNoRecommendEntity, "1");
                        }
                    }
                }
            });
        } else {
            // Hiding the row also changes which path onLoadDataOnNet takes.
            llSecond.setVisibility(View.GONE);
        }

        // Both floating views start hidden; the checks below choose again.
        if(tyh_tab_float != null){
            tyh_tab_float.setVisibility(View.GONE);
        }
        if(tyh_tab_float_bar != null){
            tyh_tab_float_bar.setVisibility(View.GONE);
        }

        if (CollectionUtils.isNullOrEmpty(newsInfo.getHdp())
                && CollectionUtils.isNullOrEmpty(newsInfo.getRecommend())) {
            tianyan_tab_rl.setVisibility(View.GONE);
            realTab.setVisibility(View.GONE);
            tyh_tab_float.setVisibility(View.VISIBLE);//3 显示头部
            tyh_tab_float_bar.setVisibility(View.VISIBLE);
            SPUtils.put(mContext, IS_SHOW_HID_TIANYAN_NEWS_TAB, "true");
        } else {
            tianyan_tab_rl.setVisibility(View.VISIBLE);
            realTab.setVisibility(View.VISIBLE);
            tyh_tab_float.setVisibility(View.GONE);//1 不显示头部
            SPUtils.put(mContext, IS_SHOW_HID_TIANYAN_NEWS_TAB, "false");
        }

        //获取状态判读并改变当前显示的tabfloat_view
        isShowTabCatchFlag = (String) SPUtils.get(mContext, IS_SHOW_HID_TIANYAN_NEWS_TAB, "false");
        // The value just stored is read back and decides the floating tab, which keeps
        // isShowTabCatchFlag in step with storage.
        if ("false".equals(isShowTabCatchFlag)) {// false
            tyh_tab_float.setVisibility(View.GONE);
        } else {
            tyh_tab_float.setVisibility(View.VISIBLE);
            tyh_tab_float_bar.setVisibility(View.VISIBLE);
        }
        // Restyles the tabs for nowChooseTab once the header is rebuilt.
        checkedTabStatus();
    }

    /**
     * Header for a null response: no banner, no recommendations and no inline tab row. The
     * floating tab shows, "true" is stored, and the value is read back into isShowTabCatchFlag the
     * same way as in returnAdData.
     */
    private void hdpEmptyView() {//情况一样，都不显示二次推荐了
        rlBanner.setVisibility(View.GONE);
        llSecond.setVisibility(View.GONE);

        if(tyh_tab_float != null){
            tyh_tab_float.setVisibility(View.GONE);
        }
        tyh_tab_float_bar.setVisibility(View.GONE);
        tianyan_tab_rl.setVisibility(View.GONE);
        realTab.setVisibility(View.GONE);
        tyh_tab_float.setVisibility(View.VISIBLE);//显示头部
        tyh_tab_float_bar.setVisibility(View.VISIBLE);
        SPUtils.put(mContext, IS_SHOW_HID_TIANYAN_NEWS_TAB, "true");
        //获取状态判读并改变当前显示的tabfloat_view
        isShowTabCatchFlag = (String) SPUtils.get(mContext, IS_SHOW_HID_TIANYAN_NEWS_TAB, "false");
        if ("false".equals(isShowTabCatchFlag)) {// false
            tyh_tab_float.setVisibility(View.GONE);
        } else {
            tyh_tab_float.setVisibility(View.VISIBLE);
            tyh_tab_float_bar.setVisibility(View.VISIBLE);
        }
        checkedTabStatus();
    }


    /**
     * Sends a follow change for one recommended account. isSubscribe is "2" when the entity was
     * marked subscribed and "1" otherwise; view is the tapped item, whose follow button is
     * restyled from the response.
     */
    private void doFocusTianyanNO(final View view, final NewsInfo.TianyanNoRecommendEntity tianyanNoRecommendEntity, final String isSubscribe) {
        Api.getInstance(mContext).getWithFocusTianyanNo(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure a toast is shown, and neither the button nor the adapter data
                // changes.
                ToastUtil.getInstance().showToast(mContext, "操作失败，请稍后再试");
            }

            @Override
            public void onNext(Object subscribeEntity) {
                if (subscribeEntity != null) {
                    TextView tv_tianyan_focus = (TextView) view.findViewById(R.id.tv_tianyan_focus);
                    // The response text decides the button. If it contains the marker phrase, the
                    // button returns to the unfollowed text, icon and colour; otherwise it shows
                    // the followed state.
                    if (("" + subscribeEntity).contains("取消关注")) {
                        tv_tianyan_focus.setText("关注");
                        //取消关注
                        AppStatusUtils.setDrawableImg2LeftOrRight(mContext, R.mipmap.icon_without_focus,
                                tv_tianyan_focus, "left",
                                DisplayUtil.dip2px(mContext, 4));
                        tv_tianyan_focus.setTextColor(ContextCompat.getColor(mContext, R.color.tianyan_without_focus_color));
                    } else {
                        tv_tianyan_focus.setText("已关注");
                        //关注
                        AppStatusUtils.setDrawableImg2LeftOrRight(mContext, R.mipmap.icon_focus,
                                tv_tianyan_focus, "left",
                                DisplayUtil.dip2px(mContext, 4));
                        tv_tianyan_focus.setTextColor(ContextCompat.getColor(mContext, R.color.tianyan_is_focus_color));
                    }

                    // The matching entity in the adapter's list is updated so the next tap sends
                    // the opposite value. An entity with is_subscribe "1" sends "2" and is stored
                    // as "0", so the following tap sends "1".
                    List<NewsInfo.TianyanNoRecommendEntity> allDatas = secondAdapter.getAll();
                    for (NewsInfo.TianyanNoRecommendEntity newsChannelInfo : allDatas) {
                        if (newsChannelInfo.getTyh_id().equals(tianyanNoRecommendEntity.getTyh_id())) {
                            newsChannelInfo.setIs_subscribe(isSubscribe.equals("1") ? "1" : "0");
                            break;
                        }
                    }
                    // The response text itself is shown as the toast.
                    ToastUtil.getInstance().showToast(mContext, subscribeEntity + "");
                }
            }
        }, MyUtils.getToken(mContext), tianyanNoRecommendEntity.getTyh_id(), isSubscribe);
    }

    /**
     * Reloads after a tab change and does nothing when the tab is the same. Rows from the old tab
     * are cleared first. The reload path depends on which header parts are visible; for example, a
     * visible banner with a hidden recommendation row loads page 1 directly.
     */
    final void onLoadDataOnNet(String lastNowChannelTab, String nowChooseTab) {
        if (!lastNowChannelTab.equals(nowChooseTab)) {
            // 如果用户直接在为空的时候直接选取的时候，此处判断下如果rv里面有view就滚动到顶部并且刷新下
            if (rvContent != null && !CollectionUtils.isNullOrEmpty(datas)) {
                // Clears rows from the old tab so they do not show under the loading tip.
                datas.clear();
                rvContent.removeAllViews();
                commonAdapter.notifyDataSetChanged();
            }
            //此处需要在此判断二级推荐是否存在
            if ((llSecond.getVisibility() == View.VISIBLE && rlBanner.getVisibility() != View.VISIBLE)
                    || (llSecond.getVisibility() != View.VISIBLE && rlBanner.getVisibility() == View.VISIBLE)) {
                // Exactly one of the recommendation row and the banner is visible, so the loading
                // tip shows and page 1 is loaded here.
                loadedTip.setBackgroud(getResources().getColor(R.color.bg_white));
                showLoading(loadedTip);
                // startPage is reset so that loadDataForNet takes the getInitTopData path.
                startPage = 1;
                if (rvContent != null) {
                    rvContent.setRefreshing(false);
                    loadDataForNet();
                }

            } else {
                // When both or neither of the header parts are visible, onRefresh handles the
                // reload.
                onRefresh();
            }
        }
    }

    /*跳转到具体详情页面*/
    private void go2TianyanNoMainPage(String tyh_id) {
        // Cleared so the list refreshes when the user returns from the account page.
        isFristInitFlag = false;
        Intent intent = new Intent(getActivity(), EyeDetailsActivity.class);
        intent.putExtra("tyh_id", tyh_id);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes once after a navigation cleared the flag, then sets it again so later resumes
        // do not reload.
        if (!isFristInitFlag) {
            isFristInitFlag = true;
            onRefresh();
        }
    }

    //保存
    private void getPositionAndOffset() {
        // Saves the first laid-out child's top offset in pixels and its adapter position for
        // scrollToPosition. With no child, the old values stay.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的上边的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    //恢复
    private void scrollToPosition() {
        // Restores the saved position. lastPosition and lastOffset start at 0, so without a save
        // it scrolls to the top.
        if (rvContent.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Both overloads store the host in mContext, which init, the requests and the listeners
        // all read.
        super.onAttach(context);
        this.onAttachToContext(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 the Activity overload also sets mContext, since onAttach(Context) may not
        // be delivered there.
        if (Build.VERSION.SDK_INT < 23) {
            this.onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        this.mContext = context;
    }

    /**
     * 处理activity是否能够进行跳转导致的
     *
     * @param activity Activity
     * @return true Activity已经销毁
     */
    public static boolean isDestroy(Activity activity) {
        // isDestroyed exists only from API 17, so older devices rely on the null and isFinishing
        // checks.
        if (activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding then fills the fields the binder assigns
        // before the view is returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tianyan_news;
    }

    @Override
    public void initPresenter() {

    }


}
