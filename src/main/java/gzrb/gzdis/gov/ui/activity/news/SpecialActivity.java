/*
 * Shows a topic page: a header with cover, title, introduction and heat stars, then one list in
 * which each category's news follows a title row. After the last category comes a separator row,
 * then the uncategorised news. The first-page request builds that list and records the range of
 * list positions each category covers. Scroll events, tab taps and label taps use those ranges to
 * keep the horizontal tab bar in step with the list and to jump to a category. A 35 dp tab bar
 * fades in while the grouped rows are on screen and fades out elsewhere. The share icon opens a
 * share panel, and a successful share is reported to the server.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.bean.SpecialCategoryItemNewsInfo;
import gzrb.gzdis.gov.bean.SpecialCategoryNewsInfo;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.adapter.NewListAdapter;
import gzrb.gzdis.gov.ui.adapter.special.MySpecialLabelAdapter;
import gzrb.gzdis.gov.ui.adapter.special.TopSpecialGroupLabelAdapter;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.HotSpotUtil;
import gzrb.gzdis.gov.utils.ListUtil;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;
import gzrb.gzdis.gov.widget.BaseNormalRefreshActivity;
import gzrb.gzdis.gov.widget.CenterLayoutManager;
import gzrb.gzdis.gov.widget.LabelFlowLayout;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Subscriber;

/**
 * describe:专题页面
 */
public class SpecialActivity extends BaseNormalRefreshActivity {

    ImageView commonTitleIvBack;
    IRecyclerView rvContent;
    LoadingTip loadedTip;
    TextView commonTitleTvTittle;
    ImageView commonTitleIvSetting;
    AppBarLayout appbar;
    CoordinatorLayout mCoordinatorLayout;
    RelativeLayout mainRelativeLayout;

    /**
     * Topic id read in init. It is sent with both the first-page request and the load-more
     * requests.
     */
    private String id;
    /**
     * Passed to the share report in shareSuccess.
     */
    private String newId;
    private View llEmpty;
    private View tvEmptyTips;
    private ImageView ivPhoto;
    private TextView specialTitle;
    private String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";//分享链接
    private String product_name = AppStatusUtils.getAppName();//分享标题
    private String desc = AppStatusUtils.getAppName();//分享内容
    private LinearLayout llNum;
    private TextView tvIntroductionReceive;
    UMImage image;//分享的图片
    private RecyclerView mSpecilGroupTopTabRecyclerView;//顶部的导航栏显示

    private LabelFlowLayout mLabelFlowLayout;
    private LinearLayout mLabelFlowLayoutParent;


    private MySpecialLabelAdapter mMySpecialLabelAdapter;


    private TopSpecialGroupLabelAdapter mTopSpecialGroupLabelAdapter;

    /**
     * Cover size in pixels: the full screen width and a 16:9 height. For example, a width of 1080
     * gives 1080 * 9 / 16 = 607 after integer division.
     */
    int imageHeight, imageWidth;

    /**
     * Maps a category index to the range of list positions it spans, stored as "start|end". It is
     * rebuilt on each first-page load and then replaced by a key-sorted TreeMap.
     */
    private Map<Integer, String> indexSpecialGroupMap = new HashMap<Integer, String>();
    /**
     * Scratch [start, end] pair. getTopSpecialGroupIndex resets and overwrites it on every call,
     * so its contents hold only right after the call that filled it.
     */
    private int[] indexSpecialGroupItems = new int[2];
    /**
     * End of the last category's range, or -1 when there are no categories. It bounds the zone in
     * which the tab bar is shown.
     */
    private int maxIndexSpecialGroupItem = -1;
    /**
     * Item count of the last category. It widens the tab bar's visible zone and the ranges used to
     * match scroll positions.
     */
    private int lastSpecialGroupItemSize = 0;//最后一项分组的动态数量
    /**
     * Adapter position that a tab tap last asked to scroll to. It is read when a smooth scroll
     * settles.
     */
    private int topIndexSpecialGroupItem = -1;
    private AlphaAnimation mShowAnimation;
    private AlphaAnimation mHideAnimation;
    /**
     * True while a smooth scroll started by smoothMoveToPosition is running, and cleared once the
     * list goes idle. While true, it also stops getTopSpecialGroupIndex from widening ranges.
     */
    private boolean move = false;
    /**
     * Rows for the first page: for each category a title row and its news, a separator row after
     * the last category, then the uncategorised news.
     */
    List<NewsInfo.ListEntity> mSpecialGroupContentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_special;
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
        showEmpty = false;
        // Reset so that a new launch starts with no last-group count before any data arrives.
        this.lastSpecialGroupItemSize = 0;
        // Extra keys, including the spelling "tittle", must match those written in startAction.
        // The two-argument startAction writes only "id", so product_name and desc keep their
        // defaults and the share image falls back to the default drawable.
        id = getIntent().getStringExtra("id");
        newId = getIntent().getStringExtra("newId");
        // The settings slot in the common title bar is reused as the share button, and onClick
        // sends it to showSharePop.
        commonTitleIvSetting.setImageResource(R.mipmap.icon_share_special);
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(this, commonTitleIvSetting, null, null);
        commonTitleTvTittle.setText("");

