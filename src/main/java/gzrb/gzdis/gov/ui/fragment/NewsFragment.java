/*
 * Shows one news channel as a refreshable, paged list whose header holds a banner carousel, an
 * optional strip of second-level channels and, for one channel, a block of top stories. init reads
 * the channel entity and source string from the arguments and builds the header. loadDataForNet
 * then picks the TV station, business-invite or normal request by that source string, with
 * startPage 1 meaning refresh and higher pages meaning load-more. Page-one responses go to
 * returnAdData, which fills the banner and top block and sets the inherited showEmpty flag. Their
 * list goes to returnData for the rows, after which the empty placeholder is shown or hidden.
 * onStart and onStop start and stop the banner loop and the text marquee.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.tortavia.marqueelibrary.MarqueeFactory;
import com.tortavia.marqueelibrary.MyMarqueeView;
import com.jaydenxiao.common.commonutils.AdViewpagerUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.activity.news.Hot24Activity;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.ui.adapter.NewsSecondAdapterNew;
import gzrb.gzdis.gov.ui.adapter.TopMarkMultiItemNewsAdapter;
import gzrb.gzdis.gov.ui.adapter.TopSideModalNewsAdapter;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.HotSpotUtil;
import gzrb.gzdis.gov.utils.NewsTypeUtil;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshFragment;
import gzrb.gzdis.gov.widget.ComplexViewMF;
import gzrb.gzdis.gov.widget.MarqueeItemOnPage3View;
import gzrb.gzdis.gov.widget.MarqueeView;
import gzrb.gzdis.gov.widget.MusicRoundImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/***
 * @desrc  新闻列表（头部上下滚动、广告图）
 ***/
public class NewsFragment extends BaseNormalRefreshFragment {

     /**
      * Sent as the page size with both TV station requests in loadDataByTvstation.
      */
     public static final int TV_PAGE_SIZE=10;
     public static int NEED_TOP_MARKS_SHOW_NUM=2;//位置小于该值的头版item显示标签
     /**
      * The same constant slices the header rows in returnAdData and removes that many rows from
      * the list in loadDataByNormal, so header and list never show the same item. Both this field
      * and the one above are static and not final, so a change affects every instance.
      */
     public static int NEED_TOP_NUM=4;//从列表头部取出作为头版内容的条数

    /**
     * Filled by the generated binder when ButterKnife.bind runs in onCreateView, and nulled again
     * by its unbind.
     */
    @Bind(R.id.rv_content)
     IRecyclerView rvContent;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;

    //轮播图
    private View headView;
    /**
     * Looked up once in initHeadView and handed to AdViewpagerUtil each time the banner is
     * rebuilt.
     */
    private TextView tvContent,tv_time,tv_lable_tianyan_no,hot_image;
    ViewPager viewPager;
    LinearLayout dothead;
    LinearLayout llDots;
    private RelativeLayout rlBanner;
    /**
     * Header placeholder that the page-one callbacks show when the adapter is still empty and
     * showEmpty is false.
     */
    private View llEmpty;
    private LinearLayout llNum;
    private ImageView  iv_one, iv_two, iv_three, iv_four, iv_five;

    /**
     * Null until the first response that carries banner data; initHeadView only adds the header
     * while this is still null.
     */
    private AdViewpagerUtil adViewpagerUtil;
    private NewsChannelInfo.CategoryListEntity categoryListEntity;
    /**
     * Has "" appended when read, so a missing extra becomes the text "null". That text matches
     * neither TV_STATION nor BUSINESS_INVITE, so the normal path runs.
     */
    private String fromNormalOrTvstation;
    private int news_count=0;
    /**
     * Holds the marquee from the most recently bound scrolling-text row, so onStart and onStop act
     * on that one only.
     */
    private MarqueeView marqueeView;
    /**
     * Overwritten on each bind of a 24-hour row and only stopped or restarted inside
     * setHeat24ViewFun.
     */
    private MyMarqueeView<RelativeLayout,NewsInfo.ScrollEntity> myMarqueeView;
    private RecyclerView mHeaderTopMarksRecyclerView;
    /**
     * The last page-one response for the top-style channel; its list is trimmed in place before
     * the rest becomes list rows.
     */
    private NewsInfo newinfo;
    private LinearLayout mToMarksLinearLayout;

