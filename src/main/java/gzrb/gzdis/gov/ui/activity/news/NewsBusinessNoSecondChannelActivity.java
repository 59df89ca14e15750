/*
 * Shows one news category that has no sub-categories, as a scrolling list whose header carries an
 * image banner and an empty placeholder. startAction launches it with the category, position and
 * title as extras. init reads them, builds the header and adds it to rvContent, and loadDataForNet
 * then fetches pages for cateId. The first page fills both the banner, through returnAdData, and
 * the list; later pages only append rows or mark the list's end. Videos are released when a
 * playing row scrolls off and when the screen pauses.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.AdViewpagerUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;

import rx.Subscriber;

/**
 * 无二级分类
 */

public class NewsBusinessNoSecondChannelActivity extends BaseNormalRefreshActivity{

    /**
     * Filled by the view binder in onCreate and cleared on unbind; rvContent shows the list and
     * its header.
     */
    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;

    /**
     * Category passed in by startAction; its cate_id is sent with every page request.
     */
    private NewsChannelInfo.CategoryListEntity categoryListEntity;
    private String cateId;
    /**
     * Header added once to rvContent; it holds the banner and the empty placeholder, so the
     * placeholder shows above the list rows.
     */
    private View headView;
    private View llEmpty;
    private RelativeLayout rlBanner;
    /**
     * Banner controller for the latest first-page result; it stays null until a page-1 response
     * carries banner items, and it is stopped before being replaced.
     */
    private AdViewpagerUtil adViewpagerUtil;
    private TextView tvContent;
    /**
     * The five image views, llNum, dothead and tv_time are handed to AdViewpagerUtil as they are.
     */
    private ImageView iv_one;
    private ImageView iv_two;
    private ImageView iv_three;
    private ImageView iv_four;
    private ImageView iv_five;
    LinearLayout llDots;
    private LinearLayout llNum;
    ViewPager viewPager;
    private TextView tv_time;
    LinearLayout dothead;

