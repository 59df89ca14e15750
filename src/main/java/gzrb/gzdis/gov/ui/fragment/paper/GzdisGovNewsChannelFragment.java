/*
 * Shows a newspaper screen made of a ViewPager of issues and a pop-up list of the same issues,
 * kept in step by the shared selected index iDateListPos. initPresenter reads the arguments and
 * styles the title bar; initView then builds the pop-up list and the pager and starts the first
 * request. loadDataByNormal chooses the first-page or next-page request from starPageDdgz, and
 * ddgzReturnData either replaces both lists on refresh or appends new entries on load-more.
 * Picking a row, swiping a page and sharing all read or write iDateListPos, and a failed request
 * or image load swaps the content for a reload tip.
 */
package gzrb.gzdis.gov.ui.fragment.paper;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.socialize.media.UMImage;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.ui.adapter.NewsPaperAdapter;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.widget.MyPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscriber;

/**
 * 今日报纸
 */

public class GzdisGovNewsChannelFragment extends BaseFragment implements View.OnTouchListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * The rows of the pop-up issue list. Its entries supply the titles and share addresses, and
     * its page bean's refresh flag decides whether ddgzReturnData replaces or appends a response.
     */
    private CommonRecycleViewAdapter<NewsInfo.ListEntity> ddgzCommonAdapter;
    private IRecyclerView ddgzRvContent;
    /**
     * Inflated once in initTimePop and reused as the content of every window that showDdgzPopwin
     * creates.
     */
    private View ddgzPopupWindow_view;
    private NewsPaperAdapter ddgzVpAdapter;
    /**
     * The list handed to the pager adapter. ddgzReturnData keeps it in the same order as the
     * pop-up rows, so a page index and a row index refer to the same issue.
     */
    private List<NewsInfo.ListEntity> thumbList = new ArrayList<>();
    /**
     * The selected issue's index, shared by the pager page, the highlighted row, the title label
     * and the share target.
     */
    private int iDateListPos = 0;
    /**
     * Nothing here fills this list, so initTimePop starts the pop-up with no rows.
     */
    private List<NewsInfo.ListEntity> periodicalList = new ArrayList<>();
    /**
     * The page number of the next request. A value of 1 selects the refresh call and larger values
     * select the paged call. onRefresh resets it to 1, and each handled response adds one.
     */
    private int starPageDdgz = 1;
    ViewPager ddgzVpViewPager;
    MyPopWindow ddgzPopupWindow;
    View mViewStatusBar;
    View mViewStatusBarPar;
    RelativeLayout commonTitleRL;
    ImageView commonTitleIvBack;
    TextView commonTitle;
    ImageView commonShare;
    public boolean isShowTitleBarFlag = true;
    LoadingTip loadedTip;
    TextView dateName;


    public String product_name = "数字报";

    @Override
    public void initPresenter() {
        try {
            // If the fragment was created without arguments, getArguments() returns null; the
            // catch then keeps the default flag and title.
            isShowTitleBarFlag = getArguments().getBoolean("isShowTitleBarFlag", true);
            product_name = getArguments().getString("title", product_name);
        } catch (Exception e) { }
        commonTitle.setText(product_name);
        // When the flag is false, the title row is hidden and so are its back and share icons, and
        // the top area turns transparent.
        if (isShowTitleBarFlag) {
            StatusBarCompat.setStatusViewAttr(getActivity(), mViewStatusBar, getActivity().getResources().getColor(R.color.xtab_selected_color));
            StatusBarCompat.setStatusBarDarkFont(getActivity(), false);
            commonTitleIvBack.setImageResource(R.mipmap.icon_back);
            commonTitleIvBack.setVisibility(View.VISIBLE);
            commonShare.setVisibility(View.VISIBLE);
            mViewStatusBar.setVisibility(View.VISIBLE);
            commonTitleRL.setVisibility(View.VISIBLE);
            mViewStatusBarPar.setBackgroundColor(getActivity().getResources().getColor(R.color.xtab_selected_color));
        } else {
            mViewStatusBar.setVisibility(View.GONE);
            mViewStatusBarPar.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            commonTitleRL.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // The list and the pager must both exist before the first request, because the response
        // handler writes into both of their adapters.
        showLoading(loadedTip);
        initTimePop();
        initPagerContent();
        getDdgzTimeList();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Clearing the refresh flag first makes ddgzReturnData append the response instead of
        // replacing the list.
        ddgzCommonAdapter.getPageBean().setRefresh(false);
        // 仅当不在加载中时才加载更多
        if (ddgzRvContent != null && ddgzRvContent.getLoadMoreFooterView() != null &&
                ddgzRvContent.getLoadMoreFooterView() instanceof LoadMoreFooterView &&
                ((LoadMoreFooterView) ddgzRvContent.getLoadMoreFooterView()).getStatus() != LoadMoreFooterView.Status.LOADING) {
            ddgzRvContent.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);//设置上拉加载更多状态为加载中
            // Only one load-more runs at a time: the footer stays LOADING until ddgzReturnData
            // sets it to GONE or THE_END.
            getDdgzTimeList();
        }
    }

    @Override
    public void onRefresh() {
        ddgzCommonAdapter.getPageBean().setRefresh(true);
        // Resetting to page 1 makes loadDataByNormal use the first-page request.
        starPageDdgz = 1;
        if (ddgzRvContent != null) {
            ddgzRvContent.setRefreshing(true);
            getDdgzTimeList();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch to the pager's own handling.
        return false;
    }

    /**
     * 设置style样式
     */
    public void changeFragmentThemeStyleDefaultOrGrayWhite() {
        try {
            changeAppThemeStyleDefaultOrGrayWhite(rootView, getActivity());
        } catch (Exception e) {
            LogUtils.loge("changeHomeFragmentThemeStyleDefaultOrGrayWhite", "===============" + e.getMessage());
        }
    }

    /**
     * Keeps the date label and the list highlight in step with the pager. On the second-to-last
     * page it starts a load-more, so with 10 issues loaded, selecting index 8 asks for the next
     * page before the user reaches index 9.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            if (ddgzCommonAdapter.getAll().size() - 2 == index) {
                onLoadMore(ddgzRvContent.getLoadMoreFooterView());
                dateName.setText(ddgzCommonAdapter.get(index).getNews_title());
                iDateListPos = index;
            } else if (ddgzCommonAdapter.getAll().size() > 0) {
                dateName.setText(ddgzCommonAdapter.get(index).getNews_title());
                iDateListPos = index;
            }
            if (ddgzCommonAdapter != null) {
                // Rebinding every row lets convert recolour the row that now matches iDateListPos.
                ddgzCommonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取时间列表
     */
    private void getDdgzTimeList() {
        // The share icon is shown again at each request because showErrorTip hides it.
        commonShare.setVisibility(View.VISIBLE);
        loadDataByNormal();
    }

    /**
     * 页面报错
     */
    public void showErrorTip() {
        commonShare.setVisibility(View.GONE);
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            // Reload repeats the request with the current starPageDdgz, so a failed load-more
            // retries the same page.
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    getDdgzTimeList();
                }
            });
        }
    }

    /**
     * 处理返回数据
     */
    private void ddgzReturnData(List<NewsInfo.ListEntity> dData) {
        if (ddgzRvContent != null) {
            // Every response handled here advances the page counter, so the next load-more asks
            // for the following page.
            starPageDdgz++;
            if (ddgzCommonAdapter.getPageBean().isRefresh()) {//true为下拉刷新
                ddgzRvContent.setRefreshing(false);
                ddgzRvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                ddgzRvContent.setLoadMoreEnabled(true);
                ddgzCommonAdapter.replaceAll(dData);
                // thumbList is rebuilt from the adapter's entries so that pager indexes match row
                // indexes after a replace.
                thumbList.clear();
                for (int i = 0; i < ddgzCommonAdapter.getAll().size(); i++) {
                    thumbList.add(ddgzCommonAdapter.getAll().get(i));
                }
                ddgzVpAdapter.setListData(thumbList);
                // Turns scroll-triggered loading back on after an earlier empty page switched it
                // off.
                ddgzRvContent.setLoadMoreScrollEnabled(true);
                // A missing entry at iDateListPos or a blank title shows as an empty label.
                dateName.setText(iDateListPos < dData.size() && StringUtils.isNotBlank(dData.get(iDateListPos).getNews_title()) ? dData.get(iDateListPos).getNews_title() : "");
            } else {//false为上拉加载
                if (dData.size() > 0) {
                    ddgzRvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);//每次设置完状态都需要重新设置回原来的状态，不然之后就一直是这个状态
                    // removeAll uses ListEntity's equals, so entries that compare equal to
                    // existing rows are dropped and only new issues are appended.
                    dData.removeAll(ddgzCommonAdapter.getAll());
                    ddgzCommonAdapter.addAll(dData);
                    for (int d = 0; d < dData.size(); d++) {
                        thumbList.add(dData.get(d));
                    }
                    // thumbList is the pager adapter's own list, so the new entries are already in it.
                    ddgzVpAdapter.notifyDataSetChanged();
                } else {
                    // An empty page means there is nothing more to load. Scroll-triggered loading
                    // stays off after this until the refresh branch turns it back on.
                    ddgzRvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);//显示已加载全部布局
                    ddgzRvContent.setLoadMoreScrollEnabled(false);
                }
            }
        }
    }

    /**
     * 初始化viewpager
     */
    private void initPagerContent() {
        ddgzVpViewPager.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ddgzVpViewPager.setOnTouchListener(this);
        // The pager adapter gets thumbList itself, so later changes to that list show in the pager
        // once it is notified.
        ddgzVpAdapter = new NewsPaperAdapter(getActivity(), thumbList);
        ddgzVpViewPager.setAdapter(ddgzVpAdapter);
        ddgzVpViewPager.setOnPageChangeListener(new GzdisGovNewsChannelFragment.GuidePageChangeListener());
        // On first setup this is index 0, since no selection has been made yet.
        ddgzVpViewPager.setCurrentItem(iDateListPos);
        ddgzVpAdapter.setOnClickImgItemListener(new NewsPaperAdapter.OnclickImgItemListener() {
            @Override
            public void onClickImgItemView(View view, NewsInfo.ListEntity mInfo) {
                OnClickItemNewsUtil.onItemNewsClick2ActivityShow(getActivity(), mInfo.getIs_special(), mInfo.getSpecial_id(),
                        mInfo.getNews_id(), mInfo.getNews_type(), mInfo.getNews_title(), mInfo.getNews_title(), mInfo.getAdurl(),
                        mInfo.getNews_thumb(), mInfo.getShareurl());
            }

            @Override
            public void loadImgFailed(View view) {
                // A failed page image is treated like a failed request: loading stops and the
                // reload tip appears.
                stopLoading(loadedTip);
                showErrorTip();
            }
        });
    }

    /**
     * 日期弹窗
     */
    private void initTimePop() {
        // Inflated without a parent because the view is placed in a pop-up window, not in the
        // fragment's layout.
        ddgzPopupWindow_view = getActivity().getLayoutInflater().inflate(R.layout.popwin_paper_timelist, null, false);
        ddgzRvContent = (IRecyclerView) ddgzPopupWindow_view.findViewById(R.id.rv_content);
        ddgzCommonAdapter = new CommonRecycleViewAdapter<NewsInfo.ListEntity>(getActivity(), R.layout.item_paper_time) {
            @Override
            public void convert(ViewHolderHelper holder, NewsInfo.ListEntity javabeans) {
                TextView mTvGoodsName = holder.getView(R.id.tv_item);
                mTvGoodsName.setText(javabeans.getNews_title());
                // Holder positions here run two ahead of list indexes, matching the i - 2 in the
                // click handler. The row of the selected issue is highlighted and also sets the
                // date label.
                if (holder.getPosition() - 2 == iDateListPos) {
                    mTvGoodsName.setTextColor(getActivity().getResources().getColor(R.color.xtab_selected_color));
                    dateName.setText(javabeans.getNews_title());
                } else {
                    mTvGoodsName.setTextColor(getActivity().getResources().getColor(R.color.text_gray_little));
                }
            }
        };
        ddgzCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int i) {
                // Turns the clicked position into a list index, e.g. position 5 selects entry 3.
                // The pager then jumps to that page so both views agree.
                iDateListPos = i - 2;
                dateName.setText(ddgzCommonAdapter.get(iDateListPos).getNews_title());
                if (ddgzPopupWindow != null) {
                    if (ddgzPopupWindow.isShowing()) {
                        ddgzPopupWindow.dismiss();
                        // Nulling the reference makes later checks treat the pop-up as closed.
                        ddgzPopupWindow = null;
                    }
                }
                ddgzCommonAdapter.notifyDataSetChanged();
                ddgzVpViewPager.setCurrentItem(iDateListPos);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int i) {
                return false;
            }
        });
        ddgzRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        ddgzRvContent.setRefreshEnabled(true);
        ddgzRvContent.setLoadMoreEnabled(true);
        // The fragment handles both gestures: pull-down resets to page 1, and scrolling to the end
        // fetches the next page.
        ddgzRvContent.setOnRefreshListener(this);
        ddgzRvContent.setOnLoadMoreListener(this);
        ddgzRvContent.setAdapter(ddgzCommonAdapter);
        ddgzCommonAdapter.replaceAll(periodicalList);
    }

    /**
     * 界面事件处理
     */
    private static final JoinPoint.StaticPart onViewClickedJoinPoint;

    static {
        // Builds the static join-point description once per class. onViewClicked combines it with
        // each call's target and argument and hands the result to ClickEventAspect.
        Factory factory = new Factory("GzdisGovNewsChannelFragment.java", GzdisGovNewsChannelFragment.class);
        onViewClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "gzrb.gzdis.gov.ui.fragment.paper.GzdisGovNewsChannelFragment", "android.view.View", "view", "", "void"), 482);
    }

    /**
     * Runs the real click body first, then asks MyAspectUtil whether this view is exempt; if it is
     * not, the join point goes to the aspect's sortData. Any throwable, including one from the
     * body, is rethrown unchecked as a SoftException wrapping a MyAspectException.
     */
    public void onViewClicked(View view) {
        /** aop演示*/
        JoinPoint joinPoint = Factory.makeJP(onViewClickedJoinPoint, this, this, view);

        ClickEventAspect aspect = ClickEventAspect.aspectOf();

        ProceedingJoinPoint linkClosureAndJoinPoint = (ProceedingJoinPoint) joinPoint;
        Signature signature = linkClosureAndJoinPoint.getSignature();
        try {
            //获得执行对象对应的Class 的名字
            String className = signature.getDeclaringType().getSimpleName();
            View v = null;
            onViewClicked_aroundBody(this, view, linkClosureAndJoinPoint);/**真实执行体*/
            /**获取被点击的view*/
            final Object[] args = linkClosureAndJoinPoint.getArgs();
            if (args.length > 0 && args[0] instanceof View) {
                v = (View) args[0];
                /**某些测试专用按钮不需要重复点击检测的则在这里拦截*/
                if (MyAspectUtil.doNotRunOnClickViewEvent(className, v.getId())) {
                    return;
                }
                /**对需要进行重复点击监测的时间进行过滤控制*/
                ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
                        linkClosureAndJoinPoint, className, v);
            }
        } catch (Throwable throwable) {
            throw new org.aspectj.lang.SoftException(new MyAspectException(throwable.getLocalizedMessage(), throwable));
        }
    }

    private static final void onViewClicked_aroundBody(GzdisGovNewsChannelFragment fragment, View view, JoinPoint joinPoint) {
        // Ids other than back and share are ignored. Back finishes the whole hosting activity, not
        // just this fragment.
        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                fragment.getActivity().finish();
                break;
            case R.id.commonTitle_iv_share:
                fragment.showSharePop();
                break;
        }
    }

    private void showSharePop() {
        if (iDateListPos >= ddgzCommonAdapter.getAll().size()) return;
        UMImage image = new UMImage(getActivity(), R.drawable.sahreogo);
        // The shared title and text come from the date label as shown, not from the list entry,
        // and this call also overwrites product_name.
        product_name = dateName.getText().toString();
        // Shares the address of the issue at iDateListPos. Nothing is shared until the adapter has
        // an entry at that index.
        String url = ddgzCommonAdapter.get(iDateListPos).getAdurl();
        UMengShareUtils.showSharePop(getActivity(), product_name, product_name, url, image, getActivity().findViewById(R.id.ll_main));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_paper_disgov_new;
    }

    /**
     * Handler bound to the date label; it only opens the issue pop-up.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                showDdgzPopwin(view);
                break;
        }
    }

    /**
     * 显示日期选择弹窗
     */
    public void showDdgzPopwin(View view) {
        ddgzPopupWindow = null;
        // Each call builds a new full-screen, focusable window around the single content view made
        // in initTimePop.
        ddgzPopupWindow = new MyPopWindow(ddgzPopupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // With clipping off, the window may extend past the screen edges.
        ddgzPopupWindow.setClippingEnabled(false);
        ddgzPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
        // Any touch that reaches the content view closes the window. Returning false leaves the
        // touch unconsumed.
        ddgzPopupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ddgzPopupWindow != null) {
                    if (ddgzPopupWindow.isShowing()) {
                        ddgzPopupWindow.dismiss();
                        ddgzPopupWindow = null;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 普通的数据加载
     */
    private void loadDataByNormal() {
        // Page 1 uses the refresh call, whose result wraps its list in NewsInfo. Later pages use
        // the paged call, which returns the list directly. Both stop the loading view on success
        // and on error.
        if (starPageDdgz == 1) {
            Api.getInstance(getActivity()).getNewsRefreshList(new Subscriber<NewsInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(NewsInfo data) {
                    stopLoading(loadedTip);
                    // A null result only stops the loading view: no rows change and no error tip
                    // appears.
                    if (data != null) {
                        ddgzReturnData(data.getList());
                    }
                }
            }, "10816");
        } else {
            Api.getInstance(getActivity()).getNewsMoreList(new Subscriber<List<NewsInfo.ListEntity>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(List<NewsInfo.ListEntity> data) {
                    stopLoading(loadedTip);
                    if (data != null) {
                        ddgzReturnData(data);
                    }
                }
            }, "10816", starPageDdgz);
        }
    }

}
