/*
 * Shows the business channel as a paged list with a banner carousel in a header row. init reads
 * the channel id and builds the header: banner, dot indicator, labels and an empty-state view,
 * attached to the recycler view. A page-1 response carries both the banner items (hdp) and the
 * list items (category_list). returnAdData rebuilds the carousel from the banner items, returnData
 * fills the list, and the header's empty view is toggled. Later pages fetch the same endpoint with
 * startPage, and an empty category list ends load-more. Umeng analytics is told of pause and
 * resume. The banner loop is stopped before it is replaced and on destroy.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.commonutils.AdViewpagerUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.umeng.analytics.MobclickAgent;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.ui.adapter.NewsBusinessChannelAdapter;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshFragment;

import rx.Subscriber;

public class NewsBusinessChannelFragment extends BaseNormalRefreshFragment {

    /**
     * Inflated once in initHeadView; every view field below that is looked up is taken from it,
     * not from the fragment's layout.
     */
    private View headView;
    private RelativeLayout rlBanner;
    private TextView tv_lable_tianyan_no;
    ViewPager viewPager;
    LinearLayout dothead;
    private TextView tvContent;
    private ImageView iv_one;
    private ImageView iv_two;
    private ImageView iv_three;
    private ImageView iv_four;
    private ImageView iv_five;
    private LinearLayout llNum;
    private TextView tv_time;
    /**
     * The empty-state view sits inside the header row, so it shows above the list rather than
     * replacing it.
     */
    private View llEmpty;
    /**
     * Rebuilt on each page-1 response that has banner items; the previous instance's loop is
     * stopped before it is dropped.
     */
    private AdViewpagerUtil adViewpagerUtil;
    NewsInfo info;
    private String cateId;//当前的频道栏目id

    @Override
    protected void init() {
        // The channel id is read through getSerializable and cast to String, then sent with every
        // list request.
        cateId = (String) getArguments().getSerializable("cate_id");
        initHeadView();
    }


    @Override
    protected void initAdapter() {
        commonAdapter=new NewsBusinessChannelAdapter(getActivity(), R.layout.item_business_modal_view_layout);
    }

    /**
     * 加载网络数据
     */
    protected void loadDataForNet() {
        // Only the first page also carries banner data, so only this branch calls returnAdData.
        if (startPage == 1) {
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
                        returnAdData(newsInfo);//因为 广告数据和普通数据 列表是在同一个返回的数据中 需要在returnData(中来实现新闻数据的加载)
                        returnData(newsInfo.getCategory_list());
                        // This block runs only while showEmpty is false, which returnAdData
                        // ensures whenever banner items arrived. The header's empty view then
                        // shows if the list adapter is still empty.
                        if(!showEmpty) {
                            if (commonAdapter.getSize() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                                // Disabling load-more scrolling stops further page requests for a
                                // channel with no items.
                                rvContent.setLoadMoreScrollEnabled(false);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                            }
                        }

                    }
                }
            },cateId,startPage);
        } else {
            // Later pages reuse the same endpoint and ignore any banner data in the response.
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
                        // A null or empty category list marks the last page: the footer shows the
                        // end state and load-more scrolling is turned off.
                        if (CollectionUtils.isNullOrEmpty(newsInfo.getCategory_list())) {
                            rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                            rvContent.setLoadMoreScrollEnabled(false);
                        } else {
                            returnData(newsInfo.getCategory_list());
                            if(startPage == 1){
                                if (commonAdapter.getSize() == 0) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    rvContent.setLoadMoreScrollEnabled(false);
                                } else {
                                    llEmpty.setVisibility(View.GONE);
                                }
                            }

                        }


                    }
                }
            },cateId,startPage);
        }
    }


    /**
     * 非头条的viewpager banner 显示第一页新闻的轮播图请求
     */
    private void returnAdData(NewsInfo newsInfo) {
        // A null response or a null or empty banner list hides the whole banner area.
        if ( newsInfo == null || CollectionUtils.isNullOrEmpty(newsInfo.getHdp())) {
            rlBanner.setVisibility(View.GONE);
        } else {
            if (CollectionUtils.isNullOrEmpty(newsInfo.getHdp()) || newsInfo.getHdp().size() <= 0) {
                rlBanner.setVisibility(View.GONE);
            } else {
                // Clears the inherited showEmpty flag so that loadDataForNet runs its own
                // empty-view check.
                showEmpty = false;
                // The five arrays are parallel, so index i in each holds a field of the same hdp
                // item and matches the carousel page i.
                final String[] bannerUrls = new String[newsInfo.getHdp().size()];
                String[] bannerTitles = new String[newsInfo.getHdp().size()];
                String[] heatTitles = new String[newsInfo.getHdp().size()];
                String[] timeTitles = new String[newsInfo.getHdp().size()];
                String[] channleTitles = new String[newsInfo.getHdp().size()];
                /**
                 * 遍历获取banner图片与标题数据
                 */
                for (int i = 0; i < newsInfo.getHdp().size(); i++) {
                    bannerUrls[i] = newsInfo.getHdp().get(i).getNews_thumb();
                    bannerTitles[i] = newsInfo.getHdp().get(i).getNews_title();
                    heatTitles[i] = newsInfo.getHdp().get(i).getHeat();
                    timeTitles[i] = newsInfo.getHdp().get(i).getNews_addtime();
                    channleTitles[i] = newsInfo.getHdp().get(i).getNews_mediaName();
                }
                rlBanner.setVisibility(View.VISIBLE);
                // Stopping the old helper's loop first keeps two loops from driving the same
                // ViewPager after a refresh.
                if (adViewpagerUtil != null) {
                    adViewpagerUtil.stopLoopViewPager();
                }

                // The helper receives the header's pager, indicator and label views together with
                // the per-item arrays, and drives the carousel from them.
                adViewpagerUtil = new AdViewpagerUtil(getActivity(), viewPager, 5, 3, bannerUrls,tvContent, bannerTitles, llNum, iv_one, iv_two, iv_three, iv_four, iv_five, tv_time, heatTitles, timeTitles, tv_lable_tianyan_no,channleTitles,0, dothead);
                adViewpagerUtil.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos, String url) {
                        // pos indexes the hdp list of this same response, which the carousel pages
                        // were built from.
                        onItemClickAdViewpagerBanner(getActivity(), newsInfo.getHdp().get(pos),pos);
                    }
                });
            }
        }

    }

    private void initHeadView() {
        // Inflated with no parent; the LinearLayout params set below replace any layout params
        // from the XML root.
        headView = getActivity().getLayoutInflater().inflate(R.layout.view_banner_head_view, null);
        rlBanner = (RelativeLayout) headView.findViewById(R.id.rl_top);
        tv_lable_tianyan_no = (TextView) headView.findViewById(R.id.tv_lable_tianyan_no);
        llEmpty = headView.findViewById(R.id.ll_empty);
        /*设置轮播图曝光率大小*/
        int width = DensityUtil.getScreenMetrics(getActivity()).x;
        // The banner height keeps a 16:9 ratio to the screen width, e.g. 720 px wide gives
        // 720*9/16 = 405 px.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width*9/16);
        rlBanner.setLayoutParams(linearParams);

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
        // The header is attached only while no banner helper exists, so a later call after a
        // banner was built adds no second header row.
        if (adViewpagerUtil == null) {
            rvContent.addHeaderView(headView);
        }
        TextView topImageview = (TextView) headView.findViewById(R.id.hot_image);
        ImageView hotImage1 = (ImageView) headView.findViewById(R.id.hot_image1);
        // Both hot-label views in the shared header layout are hidden for this channel.
        topImageview.setVisibility(View.GONE);
        hotImage1.setVisibility(View.GONE);

    }
    /**
     * 非头条的viewpager banner跳转新闻获取广告的执行的逻辑
     *
     * @param activity         上下文
     * @param bottombanerLinks 当前点击的轮播图
     * @param pos              点位置
     */
    private void onItemClickAdViewpagerBanner(Activity activity, NewsInfo.HdpEntity bottombanerLinks, int pos) {
        // Forwards the tapped banner item's special flag, special id, news id, type, title, ad
        // url, thumbnail and share url to the shared news-click handler.
        OnClickItemNewsUtil.onItemNewsClick2ActivityShow(activity,bottombanerLinks.getIs_special(),bottombanerLinks.getSpecial_id(),bottombanerLinks.getNews_id(),bottombanerLinks.getNews_type(),bottombanerLinks.getNews_title(),bottombanerLinks.getNews_title(),bottombanerLinks.getAdurl(),bottombanerLinks.getNews_thumb(),bottombanerLinks.getShareurl());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    public void initPresenter() {

    }
    @Override
    public void onPause() {
        // Umeng session tracking is told of pause and resume before the base class handles the
        // lifecycle step.
        MobclickAgent.onPause(getActivity());
        super.onPause();
    }
    @Override
    public void onResume() {
        MobclickAgent.onResume(getActivity());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the carousel loop so it does not keep running after the fragment is destroyed.
        if (adViewpagerUtil != null) {
            adViewpagerUtil.stopLoopViewPager();
        }
        super.onDestroy();
    }
}
