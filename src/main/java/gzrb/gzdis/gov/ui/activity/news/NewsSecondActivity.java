/*
 * Shows one channel's news list, with a swiping banner as the list's header row, opened through
 * startAction with a channel id and title. Page 1 fetches the banner items and the first list page
 * in one request, while later pages fetch only list entries by page number; both go to the
 * inherited returnData. The banner result sets showEmpty, which decides whether the in-header
 * empty view and load-more scrolling are handled here. The title icon and the system back key both
 * finish with a reverse slide, and inline video is released on pause or when its row scrolls away.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.AdViewpagerUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;
import gzrb.gzdis.gov.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscriber;

/**
 * <p/>
 * 每个频道对应的列表（二层，请注意业务请求参数）
 */

@SuppressWarnings("all")
public class NewsSecondActivity extends BaseNormalRefreshActivity {


    private View headView;
    private AdViewpagerUtil adViewpagerUtil;
    private String cateId;
    private ArrayList<String> adData;

    private MarqueeView marqueeView;
    private RelativeLayout rlBanner;
    private LinearLayout llNum;
    private ImageView iv_one;
    private ImageView iv_two;
    private ImageView iv_three;
    private ImageView iv_four;
    private ImageView iv_five;

    private TextView tv_time;
    LinearLayout dothead;
    private View llEmpty;
    private View tvEmptyTips;

    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;
    ViewPager viewPager;
    private TextView tvContent;
    LinearLayout llDots;

    /**
     * The two extras written here are the ones init reads back; the back handlers reverse this
     * right-in/left-out slide.
     */
    public static void startAction(Activity activity, String cateid, String name) {
        Intent in = new Intent(activity, NewsSecondActivity.class);
        in.putExtra("cate_id", cateid);
        in.putExtra("name", name);
        activity.startActivity(in);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields, rvContent and commonTitleTvTittle above all, are dereferenced by init,
        // initListener and initHeadView, so binding has to happen before those run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_second;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void init() {
        adData = new ArrayList<>();
        cateId = getIntent().getStringExtra("cate_id");
        commonTitleTvTittle.setText(getIntent().getStringExtra("name"));

        // initHeadView fills the header fields that returnAdData and the empty-state check write
        // to, so it must run before any response arrives.
        initHeadView();
        NewsItemOnclickAspect.aspectOf().afterOpenNewsSecondActivity(this);
    }

    @Override
    protected void initAdapter() {
        // The adapter wraps the inherited datas list, and its getSize drives the empty-state check
        // in loadDataForNet.
        commonAdapter = new NewListAdapter(this, datas);
    }

    @Override
    protected void initListener() {
        //设置滑动监听(视频需要到)
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            //如果播放不想在滑动的时候停止,可以在这个方法做监听
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // With no player registered nothing can be playing, so the detach is ignored.
                if (JCVideoPlayerManager.listener() == null) return;
                JCVideoPlayer videoPlayer = (JCVideoPlayer) JCVideoPlayerManager.listener();
                ViewGroup viewGroup = (ViewGroup) view;
                // Release happens only when the detached row holds the current player and it is
                // playing; a paused player, or one in another row, is left alone.
                if (viewGroup.indexOfChild(videoPlayer) != -1 && videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    @Override
    protected void loadDataForNet() {
        //添加滚动市头部
        if (startPage == 1) {
            // The refresh endpoint, keyed only by cateId, returns both the banner list and the
            // first list page.
            Api.getInstance(this).getNewsRefreshList(new Subscriber<NewsInfo>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(NewsInfo newsInfo) {
                    stopLoading(loadedTip);
                    if (newsInfo != null) {
                        // returnAdData has to run first because it sets showEmpty, which the check
                        // below reads.
                        returnAdData(newsInfo);// 头条滚动消息
                        returnData(newsInfo.getList());// 刷新加载列表
                        // Only with a banner showing is emptiness handled here: a banner plus zero
                        // rows shows llEmpty and turns off load-more scrolling, while one or more
                        // rows hides it and turns scrolling back on.
                        if (!showEmpty) {
                            if (commonAdapter.getSize() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                                rvContent.setLoadMoreScrollEnabled(false);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                rvContent.setLoadMoreScrollEnabled(true);
                            }
                        }
                    }
                }
            }, cateId);
        } else { //非第一页，则把刷新和非刷新列表进行区别；
            // Later pages return only list entries, so the banner and empty view keep what page 1
            // set.
            Api.getInstance(this).getNewsMoreList(new Subscriber<List<NewsInfo.ListEntity>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(List<NewsInfo.ListEntity> newListEntities) {
                    stopLoading(loadedTip);
                    if (newListEntities != null) {
                        returnData(newListEntities);
                    }
                }
            }, cateId, startPage);
        }
    }

    /**
     * 把头部广告条,放在RecyclerView的HeadView里
     */
    private void initHeadView() {
        headView = getLayoutInflater().inflate(R.layout.view_banner_head_view, null);
        llEmpty = headView.findViewById(R.id.ll_empty);
        tvEmptyTips = headView.findViewById(R.id.tv_tips);

        rlBanner = (RelativeLayout) headView.findViewById(R.id.rl_top);
        int mScreenWidth = DensityUtil.getScreenMetrics(this).x;
        // The banner takes full width (-1 is MATCH_PARENT) with a 16:9 height from integer
        // division; a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels.
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(-1, mScreenWidth * 9 / 16);
        rlBanner.setLayoutParams(llParams);

        viewPager = (ViewPager) headView.findViewById(R.id.viewPager);
        llDots = (LinearLayout) headView.findViewById(R.id.ll_dots);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);

