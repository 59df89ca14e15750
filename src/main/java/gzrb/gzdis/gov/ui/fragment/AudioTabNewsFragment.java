/*
 * Shows a refreshable list of audio news under a header holding a banner carousel, a group-album
 * list and up to two top items. init reads the category id and an audio-tab flag from the
 * arguments and builds the header, choosing one of two top-item layouts. loadDataForNet asks the
 * refresh endpoint for the first page, which also fills the header, and the more-list endpoint for
 * later pages, both keyed by mAudioId. Banner looping follows onStart and onStop, onPause releases
 * the live player's videos, and a detach listener stops a playing video whose row leaves the list.
 * Clicks on banner and top items route through OnClickItemNewsUtil.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonutils.AdViewpagerUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.adapter.AudioGroupAlbumNewsAdapter;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.HotSpotUtil;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshFragment;
import gzrb.gzdis.gov.widget.ItemHomeAudioView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class AudioTabNewsFragment extends BaseNormalRefreshFragment {

    /**
     * Taken from the inflated header view, not bound by the view binder, and handed to
     * AdViewpagerUtil for the banner.
     */
    ViewPager viewPager;

    /**
     * Package-private so the generated view binder can assign these two fields.
     */
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    private View headView;
    private RelativeLayout rlBanner;
    private LinearLayout dotHead;
    private TextView tv_lable_tianyan_no, tvContent;
    private ImageView iv_one, iv_two, iv_three, iv_four, iv_five;
    private LinearLayout llNum;
    private TextView tv_time;
    private AdViewpagerUtil adViewpagerUtil;
    private LinearLayout audioRecommendRl;
    private RecyclerView recommendRecyclerView;

    /**
     * Stays false when no arguments are passed; it picks which pair of top-item views is shown and
     * filled.
     */
    private boolean isFromAudioTabFlag = false;
    /**
     * Stays null when no arguments are passed; it is sent with both the refresh and the more-list
     * request.
     */
    private String mAudioId = null;
    private ItemHomeAudioView itemAudioTabView1, itemAudioTabView2, itemHomeAudioView1,
            itemHomeAudioView2;
    private LinearLayout llAudioTabView1, llHomeAudioView2;
    /**
     * Lives inside the header view, so the empty notice scrolls with the list instead of replacing
     * it.
     */
    private View llEmpty;
    /**
     * 听新闻-更多
     */
    List<NewsInfo.ModuleAdioEntity> mXimalayaPackagAdioEntities = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init() {
        // Arguments must be read before initHeadView, because the header's layout choice depends
        // on isFromAudioTabFlag.
        if (getArguments()!=null){
            mAudioId = getArguments().getString("AUDIO_CATE_ID");
            isFromAudioTabFlag=getArguments().getBoolean("FROM_AUDIO_MENU_TAB",false);
        }
        MobclickAgent.onEvent(AppApplication.getAppContext(),"AudioXTabNewsFragment");

        // initHeadView adds the header to rvContent, so rvContent must already be bound when init
        // runs.
        initHeadView();
    }

    @Override
    protected void initAdapter() {
        // The adapter wraps the inherited datas list, which returnData fills on each page.
        commonAdapter = new NewListAdapter(getActivity(), datas);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initListener() {
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // listener() can be null when no player is registered; the cast assumes the
                // registered listener is a JCVideoPlayer.
                if (JCVideoPlayerManager.listener() != null) {
                    JCVideoPlayer videoPlayer = ((JCVideoPlayer) JCVideoPlayerManager.listener());
                    //if removed view is contain video player
                    if (((ViewGroup) view).indexOfChild(videoPlayer) != -1) {
                        if (videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void loadDataForNet() {
        loadDataByNormal();
    }

    /**
     * 正常刷新加载
     */
    private void loadDataByNormal() {
        // Page 1 goes to the refresh endpoint, which returns the whole NewsInfo with banner,
        // module and top parts; later pages only return list entries.
        if (startPage == 1) {
            Api.getInstance(getActivity()).getAudioNewsRefreshList(new Subscriber<NewsInfo>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Loading is stopped on error as well as on success, so the loading tip does
                    // not stay up after a failed request.
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(NewsInfo newsInfo) {
                    stopLoading(loadedTip);
                    // A null result stops loading and returns, leaving the header and list as they
                    // were.
                    if (newsInfo == null) return;
                    //banner
                    returnAdData(newsInfo);
                    returnData(newsInfo.getList());

                    // showEmpty is inherited; when it is false the header has content, e.g. a
                    // banner with no list rows shows llEmpty and disables load-more, and when it
                    // is true this block leaves llEmpty unchanged.
                    if (!showEmpty){
                        if (commonAdapter.getSize() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                            rvContent.setLoadMoreScrollEnabled(false);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            }, mAudioId);
        } else {
            // Later pages send startPage with mAudioId, and only the list entries are passed to
            // returnData; the header is not touched.
            Api.getInstance(getActivity()).getAudioNewsMoreList(new Subscriber<List<NewsInfo.ListEntity>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(List<NewsInfo.ListEntity> listEntities) {
                    stopLoading(loadedTip);
                    if (listEntities == null) return;
                    returnData(listEntities);
                }
            }, mAudioId, startPage);
        }

    }


    /**
     * initialize header view
     */
    private void initHeadView() {
        // Inflated without a parent; the view is attached later through addHeaderView.
        headView = getActivity().getLayoutInflater().inflate(R.layout.view_audio_banner_head_view, null);
        rlBanner = (RelativeLayout) headView.findViewById(R.id.rl_top);
        viewPager = (ViewPager) headView.findViewById(R.id.viewPager);
        dotHead = (LinearLayout) headView.findViewById(R.id.dot_head);
        tv_lable_tianyan_no = (TextView) headView.findViewById(R.id.tv_lable_tianyan_no);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);
        iv_one = (ImageView) headView.findViewById(R.id.iv_one);
        iv_two = (ImageView) headView.findViewById(R.id.iv_two);
        iv_three = (ImageView) headView.findViewById(R.id.iv_three);
        iv_four = (ImageView) headView.findViewById(R.id.iv_four);
        iv_five = (ImageView) headView.findViewById(R.id.iv_five);
        llNum = (LinearLayout) headView.findViewById(R.id.ll_num);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        // Whether the banner time label shows comes from a global config flag, not from the data.
        tv_time.setVisibility(AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_STYLE_FLAG ? View.VISIBLE : View.GONE);

        //音听 tab top item playList view 1
        llAudioTabView1 = (LinearLayout) headView.findViewById(R.id.audio_tab_two_top);
        itemAudioTabView1 = (ItemHomeAudioView) headView.findViewById(R.id.audio_tab_item_view1);
        itemAudioTabView2 = (ItemHomeAudioView) headView.findViewById(R.id.audio_tab_item_view2);

        //横向 tab top item playList view 2
        llHomeAudioView2 = (LinearLayout) headView.findViewById(R.id.home_tab_two_top);
        itemHomeAudioView1 = (ItemHomeAudioView) headView.findViewById(R.id.home_tab_item_view1);
        itemHomeAudioView2 = (ItemHomeAudioView) headView.findViewById(R.id.home_tab_item_view2);

        //专辑组
        audioRecommendRl = (LinearLayout) headView.findViewById(R.id.ll_recommend_list_p);
        recommendRecyclerView = (RecyclerView) headView.findViewById(R.id.rv_recommend);

        // Exactly one of the two top-item pairs is visible; the second item in the visible pair
        // has its bottom line hidden since it ends that pair.
        if (this.isFromAudioTabFlag) {
            llAudioTabView1.setVisibility(View.VISIBLE);
            llHomeAudioView2.setVisibility(View.GONE);
            View itemView2=itemAudioTabView2.findViewById(R.id.audio_item_bottom_line);
            itemView2.setVisibility(View.GONE);
        } else {
            llAudioTabView1.setVisibility(View.GONE);
            llHomeAudioView2.setVisibility(View.VISIBLE);
            View itemView2=itemHomeAudioView2.findViewById(R.id.audio_item_bottom_line);
            itemView2.setVisibility(View.GONE);
        }
        rlBanner=(RelativeLayout)headView.findViewById(R.id.rl_top);
        llEmpty=headView.findViewById(R.id.ll_empty);

        // banner height follows a 16:9 ratio of the screen width
        Point balanceScreenPoint=DensityUtil.getScreenMetrics(getActivity());
        // Height is screen width times 9/16 with integer division, e.g. width 1080 gives 1080*9/16
        // = 607.
        LinearLayout.LayoutParams bannerLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, balanceScreenPoint.x*9/16);
        rlBanner.setLayoutParams(bannerLayoutParams);

        // adViewpagerUtil is only created in returnAdData, so on the first init it is null and the
        // header is added; once a banner has been built, a repeated init does not add the header
        // again.
        if (adViewpagerUtil == null){
            rvContent.addHeaderView(headView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null until the first page with banner entries has loaded, so no loop starts before data
        // arrives.
        if (adViewpagerUtil != null)
            adViewpagerUtil.startLoopViewPager();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adViewpagerUtil != null)
            adViewpagerUtil.stopLoopViewPager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause releases the live player's videos, whatever this fragment was playing.
        LivePlayerPresenter.getPlayerPresenter().releaseAllVideos();
    }

    /**
     * bannerInfo
     *
     * @param newsInfo
     */
    private void returnAdData(final NewsInfo newsInfo) {
        // With no banner entries the banner is hidden, and showEmpty is true only when module and
        // top are empty too, e.g. hdp 0, module 2, top 0 gives false.
        if (CollectionUtils.isNullOrEmpty(newsInfo.getHdp()) || newsInfo.getHdp().size() <= 0) {
            if((!CollectionUtils.isNullOrEmpty(newsInfo.getModule()) && newsInfo.getModule().size() > 0)
                    ||(!CollectionUtils.isNullOrEmpty(newsInfo.getTop()) && newsInfo.getTop().size() > 0)){
                showEmpty=false;
            }else{
                showEmpty=true;
            }
            rlBanner.setVisibility(View.GONE);
        } else {
            showEmpty=false;
            // Five parallel arrays in hdp order, so index i in each array describes the same
            // banner page.
            String[] newsthumbs = new String[newsInfo.getHdp().size()];
            String[] newstitles = new String[newsInfo.getHdp().size()];
            String[] heatSpots = new String[newsInfo.getHdp().size()];
            String[] newsAddTimes = new String[newsInfo.getHdp().size()];
            String[] newsMediaName = new String[newsInfo.getHdp().size()];

            for (int i = 0; i < newsInfo.getHdp().size(); i++) {
                newsthumbs[i] = newsInfo.getHdp().get(i).getNews_thumb();
                newstitles[i] = newsInfo.getHdp().get(i).getNews_title();
                heatSpots[i] = newsInfo.getHdp().get(i).getHeat();
                newsAddTimes[i] = newsInfo.getHdp().get(i).getNews_addtime();
                newsMediaName[i] = newsInfo.getHdp().get(i).getNews_mediaName();
            }

            rlBanner.setVisibility(View.VISIBLE);
            // The previous helper's loop is stopped before a new helper takes over the same
            // ViewPager on a refresh.
            if (adViewpagerUtil != null)
                adViewpagerUtil.stopLoopViewPager();

            adViewpagerUtil = new AdViewpagerUtil(getActivity(), viewPager, newsthumbs, tvContent, newstitles, llNum,
                    iv_one, iv_two, iv_three, iv_four, iv_five, tv_time,heatSpots,newsAddTimes,tv_lable_tianyan_no,newsMediaName,0,dotHead);

            adViewpagerUtil.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {
                //header banner点击
                @Override
                public void onItemClick(View view, int position, String newsIdOrUrl) {
                    // The aspect hook runs before the click is routed.
                    NewsItemOnclickAspect.aspectOf().beforeAdItemClick();
                    // position indexes the same hdp list the arrays were built from, captured
                    // through the final newsInfo.
                    onItemClickAdViewpagerBanner(getActivity(), newsInfo.getHdp().get(position), position);
                }
            });
        }

        //听新闻-更多
        if (CollectionUtils.isNullOrEmpty(newsInfo.getModule()) || newsInfo.getModule().size()<=0){
            audioRecommendRl.setVisibility(View.GONE);
        }else{
            audioRecommendRl.setVisibility(View.VISIBLE);
            recommendRecyclerView.setFocusableInTouchMode(false);
            recommendRecyclerView.requestFocus();

            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recommendRecyclerView.setLayoutManager(linearLayoutManager);

            // A new adapter is built on each first-page load and filled with the module list
            // through replaceAll.
            AudioGroupAlbumNewsAdapter audioGroupAlbumAdapter=new AudioGroupAlbumNewsAdapter(getActivity(),R.layout.view_audio_head_album_group_view);
            recommendRecyclerView.setAdapter(audioGroupAlbumAdapter);
            audioGroupAlbumAdapter.replaceAll(newsInfo.getModule());

        }
        //加载第一块和第二块(tab 版块切换)
        if ((!CollectionUtils.isNullOrEmpty(newsInfo.getTop()) && newsInfo.getTop().size() > 0)) {

            // Only indexes 0 and 1 are used; the second is filled only when the list part holds at
            // least two entries, e.g. three top entries and one list entry fill just the first
            // item.
            for (int i = 0; i < newsInfo.getTop().size(); i++) {
                if (i == 0) {
                    (isFromAudioTabFlag ? llAudioTabView1 : llHomeAudioView2).setVisibility(View.VISIBLE);
                    if (isFromAudioTabFlag) {
                        setData2HotTopItem(itemAudioTabView1, newsInfo.getTop().get(0));
                    } else {
                        setData2HotTopItem(itemHomeAudioView1, newsInfo.getTop().get(0));
                    }

                } else if (i == 1) {
                    if (newsInfo.getList().size() >=2) {
                        (isFromAudioTabFlag ? llAudioTabView1 : llHomeAudioView2).setVisibility(View.VISIBLE);
                        if (isFromAudioTabFlag) {
                            setData2HotTopItem(itemAudioTabView2, newsInfo.getTop().get(1));
                        } else {
                            setData2HotTopItem(itemHomeAudioView2, newsInfo.getTop().get(1));
                        }
                    }
                }
            }

        } else {
            // Without top entries both pairs are hidden, whichever flag is set.
            llAudioTabView1.setVisibility(View.GONE);
            llHomeAudioView2.setVisibility(View.GONE);
        }
    }

    /**
     * A media name shows the label and sets the stars from heat: "3" gives 3 stars, "-1" or empty
     * gives 0; with no name the label is hidden and cleared and the stars are left unchanged.
     */
    private void setTianyanNoMark(TextView tvLableTianyanNo, LinearLayout llNum, String newsMediaName, String heatSpot) {
        if (!TextUtils.isEmpty(newsMediaName)) {
            tvLableTianyanNo .setVisibility(View.VISIBLE);
            tvLableTianyanNo .setText(newsMediaName);   //天眼编号

            BigDecimal compareStar=new BigDecimal("0");
            // heat is compared as a BigDecimal against zero before being parsed with
            // Integer.valueOf.
            if (!TextUtils.isEmpty(heatSpot) && new BigDecimal(heatSpot).compareTo(compareStar) >= 0) {
                HotSpotUtil.setStarImageView(getContext(),llNum , Integer.valueOf(heatSpot));
            } else {
                HotSpotUtil.setStarImageView(getContext(),llNum , 0);
            }
        }else{
            tvLableTianyanNo.setVisibility(View.GONE);
            tvLableTianyanNo.setText("");
        }
    }

    /**
     * top item 点击
     *
     * @param newsId
     * @param newsType
     * @param adurl
     */
    public void onClickHotTopItem(String newsId, String newsType,
                                  String adurl, String specialId, String isSpecial, String newsThumb ,  String shareurl,String title,String newsTitle1) {

        // Navigation for every top-item click is decided by OnClickItemNewsUtil from these values.
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow(getActivity(), isSpecial, specialId, newsId, newsType, title,newsTitle1,
                adurl, newsThumb ,  shareurl);
    }


    /**
     * 头条专题 top item
     *
     * @param item
     * @param hotBean
     */
    public void setData2HotTopItem(ItemHomeAudioView item, final NewsInfo.ListEntity hotBean) {
        // The item is made visible here because its parent pair may be visible while this item is
        // not yet filled.
        item.setVisibility(View.VISIBLE);
        // Fields are copied into finals so the click listener uses the values of the entry bound
        // at this call.
        final String newsId = hotBean.getNews_id();
        final String newsType = hotBean.getNews_type();
        final String adurl = hotBean.getAdurl();
        final String specialId = hotBean.getSpecial_id();
        final String isSpecial = hotBean.getIs_special();
        final String newsTitle = hotBean.getNews_title();
        final String newsTitle1 = hotBean.getNews_title();
        final String newsThumb = hotBean.getNews_thumb();
        final String shareurl = hotBean.getShareurl();

        item.setEntity(hotBean);
        TextView tvLableTianyanNo = (TextView) item.findViewById(R.id.tv_lable_tianyan_no);
        LinearLayout llNum = (LinearLayout) item.findViewById(R.id.ll_num);
        // The label and star views are found inside the item by the same ids the banner header
        // uses.
        setTianyanNoMark(tvLableTianyanNo,llNum,hotBean.getNews_mediaName(),hotBean.getHeat());

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both title arguments carry getNews_title, so their order makes no difference
                // here.
                onClickHotTopItem(newsId, newsType, adurl, specialId, isSpecial, newsThumb , shareurl,newsTitle1,newsTitle);
            }
        });
    }
    /**
     * onItemClickAdViewpagerBanner
     * 轮播图 新闻条目点击
     */

    private void onItemClickAdViewpagerBanner(Activity mContext, NewsInfo.HdpEntity selectedNewsEntity, int currentPosition) {

        // Banner clicks pass the news title for both title parameters, matching the top-item click
        // path.
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow(mContext,selectedNewsEntity.getIs_special(),
                selectedNewsEntity.getSpecial_id(),selectedNewsEntity.getNews_id(),
                selectedNewsEntity.getNews_type(),selectedNewsEntity.getNews_title(),
                selectedNewsEntity.getNews_title() , selectedNewsEntity.getAdurl(),
                selectedNewsEntity.getNews_thumb(), selectedNewsEntity.getShareurl());
    }

}