    /**
     * @param activity  叫起的启动对象
     * @param selectedPossition -1 代表无二级分类
     * */
    public static void startAction(Activity activity, NewsChannelInfo.CategoryListEntity  categoryListEntity, int selectedPossition, String title) {
        // A position of -1 opens this screen; any other value opens NewsBusinessChannelActivity
        // with the same extras, so both screens read the same three keys.
        Intent intent = new Intent(activity, selectedPossition ==-1? NewsBusinessNoSecondChannelActivity.class: NewsBusinessChannelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("categoryListEntityParams", categoryListEntity);
        intent.putExtras(bundle);
        intent.putExtra("selectedPossitionParams", selectedPossition);
        intent.putExtra("titleParams", title);
        activity.startActivity(intent);
        // Called right after startActivity so the slide animation applies to this launch.
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_second;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void init() {
        // Requires the intent to carry the category extra set by startAction; without it
        // getCate_id fails with a null pointer. It also needs the title and list views already
        // bound.
        categoryListEntity = (NewsChannelInfo.CategoryListEntity) getIntent().getSerializableExtra("categoryListEntityParams");
        cateId = categoryListEntity.getCate_id();
        commonTitleTvTittle.setText(getIntent().getStringExtra("titleParams"));
        commonTitleTvTittle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);//居左居中
        initHeadView();
    }

    @Override
    protected void initAdapter() {
        // The adapter is backed by the base class's datas list.
        commonAdapter = new NewListAdapter(this, datas);
    }

    @Override
    protected void initListener() {
        // When a row leaves the window while it holds the current video player and that player is
        // playing, all videos are released so playback does not go on off screen.
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (JCVideoPlayerManager.listener() != null) {
                    JCVideoPlayer videoPlayer = (JCVideoPlayer) JCVideoPlayerManager.listener();
                    // indexOfChild checks only the row's direct children, so a player nested
                    // deeper gives -1 and is left alone.
                    if (((ViewGroup) view).indexOfChild(videoPlayer) != -1) {
                        // 2: playing
                        if (videoPlayer.currentState == 2) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
            @Override
            public void onChildViewAttachedToWindow(View view) {}
        });

    }

    // Back button; also updates the back-pressed and news-item click flags
    public void onClick() {
        try {
            finish();
            overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
            MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag = true;
            if (NewsItemOnclickAspect.nowNewsItemOnclickFlag) {
                NewsItemOnclickAspect.nowNewsItemOnclickFlag = false;
            }
        } catch (Throwable e) {
            // Any failure while closing is wrapped with the original as its cause and thrown
            // unchecked.
            throw rethrow(new MyAspectException(e.getLocalizedMessage(), e));
        }
    }

    @Override
    protected void loadDataForNet() {
        // Page 1 also refreshes the banner; later pages only append list rows.
        if (startPage == 1) {
            Api.getInstance(this).getBusinessInvList(new Subscriber<NewsInfo>() {
                @Override
                public void onCompleted() { }

                @Override
                public void onError(Throwable e) {
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(NewsInfo newsInfo) {
                    stopLoading(loadedTip);
                    if (newsInfo != null) {
                        // The banner is handled before the list so that showEmpty reflects this
                        // response when it is checked below.
                        returnAdData(newsInfo);
                        returnData(newsInfo.getList());
                        // The placeholder is toggled only when returnAdData found banner items
                        // (showEmpty false); with no banner it keeps its previous visibility.
                        if (!showEmpty) {
                            if (commonAdapter.getSize() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                                rvContent.setLoadMoreScrollEnabled(false);//设置查看更多不可见
                            } else {
                                llEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            },cateId,startPage);
        } else {
            Api.getInstance(this).getBusinessInvList(new Subscriber<NewsInfo>() {
                @Override
                public void onCompleted() { }

                @Override
                public void onError(Throwable e) {
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(NewsInfo newsInfo) {
                    stopLoading(loadedTip);
                    if (newsInfo != null) {
                        // A null or empty later page ends paging: the footer shows THE_END and
                        // load-more scrolling stops.
                        if (!CollectionUtils.isNullOrEmpty(newsInfo.getList())) {
                            returnData(newsInfo.getList());
                            if(NewsBusinessNoSecondChannelActivity.this.startPage == 1){
                                if (commonAdapter.getSize() == 0) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    rvContent.setLoadMoreScrollEnabled(false);//设置查看更多不可见
                                } else {
                                    llEmpty.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                            rvContent.setLoadMoreScrollEnabled(false);
                        }
                    }
                }
            },cateId,startPage);
        }
    }


    private void initHeadView() {
        // Inflated with no parent, so its layout comes from the list once it is added as a header.
        headView = getLayoutInflater().inflate(R.layout.view_banner_head_view, null);
        llEmpty = headView.findViewById(R.id.ll_empty);
        rlBanner = (RelativeLayout) headView.findViewById(R.id.rl_top);
        int width = DensityUtil.getScreenMetrics(this).x;
        // The banner height is 9/16 of the screen width with integer division; for example, 1080
        // px wide gives 9720 / 16 = 607 px.
        LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16);
        rlBanner.setLayoutParams(ll2);
        viewPager = (ViewPager) headView.findViewById(R.id.viewPager);
        llDots = (LinearLayout) headView.findViewById(R.id.ll_dots);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);
        iv_one = (ImageView)headView.findViewById(R.id.iv_one);
        iv_two = (ImageView)headView.findViewById(R.id.iv_two);
        iv_three = (ImageView)headView.findViewById(R.id.iv_three);
        iv_four = (ImageView)headView.findViewById(R.id.iv_four);
        iv_five = (ImageView)headView.findViewById(R.id.iv_five);
        llNum = (LinearLayout)headView.findViewById(R.id.ll_num);
        dothead = (LinearLayout) headView.findViewById(R.id.dot_head);
        tv_time = (TextView)headView.findViewById(R.id.tv_time);
        tv_time.setVisibility(AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_STYLE_FLAG ? View.VISIBLE : View.GONE);//展示时间样式
        // The header must exist before data arrives, because returnAdData and loadDataForNet touch
        // rlBanner and llEmpty.
        rvContent.addHeaderView(headView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner auto-scroll when the screen is destroyed.
        if (adViewpagerUtil != null) adViewpagerUtil.stopLoopViewPager();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        // Live player videos are released after the base pause, so none keep playing while the
        // screen is hidden.
        LivePlayerPresenter.getPlayerPresenter(this).releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Both aspect hooks run before the video player gets a chance to take the back press.
        AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
        MyBaseActivityLifecycleCallbacksAspect.aspectOf().afterOnBackPressedMethodCalled();
        // If the video player handles the press, the screen stays open.
        if (JCVideoPlayer.backPress()) return;
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    private void returnAdData(NewsInfo newsInfo) {
        // The arrays are sized to the banner item count; for example, three items give four
        // parallel arrays of length three, with index i holding item i's thumb, title, heat and
        // add time.
        if (newsInfo.getHdp().size() > 0) {
            showEmpty = false;
            String[] imgArray = new String[newsInfo.getHdp().size()];
            final String[] text = new String[newsInfo.getHdp().size()];
            String[] heatArray = new String[newsInfo.getHdp().size()];
            String[] addTimeArray = new String[newsInfo.getHdp().size()];
            for(int i=0;i<newsInfo.getHdp().size();i++){
                imgArray[i] = newsInfo.getHdp().get(i).getNews_thumb();
                text[i] = newsInfo.getHdp().get(i).getNews_title();
                heatArray[i] = newsInfo.getHdp().get(i).getHeat();
                addTimeArray[i] = newsInfo.getHdp().get(i).getNews_addtime();
            }
            rlBanner.setVisibility(View.VISIBLE);
            // Stopping the old loop first keeps two auto-scroll loops from running on the same
            // ViewPager.
            if (adViewpagerUtil != null) adViewpagerUtil.stopLoopViewPager();
            adViewpagerUtil = new AdViewpagerUtil(NewsBusinessNoSecondChannelActivity.this, viewPager, imgArray, tvContent, text,llNum
                , iv_one, iv_two, iv_three, iv_four, iv_five,tv_time, heatArray, addTimeArray, 0, dothead);
            adViewpagerUtil.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {
                @Override
                public void onItemClick(View v, int possition, String name) {
                    NewsItemOnclickAspect.aspectOf().beforeAdItemClick();
                    // The click position indexes back into this response's banner list, which the
                    // listener captures.
                    onItemClickAdViewpagerBanner(NewsBusinessNoSecondChannelActivity.this, newsInfo.getHdp().get(possition), possition); }
            });
        } else {
            // With no banner items the banner is hidden and showEmpty is set, so the
            // empty-placeholder check in loadDataForNet is skipped.
            showEmpty = true;
            rlBanner.setVisibility(View.GONE);
        }
    }

    private void onItemClickAdViewpagerBanner(Activity activity, NewsInfo.HdpEntity bean, int possition) {
        // Forwards the banner item's special flag, ids, type, title, ad url, thumb and share url
        // to the shared news click handler; the title fills two of its arguments.
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow(activity, bean.getIs_special(), bean.getSpecial_id(), bean.getNews_id(), bean.getNews_type(), bean.getNews_title(), bean.getNews_title(), bean.getAdurl(), bean.getNews_thumb(), bean.getShareurl());
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...), and the method
        // never returns normally.
        throw (T) thrown;
    }

}