        // A thumbnail URL passed at launch becomes the share image. Without one, the bundled
        // drawable is used.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("img"))) {
            image = new UMImage(SpecialActivity.this, getIntent().getStringExtra("img"));
        } else {
            image = new UMImage(SpecialActivity.this, R.drawable.sahreogo);
        }
        // The same title string becomes both the share title and the share text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tittle"))) {
            product_name = getIntent().getStringExtra("tittle");
            desc = getIntent().getStringExtra("tittle");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            share_url = getIntent().getStringExtra("url");
        }
        // The content layout is raised above the tab bar. setShowAnimation and setHideAnimation
        // later swap which of the two is in front.
        mainRelativeLayout.bringToFront();
        imageWidth = DisplayUtil.getScreenWidth(this);
        imageHeight = imageWidth * 9 / 16;
        // The header is inflated only after product_name is final, because initHeadView copies it
        // into the title view.
        initHeadView();
    }

    @Override
    protected void initListener() {
        // The tab bar starts hidden. changeTabAppBarByScrollRecyclerview shows it once the list
        // scrolls into the grouped rows.
        appbar.setVisibility(View.GONE);
        //回收视频
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row scrolls off screen and contains the player that holds playback, all
                // videos are released if that player is playing. A paused or idle player is left
                // alone.
                if (JCVideoPlayerManager.listener() != null) {
                    JCVideoPlayer videoPlayer = (JCVideoPlayer) JCVideoPlayerManager.listener();
                    if (((ViewGroup) view).indexOfChild(videoPlayer) != -1) {
                        if (videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second stage of smoothMoveToPosition: the smooth scroll only brings the target
                // into view, so once the list stops, the target row is moved to the top. For
                // example, with target 20 and first visible 15, n is child 5, and scrolling by
                // that child's top puts it at the top edge. If the row is not among the attached
                // children, nothing is adjusted.
                if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != rvContent) {
                        move = false;
                        int n = topIndexSpecialGroupItem - ((LinearLayoutManager) rvContent.getLayoutManager()).findFirstVisibleItemPosition();
                        if (0 <= n && n < rvContent.getChildCount()) {
                            int top = rvContent.getChildAt(n).getTop();
                            rvContent.smoothScrollBy(0, top);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtils.logd("setOnScrollCallback>>>>>>>>" + "onScrolled: " + dy);

                // Tab bar visibility is decided first, then the selected tab is synced to the
                // first visible row.
                changeTabAppBarByScrollRecyclerview(recyclerView);

                onScrollSpecilGroupContentListScrolled();

            }
        });
    }

    /**
     * 根据滚动的recyclerview控件，判断控制Top的显示和隐藏
     *
     * @param recyclerView
     */
    private void changeTabAppBarByScrollRecyclerview(RecyclerView recyclerView) {

        // Decides from the first visible adapter position. The bar is shown while that position is
        // after the first two rows and at or before the end of the grouped rows. When the list is
        // longer than that end, the bound grows by the last group's size (only when it is 2 or
        // less) plus one. For example, max 7, list size 8 and a last group of 2 give 7 + 2 + 1 =
        // 10, so positions 2 to 10 show the bar.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {

            int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
            int indexSpecialGroupItemSize;
            indexSpecialGroupItemSize = maxIndexSpecialGroupItem;
            if (!CollectionUtils.isNullOrEmpty(mSpecialGroupContentList) && mSpecialGroupContentList.size() > maxIndexSpecialGroupItem) {
                indexSpecialGroupItemSize = maxIndexSpecialGroupItem + (lastSpecialGroupItemSize > 2 ? 0 : lastSpecialGroupItemSize) + 1; //+1矫正位置
            }
            // The check indexSpecialGroupItemSize >= 0 keeps the bar hidden when there are no
            // categories, where the bound stays at -1.
            if (firstVisibleItem > 1 && firstVisibleItem <= indexSpecialGroupItemSize
                    && indexSpecialGroupItemSize >= 0) {

                // A height under 3 px counts as hidden, since setHideAnimation leaves the bar at
                // 0. The new 35 dp height is applied when the fade-in starts.
                if (layoutParams.height < 3) {
                    layoutParams.height = DisplayUtil.dip2px(this, 35f);
                    setShowAnimation(appbar, layoutParams, 600);
                    if (null != mMySpecialLabelAdapter) {
                        // When the bar appears, the label grid is set to the tab bar's current
                        // selection.
                        mMySpecialLabelAdapter.resetOrChangeItemStatus(mTopSpecialGroupLabelAdapter.getSelectedPosition(), false);
                    }
                }
            } else {
                // Outside the grouped zone, the content layout's top margin and behavior are
                // cleared before the bar is hidden.
                initParallaxValues();
                // Height 0 means the bar is already hidden, so no fade-out is started.
                if (layoutParams.height == 0) {
                    return;
                }
                setHideAnimation(appbar, layoutParams, 500);
                if (null != mMySpecialLabelAdapter) {
                    // Label selection goes back to the first label when the bar hides.
                    mMySpecialLabelAdapter.resetOrChangeItemStatus(0, false);
                }
            }
        }
    }

    @Override
    protected void loadDataForNet() {
        // A startPage of 1 is a refresh and fetches the grouped topic data. Later pages fetch
        // plain news for the same id and pass them to returnData.
        if (startPage == 1) {
            getSpecialCategoryRefreshList(id);
        } else {
            Api.getInstance(this).getSpecailMoreList(new Subscriber<List<NewsInfo.ListEntity>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    stopLoading(loadedTip);
                    showErrorTip();
                }

                @Override
                public void onNext(List<NewsInfo.ListEntity> news) {
                    stopLoading(loadedTip);
                    // A null page is ignored once the loading tip is stopped, so nothing is
                    // appended.
                    if (news != null) {
                        returnData(news);
                    }
                }
            }, id, startPage);
        }
    }

    @Override
    protected void initAdapter() {
        commonAdapter = new NewListAdapter(this, datas);
    }

    /**
     * 跳转
     *
     * @param context
     */
    public static void startAction(Activity context, String id, String newsTitle, String thumb, String topicUrl, String newID) {
        // Every extra written here is read back in init. The slide-in transition matches the
        // slide-out used when going back.
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("newId", newID);
        intent.putExtra("tittle", newsTitle);
        intent.putExtra("img", thumb);
        intent.putExtra("url", topicUrl);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    /**
     * 跳转
     *
     * @param context
     */
    public static void startAction(Activity context, String id) {
        // Without the newId extra, getStringExtra returns null, so the share report is sent with a
        // null news id.
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    /**
     * 初始化头部
     */
    private void initHeadView() {
        // Inflated with no parent and added to rvContent as a list header, so it scrolls away with
        // the list.
        View headview = getLayoutInflater().inflate(R.layout.view_special_head_view, null);
        llEmpty = headview.findViewById(R.id.ll_empty);
        tvEmptyTips = headview.findViewById(R.id.tv_tips);
        ivPhoto = (ImageView) headview.findViewById(R.id.iv_photo);
        specialTitle = (TextView) headview.findViewById(R.id.special_title);
        llNum = (LinearLayout) headview.findViewById(R.id.ll_num);
        specialTitle.setText(this.product_name);
        mLabelFlowLayoutParent = (LinearLayout) headview.findViewById(R.id.labe_flow_layout_part);
        mLabelFlowLayout = (LabelFlowLayout) headview.findViewById(R.id.labe_flow_layout);
        // The tab bar list is looked up in the activity layout, not in the header view.
        mSpecilGroupTopTabRecyclerView = (RecyclerView) findViewById(R.id.rv_sort_top);
        // The cover stays hidden until the first-page response brings topic info.
        ivPhoto.setVisibility(View.GONE);
        rvContent.addHeaderView(headview);
        tvIntroductionReceive = (TextView) headview.findViewById(R.id.tv_introduction_receive);
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                //返回
                if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
                    // If MainActivity is not on the app's activity stack, it is started before
                    // this activity finishes, so going back always ends on the main screen.
                    MainActivity.startAction(this);
                }
                finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
            case R.id.commonTitle_iv_setting:
                showSharePop();
                break;
        }
    }

    /**
     * 显示分享的界面
     */
    private void showSharePop() {
        // The image is normally set in init. This fallback covers the case where it is null.
        image = image == null ? new UMImage(SpecialActivity.this, R.drawable.sahreogo) : image;
        // umShareListener receives the outcome. Only onResult leads to the server report in
        // shareSuccess.
        UMengShareUtils.showSharePop(this, product_name, desc, share_url, image, findViewById(R.id.activity_live_theme), umShareListener);
    }

    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {

            LogUtils.loge("分享成功");
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.loge("分享失败：" + t.toString());
            Toast.makeText(SpecialActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.loge("分享取消");
            Toast.makeText(SpecialActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 分享成功
     */
    private void shareSuccess() {
        // The saved token identifies the user to the share report. An empty string is sent when
        // none is stored.
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).share(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the shared loading dialog is hidden and no message is shown.
                LoadingDialogShow.hideLoading();
            }

            @Override
            public void onNext(Object object) {
                if (object != null) {
                    // The toast shows the stored "msg" value when there is one, otherwise the
                    // default success text.
                    ToastUtil.getInstance().showToast(SpecialActivity.this, (String) SPUtils.get(SpecialActivity.this, "msg", "分享成功"));
                }
            }
        }, token, newId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the share API holds for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        // Both aspects are notified first, before the video player can consume the press, so they
        // see every back press.
        AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
        MyBaseActivityLifecycleCallbacksAspect.aspectOf().afterOnBackPressedMethodCalled();
        // backPress returns true when the player handled the press itself, for example by leaving
        // full screen. In that case the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }

        if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
            MainActivity.startAction(this);
        }
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Videos are released whenever the activity leaves the foreground.
        LivePlayerPresenter.getPlayerPresenter(this).releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share API receive the results of the screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**************************************************本地自定义逻辑开始************************************************************/

    /**
     * 初始化普通Label流式布局
     *
     * @param specilGroupData
     */
    private void initSpecialLabelsAdapter(List<SpecialCategoryItemNewsInfo> specilGroupData) {

        // With no categories, the whole label block is hidden and no adapter is created, so
        // mMySpecialLabelAdapter can stay null. Its callers check for that.
        if (CollectionUtils.isNullOrEmpty(specilGroupData)) {
            mLabelFlowLayoutParent.setVisibility(View.GONE);
        } else {
            mLabelFlowLayoutParent.setVisibility(View.VISIBLE);

            mMySpecialLabelAdapter = new MySpecialLabelAdapter(this, specilGroupData);
            mLabelFlowLayout.setAdapter(mMySpecialLabelAdapter, 3);
            // Starts with the first label selected.
            mMySpecialLabelAdapter.resetOrChangeItemStatus(0, false);

            mMySpecialLabelAdapter.setOnItemClickListener(new MySpecialLabelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, SpecialCategoryItemNewsInfo specialCategoryItemNewsInfo) {
                    // A label tap takes the same path as a tab tap, with no item object, so both
                    // jump to the start of the same category.
                    onItemSpecilGroupTopTabClick(view, null, position);
                }
            });
        }
    }

    /**
     * 1.初始化普通Label流式布局Adapter
     * 2.初始化Top渐变的横向布局Adapter
     * 3.初始化实际内容数据
     */
    private void initHeaderSpecilGroupData(List<SpecialCategoryItemNewsInfo> items) {
        //1.初始化普通的LabelFlowLayoutAdapter
        initSpecialLabelsAdapter(items);
        //2.初始化Top渐变的横向布局的Adapter
        initTopSpecialGroupLabelRecyclerView(items);
        //3.初始化实际内容数据
        initTopSpecialGroupContentRecyclerView(items);

    }

    /**
     * 初始化顶部固定的渐变群组字段的Label获取
     *
     * @param items
     */
    private void initTopSpecialGroupLabelRecyclerView(List<SpecialCategoryItemNewsInfo> items) {

        // Rebuilt on every first-page load from the same category list as the labels, so tab
        // positions equal category indexes.
        mTopSpecialGroupLabelAdapter = new TopSpecialGroupLabelAdapter(this, R.layout.item_special_label_2top_tab_layout, items);

        // The tab list is horizontal, with one tab per category.
        CenterLayoutManager mLinearLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        //设置布局管理器
        mSpecilGroupTopTabRecyclerView.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator) mSpecilGroupTopTabRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mSpecilGroupTopTabRecyclerView.setAdapter(mTopSpecialGroupLabelAdapter);
        mTopSpecialGroupLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The tab position is the category index, which is also the key into
                // indexSpecialGroupMap.
                onItemSpecilGroupTopTabClick(view, o, position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }

        });
    }


    /**
     * 2.2初始化专题群组数据
     *
     * @param categoryNews
     */
    private void initTopSpecialGroupContentRecyclerView(List<SpecialCategoryItemNewsInfo> categoryNews) {

        // The list is cleared first because it is rebuilt from scratch on each first-page load.
        // Its sizes during the loop become the stored positions.
        mSpecialGroupContentList.clear();

        //indexSpecialGroupMap 初始化
        this.indexSpecialGroupMap.clear();
        int categoryNewsSize = categoryNews.size();
        int currentIndexGroupStartPosition = 0;
        int currentIndexGroupEndPosition = -1;

        for (int i = 0; (categoryNewsSize > 0) && (i < categoryNewsSize); i++) {

            // A group starts at the current list size, which is where its title row is about to be
            // added.
            currentIndexGroupStartPosition = i == 0 ? 0 : mSpecialGroupContentList.size();
            SpecialCategoryItemNewsInfo itemNewsInfo = new SpecialCategoryItemNewsInfo();
            itemNewsInfo = categoryNews.get(i);

            //页面展示分类
            NewsInfo.ListEntity newsEntity = new NewsInfo.ListEntity();
            // Each category appears as a title row carrying its id and name, with type "9999", the
            // same type as the separator row.
            newsEntity.setNews_id(itemNewsInfo.getCategory_id());
            newsEntity.setNews_title(itemNewsInfo.getCategory_name());
            newsEntity.setNews_type("9999");

            List<NewsInfo.ListEntity> itemNewsList = new ArrayList<>();
            itemNewsList.clear();
            itemNewsList.addAll(itemNewsInfo.getNews_list());

            // The item count is recorded only for the last category. The other groups' sizes are
            // not kept.
            if (i >= 0 && i == categoryNewsSize - 1) {
                //记录 最后一项实际的条目长度
                this.lastSpecialGroupItemSize = itemNewsList.size();
            }

            ListUtil.setSpecialLableNameForEach(itemNewsList, itemNewsInfo.getCategory_name(), itemNewsInfo.getCategory_id());
            mSpecialGroupContentList.add(newsEntity);
            mSpecialGroupContentList.addAll(itemNewsList);

            // End is the index of the group's last row. For a non-empty last group it is one past
            // that, which is where the separator row will go. For example, groups of 3 and 2 news
            // give 0|3 and 4|7, with the separator at index 7 and a list size of 8 before the
            // uncategorised news.
            currentIndexGroupEndPosition = i == categoryNewsSize - 1 && itemNewsList.size() > 0 ? mSpecialGroupContentList.size() : mSpecialGroupContentList.size() - 1;

            StringBuffer range = new StringBuffer().append(currentIndexGroupStartPosition).append("|").append(currentIndexGroupEndPosition);
            //保存索引值
            this.indexSpecialGroupMap.put(i, range.toString());
            LogUtils.loge("indexSpecialGroupMap", "第（" + i + "）组=============" + this.indexSpecialGroupMap.get(i));
            // The separator is appended once, after the last group's rows and before the
            // uncategorised news that the caller adds.
            if (i >= 0 && i == categoryNewsSize - 1) {
                //添加最后一页空的分隔线
                addLastEmptyGroupLine(categoryNewsSize, mSpecialGroupContentList.size());

            }
        }

        // Reset so that a load with no categories leaves the tab bar's bound at -1.
        maxIndexSpecialGroupItem = -1;
        indexSpecialGroupItems[0] = -1;
        indexSpecialGroupItems[1] = -1;

        if (null != indexSpecialGroupMap && !indexSpecialGroupMap.isEmpty()) {

            // Sorting by key puts the last category's range last, where the next line reads it.
            indexSpecialGroupMap = sortMapByKey(indexSpecialGroupMap);

            String positionStr = indexSpecialGroupMap.values().toArray()[indexSpecialGroupMap.values().size() - 1] + "";
            String[] ranges = positionStr.split("\\|");
            // Both halves of the range are parsed, and a part that fails or is missing is stored
            // as -1. With the example above this gives [4, 7] and a max of 7.
            for (int k = 0; k < indexSpecialGroupItems.length; k++) {

                int idx = -1;
                try {
                    idx = Integer.parseInt(ranges[k]);
                } catch (Exception e) {
                    LogUtils.loge("indexSpecialGroupMap has Exception :" + e.getLocalizedMessage());
                }
                indexSpecialGroupItems[k] = idx;
            }
            maxIndexSpecialGroupItem = indexSpecialGroupItems[1];
        }


        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                int type = 1;
                return type;
            }
        });
    }

    /**
     * 专题页面 添加最后一组专题数据的分隔线
     *
     * @param dsize
     * @param csize
     */
    public void addLastEmptyGroupLine(int dsize, int csize) {
        // The row shares the "9999" type of the title rows and is told apart by the id
        // NORMAL_SPECIAL_LIST and its title.
        NewsInfo.ListEntity newsLastLineEntity = new NewsInfo.ListEntity();
        newsLastLineEntity.setNews_id("NORMAL_SPECIAL_LIST");//分隔线类型 普通专题列表
        newsLastLineEntity.setNews_title("普通的专题列表");
        newsLastLineEntity.setNews_type("9999");
        mSpecialGroupContentList.add(newsLastLineEntity);
    }

    /**
     * 专题索引排序
     *
     * @param map
     * @return
     */
    public static Map<Integer, String> sortMapByKey(Map<Integer, String> map) {

        // Returns null for null or empty input, so callers check for emptiness first, as
        // initTopSpecialGroupContentRecyclerView does.
        if (map == null || map.isEmpty()) {
            return null;
        }

        // Ascending Integer order, so iterating the result follows category index.
        Map<Integer, String> sortMap = new TreeMap<>(new Comparator<Integer>() {
            public int compare(Integer key1, Integer key2) {
                return key1.compareTo(key2);
            }
        });
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * 滚动到对应的顶部的Top索引
     */
    private void onScrollSpecilGroupContentListScrolled() {
        //当前第一个可见View索引，判断拖动时候执行了此方法
        int firstVisibleItem = ((LinearLayoutManager) rvContent.getLayoutManager()).findFirstVisibleItemPosition();
        // When no range contains the first visible position, the result is -1 and the tab
        // selection stays as it is. For example, with ranges 0|3 and 4|7 and a last group of 2,
        // first visible 6 falls in 4..9 and selects tab 1.
        int newTopSpecialGroupIndex = getTopSpecialGroupIndex(indexSpecialGroupMap, firstVisibleItem, false);
        if (newTopSpecialGroupIndex != -1) {
            mSpecilGroupTopTabRecyclerView.smoothScrollToPosition(newTopSpecialGroupIndex);
            mTopSpecialGroupLabelAdapter.setSelectedPosition(newTopSpecialGroupIndex);
        }
    }


    private void onItemSpecilGroupTopTabClick(View view, Object o, int position) {
        mSpecilGroupTopTabRecyclerView.smoothScrollToPosition(position);
        mTopSpecialGroupLabelAdapter.setSelectedPosition(position);
        // Gets the start of the tapped category's range. Tapping index 0, or an index with no
        // range, yields 1.
        int newTopIndexSpecialGroupItem = getTopSpecialGroupIndex(indexSpecialGroupMap, position, true);
        // The stored index is shifted by 2 before scrolling. With start 4 the target is 6, and tab
        // 0 gives 1 + 2 = 3.
        smoothMoveToPosition(rvContent, (LinearLayoutManager) rvContent.getLayoutManager(), newTopIndexSpecialGroupItem + 2);

    }

    /**
     * 根据要求的位置 获取专题的索引
     *
     * @param mapIndexGroup
     * @param position
     * @param isFromTopTab  是否从Top横向操作
     * @return
     */
    private int getTopSpecialGroupIndex(Map<Integer, String> mapIndexGroup, int position, boolean isFromTopTab) {
        // Walks the key-sorted map until one range matches, and also stops after an entry whose
        // range is empty. In tab mode the result is the matching range's start. In scroll mode it
        // is the matching key, or -1 if none matches.
        if (null == mapIndexGroup || mapIndexGroup.isEmpty()) {
            return -1;
        }

        int topSpecialGroupIndex = -1;
        // The shared pair is reset at the start of every call, which overwrites what
        // initTopSpecialGroupContentRecyclerView left in it.
        indexSpecialGroupItems[1] = -1;
        indexSpecialGroupItems[0] = -1;
        boolean isRun = true;
        Iterator<Integer> iterator = mapIndexGroup.keySet().iterator();
        while (isRun && iterator.hasNext()) {
            Integer key = iterator.next();
            String value = mapIndexGroup.get(key);
            LogUtils.logd("getTopSpecialGroupIndex" + "  key值：" + key + " value值：" + value);
            if (TextUtils.isEmpty(mapIndexGroup.get(key))) {
                isRun = false;
            }
            if (isFromTopTab) {
                // In tab mode, every key other than the tapped index sets the fallback 1. So index
                // 0, and any index with no range, returns 1.
                if (position <= 0 || position != key) {
                    // 未命中的分组默认返回1
                    topSpecialGroupIndex = 1;
                    continue;
                }
                //从Top导航栏滚动过来的，定位滚动到
                String desString = mapIndexGroup.get(key);
                String[] range = desString.split("\\|");

                try {
                    if (!isEmptyArray(range)) {
                        // If the start is empty, the end is used instead.
                        String start = TextUtils.isEmpty(range[0]) ? range[1] : range[0];
                        topSpecialGroupIndex = Integer.parseInt(start);
                    }
                } catch (Exception e) {
                    LogUtils.loge("indexSpecialGroupMap has Exception :" + e.getLocalizedMessage());
                }
            } else {

                String desString = mapIndexGroup.get(key);
                String[] range = desString.split("\\|");
                try {
                    if (!isEmptyArray(range)) {
                        // A range with one part uses that value as both start and end. A parse
                        // failure sets the pair to -1, which never matches.
                        this.indexSpecialGroupItems[0] = Integer.parseInt(range[0]);
                        this.indexSpecialGroupItems[1] = indexSpecialGroupItems[0];

                        if (range.length > 1) {
                            this.indexSpecialGroupItems[1] = Integer.parseInt(range[1]);
                        }
                    }
                } catch (Exception e) {

                    LogUtils.loge("indexSpecialGroupMap has Exception :" + e.getLocalizedMessage());
                    this.indexSpecialGroupItems[1] = -1;
                    this.indexSpecialGroupItems[0] = -1;
                }

                // Outside a smooth scroll, the ranges after the first are widened by 2 when the
                // last category has more than one item and the end exceeds 2. For example, 4|7
                // with a last group of 2 is matched as 4..9.
                if (key >= 1 && !move && lastSpecialGroupItemSize > 1) {
                    this.indexSpecialGroupItems[1] = (this.indexSpecialGroupItems[1] > 2) ? this.indexSpecialGroupItems[1] + 2 : this.indexSpecialGroupItems[1];
                }

                // A position inside [start, end] selects this key and ends the walk. Otherwise the
                // next key is tried.
                if (this.indexSpecialGroupItems[0] < 0
                        || position < this.indexSpecialGroupItems[0]
                        || position > this.indexSpecialGroupItems[1]) {
                    continue;
                }
                topSpecialGroupIndex = key;
            }
            isRun = false;
        }
        return topSpecialGroupIndex;
    }

    /**
     * Cancels any earlier fade-in, then fades from 0 to 1. The layout params carrying the new
     * height are applied when the fade starts, and fillAfter keeps the bar opaque afterwards. A
     * null view or a negative duration does nothing.
     */
    public void setShowAnimation(final View view, final CoordinatorLayout.LayoutParams layoutParams, int duration) {
        if (null == view || duration < 0) {
            return;
        }

        if (null != mShowAnimation) {
            mShowAnimation.cancel();
        }
        mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mShowAnimation.setDuration(duration);
        mShowAnimation.setFillAfter(true);
        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setLayoutParams(layoutParams);
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }

                view.bringToFront();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(mShowAnimation);
    }

    /**
     * Works like setShowAnimation, but the height goes to 0 and the view is hidden only when the
     * fade ends, so the bar keeps its height while it fades. Height 0 is what
     * changeTabAppBarByScrollRecyclerview reads as hidden.
     */
    public void setHideAnimation(final View view, final CoordinatorLayout.LayoutParams layoutParams, int duration) {
        if (null == view || duration < 0) {
            return;
        }

        if (null != mHideAnimation) {
            mHideAnimation.cancel();
        }
        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(duration);
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutParams.height = 0;
                view.setLayoutParams(layoutParams);
                view.invalidate();
                view.setVisibility(View.GONE);
                // The content layout goes back in front of the collapsed bar.
                mainRelativeLayout.bringToFront();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(mHideAnimation);
    }


    private void initParallaxValues() {
        // Clearing the CoordinatorLayout behavior and the top margin means the content layout is
        // no longer placed relative to the app bar.
        CoordinatorLayout.LayoutParams contentLyPra = (CoordinatorLayout.LayoutParams) mainRelativeLayout.getLayoutParams();
        contentLyPra.topMargin = 0;
        contentLyPra.setBehavior(null);
        mainRelativeLayout.setLayoutParams(contentLyPra);
        mainRelativeLayout.requestLayout();
        mainRelativeLayout.bringToFront();
    }

    public static boolean isEmptyArray(Object[] array) {
        // True for null and for zero-length arrays.
        return getLength(array) == 0;
    }

    public static int getLength(Object array) {
        // Array.getLength works for any array type, including primitive arrays. A non-array
        // argument throws IllegalArgumentException.
        return array == null ? 0 : Array.getLength(array);
    }

    /**
     * 滚动到指定ITEM
     *
     * @param recyclerView
     * @param manager
     * @param newPosition
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, LinearLayoutManager manager, int newPosition) {
        // Jumps without animation, placing the row 20 dp below the top, unless the target lies
        // past the last visible row: then it scrolls smoothly, move is set, and
        // onScrollStateChanged uses topIndexSpecialGroupItem to align it.
        this.topIndexSpecialGroupItem = newPosition;
        // For example, with rows 0 to 5 visible, target 9 takes the smooth path. Target 3, or a
        // target above the first visible row, jumps with the 20 dp offset.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (newPosition > firstItem && newPosition > lastItem) {
            move = true;
            recyclerView.smoothScrollToPosition(newPosition);
            return;
        }
        recyclerView.scrollToPosition(newPosition);
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        llm.scrollToPositionWithOffset(newPosition, DisplayUtil.dip2px(this, 20));

    }

    /**
     * 获取专题详情
     *
     * @param id
     */
    public void getSpecialCategoryRefreshList(String id) {
        // The response fills the header. When there are categories, it also rebuilds the grouped
        // rows, the tab bar and the labels before the rows go to returnData.
        Api.getInstance(this).getSpecialCategoryRefreshList(new Subscriber<SpecialCategoryNewsInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(SpecialCategoryNewsInfo data) {
                stopLoading(loadedTip);
                if (data != null) {

                    if (data.getInfo() != null) {
                        // A blank server title falls back to the title passed at launch.
                        specialTitle.setText(TextUtils.isEmpty(data.getInfo().getTitle()) ? product_name : data.getInfo().getTitle());
                        ivPhoto.setVisibility(View.VISIBLE);

                        Glide.with((Context) mContext).load(data.getInfo().getCover()).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.default9_16).error(R.drawable.default9_16)
                                .crossFade().into(ivPhoto);
                        // The cover is sized to the 16:9 box computed in init, with no side
                        // margins.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                        lp.leftMargin = 0;
                        lp.rightMargin = 0;
                        ivPhoto.setLayoutParams(lp);
                        // The introduction line is hidden and emptied when the server sends none.
                        if (!TextUtils.isEmpty(data.getInfo().getIntroduction())) {
                            tvIntroductionReceive.setVisibility(View.VISIBLE);
                            tvIntroductionReceive.setText(data.getInfo().getIntroduction());
                        } else {
                            tvIntroductionReceive.setVisibility(View.GONE);
                            tvIntroductionReceive.setText("");
                        }
                        BigDecimal bigDecimal = new BigDecimal("0");
                        // Heat is parsed as a decimal, and a non-negative value is truncated to an
                        // int for the star row. For example, "3.7" shows 3, while a blank or
                        // negative value shows 0.
                        if (!TextUtils.isEmpty(data.getInfo().getHeat()) && new BigDecimal(data.getInfo().getHeat()).compareTo(bigDecimal) >= 0) {
                            HotSpotUtil.setStarImageView(SpecialActivity.this, llNum, new BigDecimal(data.getInfo().getHeat()).intValue());
                        } else {
                            HotSpotUtil.setStarImageView(SpecialActivity.this, llNum, 0);
                        }

                    } else {
                        ivPhoto.setVisibility(View.GONE);
                    }
                    //分类的专题文章数据展示
                    if (!CollectionUtils.isNullOrEmpty(data.getCategory_news())) {
                        resetChangeSpecilGroupData(data.getCategory_news());
                    } else {
                        // Without categories the list is cleared here, because the rebuild that
                        // would clear it does not run. Otherwise rows from an earlier load would
                        // remain.
                        mSpecialGroupContentList.clear();
                    }

                    // Uncategorised news come after the grouped rows and the separator, so the
                    // stored ranges still point at the right rows.
                    mSpecialGroupContentList.addAll(data.getNo_category_news());
                    returnData(mSpecialGroupContentList);
                    // An empty result shows the header's empty view and turns off scroll-triggered
                    // load-more.
                    if (commonAdapter.getSize() == 0) {
                        //没有数据
                        llEmpty.setVisibility(View.VISIBLE);
                        rvContent.setLoadMoreScrollEnabled(false);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }

                }
            }
        }, id);
    }

    /**
     * 重新设置有分组专题的数据
     *
     * @param data
     */
    private void resetChangeSpecilGroupData(List<SpecialCategoryItemNewsInfo> data) {

        // Labels and tabs are rebuilt before the content ranges. The tap and scroll handlers use
        // the tab adapter and indexSpecialGroupMap together.
        initHeaderSpecilGroupData(data);

    }

    /**************************************************本地自定义逻辑结束************************************************************/

}