    @Override
    public void initPresenter() {
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init() {
        // The fragment itself receives both the pull-to-refresh and the load-more callbacks.
        rvContent.setRefreshEnabled(true);
        rvContent.setLoadMoreEnabled(true);
        rvContent.setOnRefreshListener(this);
        rvContent.setOnLoadMoreListener(this);
        if (getArguments() != null) {
            categoryListEntity = (NewsChannelInfo.CategoryListEntity) getArguments().getSerializable("info");
            fromNormalOrTvstation = getArguments().getString("FROM_NORMAL_OR_TV_STATION")+"";
        }
        // Must follow the argument read above, because initHeadView uses the channel's name and
        // its second-level list.
        initHeadView();
    }


    @Override
    protected void initAdapter() {
        // Only a fixed category ("1") opened from the TV station source gets the adapter built
        // with the extra arguments 1 and the category id; every other case uses the plain form.
        if(("1").equals(categoryListEntity.getCate_fixed())
                && fromNormalOrTvstation != null && !"".equals(fromNormalOrTvstation) && "TV_STATION".equals(fromNormalOrTvstation)) {
            //电视台的电视栏目
            commonAdapter = new NewListAdapter(getActivity(), datas, 1,categoryListEntity.getCate_id());//电视item
        }else{
            commonAdapter = new NewListAdapter(getActivity(), datas);
        }
    }


    @Override
    protected void initListener() {
        // When a row scrolls off screen, any video playing inside it is released, so playback does
        // not go on for a row the user can no longer see.
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if(JCVideoPlayerManager.listener() != null) {
                    JCVideoPlayer videoPlayer=(JCVideoPlayer)JCVideoPlayerManager.listener();
                    // indexOfChild only checks direct children, so only a player that sits at the
                    // top level of the detached row is matched. The cast assumes every row is a
                    // ViewGroup.
                    if (((ViewGroup) view).indexOfChild(videoPlayer) != -1 ) {
                        if (videoPlayer.currentState == 2) {
                            JCVideoPlayer.releaseAllVideos();//如果当前正在播放中就释放资源
                        }
                    }
                }
            }
        });
    }



    @Override
    protected void loadDataForNet() {
        //电视台
        if(!TextUtils.isEmpty(fromNormalOrTvstation)&&"TV_STATION".equals(fromNormalOrTvstation)){
            loadDataByTvstation();
        }
        // 合作邀请
        if(fromNormalOrTvstation != null && !"".equals(fromNormalOrTvstation) && "BUSINESS_INVITE".equals(fromNormalOrTvstation)){
            loadDataByBusinessInviteChannel();
        }else{//普通栏目
            loadDataByNormal();
        }
    }

    //合作邀请栏目列表数据
    private void loadDataByBusinessInviteChannel() {
        // Paged by startPage. Only page one refreshes the banner and top block.
        Api.getInstance(getActivity()).getBusinessInvList(new Subscriber<NewsInfo>() {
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
                    if (startPage == 1) {
                        returnAdData(newsInfo);
                    }
                    // A later page with no items shows the end footer and stops load-more
                    // scrolling. An empty first page still goes through returnData.
                    if (startPage != 1 && CollectionUtils.isNullOrEmpty(newsInfo.getList())) {
                        rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                        rvContent.setLoadMoreScrollEnabled(false);
                    } else {
                        returnData(newsInfo.getList());
                        // On page one, an empty adapter shows llEmpty and stops load-more. Unlike
                        // the other paths, this check does not depend on showEmpty.
                        if (startPage == 1) {
                            if (commonAdapter.getSize() == 0){
                                llEmpty.setVisibility(View.VISIBLE);
                                rvContent.setLoadMoreScrollEnabled(false);
                            }
                            else{
                                llEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }, categoryListEntity.getCate_id() , startPage);
    }

    /**
     * Page one uses the refresh request, which takes no page number. Later pages use the more
     * request with startPage.
     */
    private void loadDataByNormal() {
        if(!TextUtils.isEmpty(fromNormalOrTvstation)&&"TV_STATION".equals(fromNormalOrTvstation)){
            return ;//TV栏目的内容不在此处理，直接退出
        }
        if (startPage == 1) {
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
                public void onNext(NewsInfo newsInfo) {
                    stopLoading(loadedTip);
                    if (newsInfo != null) {
                        // With the top style on, only the matching channel has its first rows
                        // moved into the header. Other channels, and every channel when the flag
                        // is off, get banner and full list as usual.
                        if (AppConstant.AppConfigInfo.USER_TIANYAN_TOP_STYLE_FLAG) {//使用头版样式时，仅针对【推荐】栏目处理
                            if("\u63a8\u8350".equals(categoryListEntity.getCate_name())){
                                // Runs before the removals below, so the header block still sees
                                // the response's first NEED_TOP_NUM items.
                                returnAdData(newsInfo);
                                newinfo = newsInfo;
                                if (newinfo != null && !CollectionUtils.isNullOrEmpty(newinfo.getList())) {
                                    // Example: 7 items leave 3 for the list after four removals at
                                    // index 0. With 3 items, the loop removes all three, since j
                                    // keeps the starting size while the list shrinks.
                                    if(newinfo.getList().size()>NEED_TOP_NUM){
                                        newinfo.getList().remove(0);
                                        newinfo.getList().remove(0);
                                        newinfo.getList().remove(0);
                                        newinfo.getList().remove(0);
                                    }else{
                                        for(int i=0,j=newinfo.getList().size();i<j;i++){
                                            newinfo.getList().remove(0);
                                        }
                                    }
                                }else{
                                    // No list at all with showEmpty set shows the inherited empty
                                    // tip and skips the rest. If showEmpty is false, execution
                                    // goes on to the check below.
                                    if (showEmpty && commonAdapter.getSize() == 0)
                                    {
                                        showEmptyTip(loadedTip, emptyTip);
                                        return;
                                    }
                                }
                                // Every item went to the header, so returnData is skipped.
                                // Refreshing is stopped here and startPage is advanced so the next
                                // load-more asks for the following page. The footer is hidden but
                                // load-more stays enabled.
                                if(CollectionUtils.isNullOrEmpty(newinfo.getList())){
                                    rvContent.setRefreshing(false);
                                    startPage ++;
                                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                                    rvContent.setLoadMoreEnabled(true);
                                }else{
                                    returnData(newinfo.getList());
                                }
                            }else{
                                returnAdData(newsInfo);
                                returnData(newsInfo.getList());//添加广告之类的同时也添加列表的新闻数据
                            }
                        }else{
                            returnAdData(newsInfo);
                            returnData(newsInfo.getList());
                        }
                        // When showEmpty is true (no banner and no second-level channels), llEmpty
                        // is left as it is.
                        if (!showEmpty){
                            if (commonAdapter.getSize() == 0){
                                llEmpty.setVisibility(View.VISIBLE);
                                rvContent.setLoadMoreScrollEnabled(false);
                            }
                            else{
                                llEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }, categoryListEntity.getCate_id());
        } else {
            // Load-more for every channel. Items are appended through returnData, with no banner
            // or header work.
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
                public void onNext(List<NewsInfo.ListEntity> list) {
                    stopLoading(loadedTip);
                    if (list != null) {
                        // For the top-style channel, an adapter that is still empty, for example
                        // because page one went wholly into the header, ends paging instead of
                        // appending.
                        if("\u63a8\u8350".equals(categoryListEntity.getCate_name())) {
                            if (commonAdapter != null && commonAdapter.getSize() == 0) {
                                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                                rvContent.setLoadMoreScrollEnabled(false);
                            } else {
                                returnData(list);
                            }
                        }else {
                            returnData(list);
                        }
                    }
                }
            }, categoryListEntity.getCate_id(), startPage);
        }
    }


    private void loadDataByTvstation(){
        // The stored login token, defaulting to "" when absent. Only the fixed-category request
        // sends it.
        String token=(String)SPUtils.get(getActivity(),"token","");
        if(("1").equals(categoryListEntity.getCate_fixed())) {
            // The flag is set before the request and cleared in onNext, so it marks the time a TV
            // refresh is in flight.
            SPUtils.put(getActivity(),"IS_REFRESH_TV_NO_ONCLICK",true);
            Api.getInstance(getActivity()).getTvStationChannelsOrTvStationContentList(new Subscriber<NewsInfo>() {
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
                    SPUtils.put(getActivity(),"IS_REFRESH_TV_NO_ONCLICK",false);
                    stopLoading(loadedTip);
                    if (newsInfo != null) {
                        if (startPage == 1) {
                            returnAdData(newsInfo);
                        }
                        returnData(newsInfo.getList());//添加广告之类的同时也添加列表的新闻数据
                        if (!showEmpty){
                            if (commonAdapter.getSize() == 0){
                                llEmpty.setVisibility(View.VISIBLE);
                                rvContent.setLoadMoreScrollEnabled(false);
                            }else{
                                llEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }, token, categoryListEntity.getCate_id(), startPage,TV_PAGE_SIZE);
        }else {//该电视台栏目获取数据
            // Same response handling as above, for non-fixed categories, with no token argument.
            Api.getInstance(getActivity()).getTvStationChannelsOrTvStationContentList(new Subscriber<NewsInfo>() {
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
                    SPUtils.put(getActivity(),"IS_REFRESH_TV_NO_ONCLICK",false);
                    stopLoading(loadedTip);
                    if (newsInfo != null) {
                        if (startPage == 1) {
                            returnAdData(newsInfo);
                        }
                        returnData(newsInfo.getList());//添加广告之类的同时也添加列表的新闻数据
                        if (!showEmpty){
                            if (commonAdapter.getSize() == 0){
                                llEmpty.setVisibility(View.VISIBLE);
                                rvContent.setLoadMoreScrollEnabled(false);
                            }else{
                                llEmpty.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }, categoryListEntity.getCate_id(), startPage,TV_PAGE_SIZE);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. Binding right after fills rvContent and loadedTip
        // through the generated binder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    private void initHeadView() {
        // Inflated with a null parent, so the root's layout attributes are not applied by
        // inflation. The view is later added to rvContent as a header.
        headView = getActivity().getLayoutInflater().inflate(R.layout.view_banner_head_view,null);
        mHeaderTopMarksRecyclerView = (RecyclerView) headView.findViewById(R.id.rv_top_mark_list);
        mToMarksLinearLayout = (LinearLayout) headView.findViewById(R.id.ll_top_mark_list);
        tv_lable_tianyan_no = (TextView) headView.findViewById(R.id.tv_lable_tianyan_no);
        // The top-stories block shows only for the channel whose name equals the escaped constant.
        // returnAdData fills it only for that same channel.
        if ("\u63a8\u8350".equals(categoryListEntity.getCate_name())) {
            mToMarksLinearLayout.setVisibility(View.VISIBLE);
        }else{
            mToMarksLinearLayout.setVisibility(View.GONE);
        }
        rlBanner = (RelativeLayout) headView.findViewById(R.id.rl_top);
        llEmpty = headView.findViewById(R.id.ll_empty);

        // Banner height is screen width times 9/16 in integer maths, e.g. a width of 1080 gives
        // 9720 / 16 = 607 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getScreenMetrics(getActivity()).x * 9 / 16);
        rlBanner.setLayoutParams(params);
        viewPager = (ViewPager) headView.findViewById(R.id.viewPager);
        dothead = (LinearLayout) headView.findViewById(R.id.dot_head);
        LinearLayout ll_second = (LinearLayout) headView.findViewById(R.id.ll_second);
        llDots = (LinearLayout) headView.findViewById(R.id.ll_dots);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);
        iv_one = (ImageView) headView.findViewById(R.id.iv_one);
        iv_two = (ImageView) headView.findViewById(R.id.iv_two);
        iv_three = (ImageView) headView.findViewById(R.id.iv_three);
        iv_four = (ImageView) headView.findViewById(R.id.iv_four);
        iv_five = (ImageView) headView.findViewById(R.id.iv_five);
        llNum = (LinearLayout) headView.findViewById(R.id.ll_num);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        //显示二级栏目
        if( !CollectionUtils.isNullOrEmpty(categoryListEntity.getClass2())&&categoryListEntity.getClass2().size()>0){
            ll_second.setVisibility(View.VISIBLE);
            RecyclerView rv_second = (RecyclerView) headView.findViewById(R.id.rv_second);
            LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_second.setLayoutManager(layoutManager);
            NewsSecondAdapterNew secondAdapter = new NewsSecondAdapterNew(getActivity(), R.layout.item_news_second_new);
            rv_second.setAdapter(secondAdapter);
            secondAdapter.replaceAll(categoryListEntity.getClass2());
        }
        else{
            ll_second.setVisibility(View.GONE);
        }
        if (adViewpagerUtil == null){
            rvContent.addHeaderView(headView);
        }
        // Timestamp under the banner shown only when the app-wide flag is set.
        tv_time.setVisibility(AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_STYLE_FLAG?View.VISIBLE:View.GONE);
        //隐藏头部的热度标识
        TextView hot_image = (TextView) headView.findViewById(R.id.hot_image);
        ImageView hot_image1 = (ImageView) headView.findViewById(R.id.hot_image1);
        hot_image.setVisibility(View.GONE);
        hot_image1.setVisibility(View.GONE);
    }
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (adViewpagerUtil != null) {
            adViewpagerUtil.startLoopViewPager();
        }
        if(marqueeView != null){
            marqueeView.startFlipping();
        }
        if(marqueeView != null){
            marqueeView.startFlipping();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        AppStatusUtils.isBackground(getActivity());
        //停止轮播
        if (adViewpagerUtil != null) {
            adViewpagerUtil.stopLoopViewPager();
        }
        if(marqueeView != null){
            marqueeView.stopFlipping();
        }
        if(marqueeView != null){
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is kept only while the live radio player reports that it is playing. Otherwise
        // all its players are released when the fragment pauses.
        if (LivePlayerPresenter.getPlayerPresenter().getLiveRadioPlayingState()) {
        }else{
            LivePlayerPresenter.getPlayerPresenter().releaseAllVideos();
        }
    }

    private void returnAdData(final NewsInfo newsInfo) {
        // Stays empty unless the top style is on, which makes the header step below return early.
        List<NewsInfo.ListEntity> newTopinfo = new ArrayList();
        if(AppConstant.AppConfigInfo.USER_TIANYAN_TOP_STYLE_FLAG && !CollectionUtils.isNullOrEmpty(newsInfo.getList())){
            // subList gives a view over the response list's first NEED_TOP_NUM items, e.g. 6 items
            // give items 0–3. A list of 4 or fewer is used whole.
            if(newsInfo.getList().size()>NEED_TOP_NUM) {
                newTopinfo=newsInfo.getList().subList(0,NEED_TOP_NUM);//Mark Top
            }else{
                newTopinfo=newsInfo.getList();
            }
        }
        // 设置轮播图数据
        if (!CollectionUtils.isNullOrEmpty(newsInfo.getHdp()) && newsInfo.getHdp().size() > 0) {
            showEmpty = false;
            String[] iconUrl = new String[newsInfo.getHdp().size()];
            String[] newsTitle = new String[newsInfo.getHdp().size()];
            String[] news_addtime = new String[newsInfo.getHdp().size()];
            String[] news_mediaName = new String[newsInfo.getHdp().size()];
            String[] heat = new String[newsInfo.getHdp().size()];
            for (int i = 0; i < newsInfo.getHdp().size(); i++) {
                iconUrl[i] = newsInfo.getHdp().get(i).getNews_thumb();
                newsTitle[i] = newsInfo.getHdp().get(i).getNews_title();
                heat[i]= newsInfo.getHdp().get(i).getHeat();
                news_addtime[i] = newsInfo.getHdp().get(i).getNews_addtime();
                news_mediaName[i] = newsInfo.getHdp().get(i).getNews_mediaName();
            }
            rlBanner.setVisibility(View.VISIBLE);
            // Stops the old util's loop before replacing it, so a replaced banner does not keep
            // cycling.
            if (adViewpagerUtil != null) {
                adViewpagerUtil.stopLoopViewPager();
            }
            adViewpagerUtil = new AdViewpagerUtil(getActivity(), viewPager, 5 ,3, iconUrl, tvContent, newsTitle
                    , llNum, iv_one, iv_two, iv_three, iv_four, iv_five,tv_time,heat,news_addtime,tv_lable_tianyan_no,news_mediaName,0,dothead);
            adViewpagerUtil.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {
                @Override
                public void onItemClick(View v, int adPos, String adUrl) {
                    NewsItemOnclickAspect.aspectOf().beforeAdItemClick();
                    OnClickItemNewsUtil.onItemNewsClick2ActivityShow(getActivity(),newsInfo.getHdp().get(adPos).getIs_special(), newsInfo.getHdp().get(adPos).getSpecial_id(),newsInfo.getHdp().get(adPos).getNews_id(),newsInfo.getHdp().get(adPos).getNews_type(),newsInfo.getHdp().get(adPos).getNews_title()
                            ,newsInfo.getHdp().get(adPos).getNews_title(),newsInfo.getHdp().get(adPos).getAdurl(),newsInfo.getHdp().get(adPos).getNews_thumb(),newsInfo.getHdp().get(adPos).getShareurl());
                }
            });
        }else if( CollectionUtils.isNullOrEmpty(categoryListEntity.getClass2()) || categoryListEntity.getClass2().size()<=0) {
            showEmpty = true;
            rlBanner.setVisibility(View.GONE);
        }else {
            showEmpty = false;
            rlBanner.setVisibility(View.GONE);
        }
        // The top-stories header is built only for the matching channel, with the top style on and
        // at least one top row.
        if (!"\u63a8\u8350".equals(categoryListEntity.getCate_name())) { //如果二级栏目不为推荐，直接返回
            return;
        }else{
            if (!AppConstant.AppConfigInfo.USER_TIANYAN_TOP_STYLE_FLAG) { //未使用头版样式，直接返回
                return;
            }
            if(CollectionUtils.isNullOrEmpty(newTopinfo)||newTopinfo.size()<=0){//没有头版信息
                // Whatever its previous value, showEmpty ends up true here.
                showEmpty= showEmpty?true:true;
                return;
            }
            doTopMarkMultiItemNewsViewFun(newTopinfo);
        }
    }


    /**
     * Rebuilds the header's top-stories list from the given rows, with a new adapter on each call.
     * Each row is dressed by news type: scrolling text, side carousel, 24-hour carousel, or a
     * plain story row with heat, time, media name and labels. Clicks open the story through
     * OnClickItemNewsUtil.
     */
    private void doTopMarkMultiItemNewsViewFun(List<NewsInfo.ListEntity> newTopinfo){
        mHeaderTopMarksRecyclerView.setFocusableInTouchMode(false);
        mHeaderTopMarksRecyclerView.requestFocus();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHeaderTopMarksRecyclerView.setLayoutManager(linearLayoutManager);
        final TopMarkMultiItemNewsAdapter mTopMarkMultiItemNewsAdapter = new TopMarkMultiItemNewsAdapter(getActivity());
        mTopMarkMultiItemNewsAdapter.closeLoadAnimation();//关闭列表加载动画
        mTopMarkMultiItemNewsAdapter.setOnBindViewHolderListener(new TopMarkMultiItemNewsAdapter.OnBindViewHolderListener() {
            @Override
            public void onBindViewHolderConvert(ViewHolderHelper holder, NewsInfo.ListEntity listEntity) {
                // The layout position within this header list drives the first-row margins, the
                // label cut-off and the last-row divider.
                int position = holder.getLayoutPosition();
                if("10".equals(listEntity.getNews_type())){//上下滚动文字
                    setMarqueeViewFun(holder, position, listEntity);
                }else if("9".equals(listEntity.getNews_type())){//侧拉动画滚动
                    setSideModalNormalValues(holder, listEntity, position);
                }else if("11".equals(listEntity.getNews_type())){//24小时轮播类型
                    setHeat24ViewFun(holder, position, listEntity,AppConstant.AppConfigInfo.HOT_24_QQSP_STYLE_FLAG);
                }else{
                    //设置item上的热点图标、天眼、title文字、标签、时间等信息
                    LinearLayout mMarkHotImageViewLinearLayout = (LinearLayout) holder.getView(R.id.ll_header_top_mark_item_num);
                    TextView mMarkTianyanTextView=(TextView)holder.getView(R.id.item1_header_top_mark_item_lable_tianyan_no);
                    LinearLayout mMarkLableLinearLyaout=(LinearLayout)holder.getView(R.id.ll_mark_lable);
                    holder.setText(R.id.tv_header_top_mark_item_tittle, listEntity.getNews_title());
                    TextView tv = (TextView) holder.getView(R.id.tv_header_top_mark_item_tittle);
                    if(getActivity()!=null){
                        holder.setTextColor(R.id.tv_header_top_mark_item_tittle, getActivity().getResources().getColor(R.color.text_gray_deep));
                    }else{
                        holder.setTextColor(R.id.tv_header_top_mark_item_tittle,Color.parseColor("#a1a1a1"));
                    }
                    // Heat is parsed as a decimal and truncated, e.g. "87.6" gives 87. A blank
                    // value gives 0.
                    HotSpotUtil.setStarImageView(getActivity(),mMarkHotImageViewLinearLayout,StringUtils.isNotBlank(listEntity.getHeat())?new BigDecimal(listEntity.getHeat()).intValue():0);
                    // Add time is in seconds and is multiplied by 1000 for milliseconds. A blank
                    // value falls back to 0.
                    holder.setText(R.id.tv_header_top_mark_item_time, TimeUtil.getfriendlyTime((StringUtils.isNotBlank(listEntity.getNews_addtime()) ? Long.valueOf(listEntity.getNews_addtime()) : 0) * 1000));
                    // May change the visibility of the same star layout that setStarImageView just
                    // filled, based on media name and heat.
                    setTianyanNoMark(mMarkTianyanTextView,mMarkHotImageViewLinearLayout,listEntity.getNews_mediaName(),listEntity.getHeat());
                    NewsTypeUtil.setTopLable(holder,listEntity.getLabel_names());
                    //位置小于NEED_TOP_MARKS_SHOW_NUM的item显示文字标签
                    if(position<NEED_TOP_MARKS_SHOW_NUM){
                        mMarkLableLinearLyaout.setVisibility(View.VISIBLE);
                    }else{
                        mMarkLableLinearLyaout.setVisibility(View.GONE);
                    }
                }
                //最后一条item去掉底线
                if(null!=mTopMarkMultiItemNewsAdapter&&null!=mTopMarkMultiItemNewsAdapter.getAll() && mTopMarkMultiItemNewsAdapter.getAll().size()>0 && position ==mTopMarkMultiItemNewsAdapter.getAll().size()-1){
                    View lineView = holder.getView(R.id.line_item_bottom_line);
                    if(lineView!=null){
                        lineView.setVisibility(View.GONE);
                    }
                }
            }
        });
        mHeaderTopMarksRecyclerView.setAdapter(mTopMarkMultiItemNewsAdapter);
        mTopMarkMultiItemNewsAdapter.replaceAll(newTopinfo);
        //item列表的点击事件
        mTopMarkMultiItemNewsAdapter.setOnItemClickListener(new TopMarkMultiItemNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NewsInfo.ListEntity listEntity, int position) {
                //24小时的，有两种模式的设计QQSP,模式开关在AppConstant以内
                if("11".equals(listEntity.getNews_type()) && !AppConstant.AppConfigInfo.HOT_24_QQSP_STYLE_FLAG){
                    return;
                }
                TextView tvTittle = (TextView) view.findViewById(R.id.tv_header_top_mark_item_tittle);
                if(tvTittle!=null){ //已读
                    // Opaque gray marks the title as read, for as long as this bound view shows
                    // it.
                    tvTittle.setTextColor(0xFF999999);
                }
                // The body text falls back to the title when news_info is blank.
                OnClickItemNewsUtil.onItemNewsClick2ActivityShow(getActivity(),listEntity.getIs_special(),listEntity.getSpecial_id(),listEntity.getNews_id(),listEntity.getNews_type(),listEntity.getNews_title(),StringUtils.isNotBlank(listEntity.getNews_info())?listEntity.getNews_info():listEntity.getNews_title(),listEntity.getAdurl(),listEntity.getNews_thumb(),listEntity.getShareurl(),listEntity.getIs_ping());
            }
        });
    }

    //处理侧拉动画效果
    private void setSideModalNormalValues(ViewHolderHelper holder, NewsInfo.ListEntity listEntity, int position) {
        // Returns before touching any views when the row has no column list.
        if (CollectionUtils.isNullOrEmpty(listEntity.getColumn_list())) {
            return;
        }
        //初始化侧边栏的tile、RecyclerView列表
        LinearLayout mSideModalTittleLinearLayout = (LinearLayout)holder.getView(R.id.ll_side_modal_title);
        TextView tvGroupTittle = (TextView)holder.getView(R.id.tv_group_parent_title);
        if(!TextUtils.isEmpty(listEntity.getNews_title())){
            mSideModalTittleLinearLayout.setVisibility(View.VISIBLE);
            tvGroupTittle.setText(listEntity.getNews_title());
        }else{
            mSideModalTittleLinearLayout.setVisibility(View.GONE);
        }
        RecyclerView mSideModalRecyclerView = (RecyclerView)holder.getView(R.id.rv_side_modal_group);
        mSideModalRecyclerView.setFocusableInTouchMode(false);
        mSideModalRecyclerView.requestFocus();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSideModalRecyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is built on every bind of this row, replacing the one set on the holder's
        // list before.
        final TopSideModalNewsAdapter mTopSideModalNewsAdapter = new TopSideModalNewsAdapter(getActivity(), R.layout.item_head_top_side_modal_item_view);
        mTopSideModalNewsAdapter.closeLoadAnimation();//关闭列表加载动画
        mTopSideModalNewsAdapter.setOnBindViewHolderListener(new TopSideModalNewsAdapter.OnBindViewHolderListener() {
            @Override
            public void onBindViewHolderConvert(ViewHolderHelper holder, NewsInfo.ScrollEntity scrollEntity) {
                MusicRoundImageView mIcon = (MusicRoundImageView)holder.getView(R.id.side_modal_img_view);
                Glide.with(getActivity()).load(scrollEntity.getNews_thumb())
                        .asBitmap().error(R.drawable.default1_1).placeholder(R.drawable.default1_1)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().into(new BitmapImageViewTarget(mIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                    }
                });
            }
        });
        mSideModalRecyclerView.setAdapter(mTopSideModalNewsAdapter);
        mTopSideModalNewsAdapter.replaceAll(listEntity.getColumn_list());

        //数据足够多时预先滚动一段距离，露出后面一张图
        if(mTopSideModalNewsAdapter.getItemCount()>=4) {
            mSideModalRecyclerView.smoothScrollBy(((int) (DisplayUtil.getScreenWidth(getActivity()) / 2.30) - DisplayUtil.dip2px(getActivity(), 4)) * 7 / 8 - DisplayUtil.dip2px(getActivity(), 4) / 2, 0);

        }
        //item列表的点击事件
        mTopSideModalNewsAdapter.setOnItemClickListener(new TopSideModalNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, NewsInfo.ScrollEntity scrollEntity, int position) {
                OnClickItemNewsUtil.onItemNewsClick2ActivityShow(getActivity(), scrollEntity.getIs_special(), scrollEntity.getSpecial_id(), scrollEntity.getNews_id(), scrollEntity.getNews_type(), scrollEntity.getNews_title(), scrollEntity.getNews_title(), scrollEntity.getAdurl(), scrollEntity.getNews_thumb(), scrollEntity.getShareurl(), scrollEntity.getIs_ping());
            }
        });
    }
    //处理24小时轮播效果
    private void setHeat24ViewFun(ViewHolderHelper holder, int position, final NewsInfo.ListEntity listEntity,final boolean qqsp) {
        // Only the first header row gets a top margin: 8 dp in the QQSP style, 3 dp otherwise.
        if(position==0){
            RelativeLayout mRelativeLayout = (RelativeLayout)holder.getView(R.id.ll_item);
            RelativeLayout.LayoutParams mRelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);// 创建LayoutParams对象
            mRelativeLayoutParams.setMargins(0, DisplayUtil.dip2px(getActivity(),qqsp?8:3), 0, 0);
            mRelativeLayout.setLayoutParams(mRelativeLayoutParams);
        }
        if (CollectionUtils.isNullOrEmpty(listEntity.getColumn_list()) || listEntity.getColumn_list().size() <= 0) {
            return;
        }
        myMarqueeView = (MyMarqueeView<RelativeLayout,NewsInfo.ScrollEntity>) holder.getView(R.id.mymarqueeView);
        MarqueeFactory<RelativeLayout,NewsInfo.ScrollEntity> zoomFactory = null;
        // The QQSP style uses ComplexViewMF with the whole list. The other style uses
        // MarqueeItemOnPage3View with an extra argument of 3.
        if (qqsp) {
            zoomFactory = new ComplexViewMF(getActivity());
        } else {
            zoomFactory = new MarqueeItemOnPage3View(getActivity());
        }
        if (qqsp) {
            zoomFactory.setData(listEntity.getColumn_list());
        } else {
            zoomFactory.setData(listEntity.getColumn_list(), 3);
        }
        // The running flip is stopped before the factory is swapped, then restarted with the new
        // items.
        if (myMarqueeView != null) {
            myMarqueeView.stopFlipping();
        }
        myMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        myMarqueeView.setMarqueeFactory(zoomFactory);
        myMarqueeView.startFlipping();
        //点击“更多”跳转到24小时详情页面
        TextView mTextView = (TextView) holder.getView(R.id.tv_more);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "more" link does nothing unless the QQSP style is on.
                if(!qqsp){//仅QQSP样式下跳转到24小时详情
                    return;
                }
                Hot24Activity.startAction(getActivity(),listEntity.getNews_id());
            }
        });


    }
    //处理上下滚动效果
    private void setMarqueeViewFun(ViewHolderHelper holder, int position, final NewsInfo.ListEntity listEntity){
        // Only the first header row gets an 8 dp top margin.
        if(position==0){
            LinearLayout mLinearLayout = (LinearLayout)holder.getView(R.id.ll_item);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);// 创建LayoutParams对象
            mParams.setMargins(0, DisplayUtil.dip2px(getActivity(),8), 0, 0);
            mLinearLayout.setLayoutParams(mParams);
        }
        if (CollectionUtils.isNullOrEmpty(listEntity.getColumn_list()) || listEntity.getColumn_list().size() <= 0) {
            return;
        }
        ArrayList<String> info = new ArrayList<>();
        marqueeView = (MarqueeView) holder.getView(R.id.marqueeView);
        // Titles are collected in column-list order, so the click position below indexes the same
        // entry.
        for (int i = 0; i < listEntity.getColumn_list().size(); i++) {
            info.add(listEntity.getColumn_list().get(i).getNews_title());
        }
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
        marqueeView.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);
        marqueeView.startFlipping();
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                OnClickItemNewsUtil.onItemNewsClick2ActivityShow(getActivity(),listEntity.getColumn_list().get(position).getIs_special(),listEntity.getColumn_list().get(position).getSpecial_id(),listEntity.getColumn_list().get(position).getNews_id(),listEntity.getColumn_list().get(position).getNews_type(),listEntity.getColumn_list().get(position).getNews_title(),listEntity.getColumn_list().get(position).getNews_title(),listEntity.getColumn_list().get(position).getAdurl(),listEntity.getColumn_list().get(position).getNews_thumb(),listEntity.getColumn_list().get(position).getShareurl(),listEntity.getColumn_list().get(position).getIs_ping());
            }
        });
    }

    //设置天眼号及热度星级的显示
    private void setTianyanNoMark(TextView mMarkTianyanTextView, LinearLayout mMarkHotImageViewLinearLayout, String news_mediaName, String heat) {
        // Star display is switched by an integer resource: the value 0 shows the stars, and any
        // other value hides them.
        boolean isTwinkling = getActivity().getResources().getInteger(R.integer.item_hot_stars_mark_bottom_status) == 0;
        if(!TextUtils.isEmpty(news_mediaName)){//天眼号存在时显示天眼号，热度不小于100时按配置显示星级
            mMarkTianyanTextView.setVisibility(View.VISIBLE);
            mMarkTianyanTextView.setText(news_mediaName);

            BigDecimal big1 = new BigDecimal("100");//100
            // Stars show only when heat is at least 100, e.g. "99" hides them and "100" shows them
            // when isTwinkling is true.
            if(!TextUtils.isEmpty(heat) && new BigDecimal(heat).compareTo(big1)>=0){
                mMarkHotImageViewLinearLayout.setVisibility(isTwinkling ? View.VISIBLE : View.GONE);//底部闪烁星级否则隐藏
                HotSpotUtil.setStarImageView(getActivity(),mMarkHotImageViewLinearLayout,Integer.valueOf(heat));
            }else{
                mMarkHotImageViewLinearLayout.setVisibility(View.GONE);
            }

        }else{//如果天眼号不存在的情况，隐藏天眼号item
            // With no media name, the label is cleared and hidden, and star visibility depends on
            // isTwinkling alone.
            mMarkTianyanTextView.setVisibility(View.GONE);
            mMarkTianyanTextView.setText("");
            mMarkHotImageViewLinearLayout.setVisibility(isTwinkling ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Jumps to the row without animation, then aligns it to the top edge with offset 0. The value
     * −1 means no target and is ignored. The cast requires a LinearLayoutManager.
     */
    private void smoothMoveToPosition(IRecyclerView recyclerView,int topPosition){
        if(topPosition!=-1){
            recyclerView.scrollToPosition(topPosition);
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(topPosition,0);
        }
    }

}