        iv_one = (ImageView) headView.findViewById(R.id.iv_one);
        iv_two = (ImageView) headView.findViewById(R.id.iv_two);
        iv_three = (ImageView) headView.findViewById(R.id.iv_three);
        iv_four = (ImageView) headView.findViewById(R.id.iv_four);
        iv_five = (ImageView) headView.findViewById(R.id.iv_five);
        llNum = (LinearLayout) headView.findViewById(R.id.ll_num);

        dothead = (LinearLayout) headView.findViewById(R.id.dot_head);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        tv_time.setVisibility(AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_STYLE_FLAG ? View.VISIBLE : View.GONE);
        // From here the banner, empty view and their children scroll as the list's first header
        // row.
        rvContent.addHeaderView(headView);//把头部添加到RecyclerView
    }

    public void onClick() {
        // Builds a join point from the static part made in the static block, then runs
        // ClickEventAspect's around advice with a null view.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this);
        onClickAroundAdvice(this, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, null);
    }

    /**
     * Around advice of ClickEventAspect woven into onClick
     */
    private static final void onClickAroundAdvice(NewsSecondActivity activity, JoinPoint joinPoint,
            ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View view) {
        try {
            try {
                proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // The advice never proceeds into an onClick body; finishing with the back slide is
                // the whole click action.
                finishWithSlideOut(activity, proceedingJoinPoint);
                // Marks the finish as a back press for the lifecycle aspect, and resets the
                // news-item click flag if it was set.
                MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag = true;
                if (NewsItemOnclickAspect.nowNewsItemOnclickFlag) {
                    NewsItemOnclickAspect.nowNewsItemOnclickFlag = false;
                }
                return;
            } catch (Throwable e) {
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the MyAspectException unchanged, with no checked-exception
            // declaration needed here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * --- Aop JoinPoints ---
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Creates the method-execution static part for onClick with no parameters and a void return;
     * onClick reads onClickJoinPoint, so this has to run during class initialization, before any
     * click.
     */
    private static void clinitOnClick() {
        Factory factory = new Factory("NewsSecondActivity.java", NewsSecondActivity.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.news.NewsSecondActivity", "", "", "", "void"), 240);
    }

    static {
        clinitOnClick();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner helper exists only after a response with banner items, hence the null check;
        // stopping it halts auto-scrolling while the screen is hidden.
        if (adViewpagerUtil != null) adViewpagerUtil.stopLoopViewPager();
        if (marqueeView != null) marqueeView.stopFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases any inline video on pause, on top of the per-row release on scroll.
        LivePlayerPresenter.getPlayerPresenter(this).releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Both aspect hooks run before the video check, so they fire even when the player takes
        // the back press.
        AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
        MyBaseActivityLifecycleCallbacksAspect.aspectOf().afterOnBackPressedMethodCalled();
        // When the player reports that it handled back, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    /*顶部广告流*/
    private void returnAdData(final NewsInfo newsInfo) {
        if (newsInfo.getHdp().size() > 0) {

            showEmpty = false;//有广告时,就不显示空白界面

            // Four parallel arrays share the banner list's indexes, so entry i supplies the image,
            // title, heat and time for pager page i.
            final String[] images = new String[newsInfo.getHdp().size()];
            final String[] imageDescriptionList = new String[newsInfo.getHdp().size()];
            final String[] heats = new String[newsInfo.getHdp().size()];
            final String[] time = new String[newsInfo.getHdp().size()];
            for (int i = 0; i < newsInfo.getHdp().size(); i++) {
                images[i] = newsInfo.getHdp().get(i).getNews_thumb();
                imageDescriptionList[i] = newsInfo.getHdp().get(i).getNews_title();
                heats[i] = newsInfo.getHdp().get(i).getHeat();
                time[i] = newsInfo.getHdp().get(i).getNews_addtime();
            }
            rlBanner.setVisibility(View.VISIBLE);
            // The old helper is stopped before being replaced, so a refresh does not leave its
            // loop running next to the new one.
            if (adViewpagerUtil != null) adViewpagerUtil.stopLoopViewPager();

            adViewpagerUtil = new AdViewpagerUtil(this, viewPager, images, tvContent, imageDescriptionList, llNum, iv_one, iv_two, iv_three,
                    iv_four, iv_five, tv_time, heats, time, 0, dothead);

            adViewpagerUtil.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String url) {
                    NewsItemOnclickAspect.aspectOf().beforeAdItemClick();// AOP增强;
                    // position indexes the same hdp list the arrays came from, so the clicked page
                    // maps back to its full entry; the url argument is not read.
                    onItemClickAdViewpagerBanner(NewsSecondActivity.this, newsInfo.getHdp().get(position), position);
                }
            });

        } else {
            // showEmpty true makes loadDataForNet skip its own empty-view check, and the banner
            // area is hidden.
            showEmpty = true;//没广告流时,显示空白界面
            rlBanner.setVisibility(View.GONE);
        }

    }

    /*顶部广告流对应每一项跳转*/
    private void onItemClickAdViewpagerBanner(Activity mActivity, NewsInfo.HdpEntity bean, int position) {
        // Passes the banner entry's fields to the shared news-click handler, with the title given
        // as two consecutive arguments.
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow(mActivity, bean.getIs_special(), bean.getSpecial_id(),
                bean.getNews_id(), bean.getNews_type(), bean.getNews_title(), bean.getNews_title(), bean.getAdurl(),
                bean.getNews_thumb(),bean.getShareurl());
    }

    /**
     * Uses the same left-in/right-out pair as onBackPressed, so both back paths animate alike.
     */
    private static final void finishWithSlideOut(NewsSecondActivity ajc, JoinPoint jp) {
        ajc.finish();
        ajc.overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, leaves through a
     * method that declares only a RuntimeException return; no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
