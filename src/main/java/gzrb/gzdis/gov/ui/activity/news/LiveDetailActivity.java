/*
 * Runs a live-broadcast detail screen. It reads the news id and optional share fields from the
 * launching intent, shows a loading state, fetches the detail and then fills a 16:9 video player,
 * the like, collect and comment counts, the share data and two tabs holding a content fragment and
 * a comment fragment. When the detail lists related ids, a horizontal list of related lives is
 * paged in as the user scrolls to its end. Like and collect taps toggle local records, starting
 * from their saved state. Comments go through a dialog whose send button calls back into comment.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.bean.AddComemntInfo;
import gzrb.gzdis.gov.bean.ComentEvent;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.NewsDetailInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.AudioEntity;
import gzrb.gzdis.gov.service.FloatMusicService;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.adapter.TopicLiveAdapter;
import gzrb.gzdis.gov.ui.fragment.CommentFragment;
import gzrb.gzdis.gov.ui.fragment.ThemeFragment;
import gzrb.gzdis.gov.updata.NewsDetailLoadInfo;
import gzrb.gzdis.gov.updata.NewsDetailLocalDao;
import gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.MyAnimationUtil;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * @aboutContent: 直播间
 */
public class LiveDetailActivity extends BaseActivity {
    /**
     * Default share link, used unless the intent or the fetched detail supplies a non-empty one.
     */
    private String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";
    /**
     * Share title and description default to the app name; initView may replace them from intent
     * extras, and getNewsDetail replaces the title with the fetched one.
     */
    private String product_name = AppStatusUtils.getAppName();
    private String desc = AppStatusUtils.getAppName();

    /**
     * View fields are filled by the view binder and cleared again on unbind; none of them is
     * created in this class.
     */
    TextView tvTabLeft;
    TextView tvTabLeftLine;
    TextView tvTabRight;
    TextView tvTabRightLine;
    JCVideoPlayerStandard videoplayer;
    RelativeLayout rlBottom;
    RelativeLayout rlCommentIntutPart;//评论输入区域
    RelativeLayout rlCommentIconParentPart;//评论父容器

    ImageView ivComment;
    TextView tvCommentNum;
    ImageView ivLike;
    TextView tvLikeNum;
    ImageView ivCollect;
    ImageView ivShare;
    LoadingTip loadedTip;
    ImageView commonTitleIvBack;
    RecyclerView rvLiveRelated;
    RelativeLayout rlLiveRelated;
    LinearLayout rl_bottom_item;

    private String newId;
    private ThemeFragment themeFragment;
    private CommentFragment commentFragment;
    private ScaleAnimation scaleAnimation;
    /**
     * isLike and isCollect mirror the icon state; the icons themselves are chosen from addLikeFlag
     * and addCollectionFlag.
     */
    boolean isLike = false;
    boolean isCollect = false;
    /**
     * Counters seeded from the fetched detail and adjusted locally after a like, an unlike or a
     * comment, so the numbers update without refetching.
     */
    int likeCount = 0;
    int commentCount = 0;
    UMImage image;
    /**
     * Content link from the fetched detail; it is handed to the content fragment only when that
     * fragment is first created.
     */
    private String contentUrl = "";
    private TopicLiveAdapter topicLiveAdapter;
    /**
     * Next page of related lives to request; it starts at 1 and grows only after a non-empty page.
     */
    private Integer page = 1;
    /**
     * Related ids from the detail, sent with each related-live page request.
     */
    private String ids = "";
    /**
     * True when the last scroll step had a positive dx, meaning it moved toward the end of the
     * horizontal list; load-more fires only then.
     */
    private boolean isSlidingToLeft = false;
    private List<NewsInfo.ListEntity> liveList = new ArrayList<>();
    /**
     * Set while a related-live page request is in flight so that load-more cannot start a second
     * one; cleared only when a non-null list arrives.
     */
    private boolean flag = false;
    /**
     * Becomes true on the first tap on the player; it makes the audio shutdown run once and
     * decides whether onPause releases videos.
     */
    private boolean isClickVidePlaying = false;

    /**
     * Holds "1" when the fetched detail allows comments and "0" otherwise; it stays empty until
     * the first detail arrives.
     */
    String isPingDataStr = "";
    //共用库-新闻详情
    NewsDetailInfo.NewsInfoEntity netNewsInfoEntity = null;
    /**
     * True means the next tap adds the like or collection, and false means it removes it. Both
     * start true and are overwritten from the local store in initView.
     */
    boolean addLikeFlag=true;
    boolean addCollectionFlag=true;
    /**
     * Latest comment dialog; each call to showCriticalAddPop replaces it, and a successful comment
     * dismisses the one held here.
     */
    private Dialog dialog;

    /**
     * Starts the screen for a news id with the slide-in transition; the share fields keep their
     * defaults until the detail loads.
     */
    public static void startAction(Activity mContext , String id) {
        Intent intent = new Intent(mContext, LiveDetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);

    }

    /**
     * Optionally finishes the caller before starting this screen, so back from here does not
     * return to it; no custom transition is set.
     */
    public static void startAction(Activity mContext , String id , boolean isFinishActivityWhenStartNew) {
        Intent intent = new Intent(mContext, LiveDetailActivity.class);
        intent.putExtra("id", id);
        if(isFinishActivityWhenStartNew){
             mContext.finish();
        }
        mContext.startActivity(intent);

    }

    /**
     * Also passes thumbnail, share link, title and description; initView uses each of them only
     * when it is non-null and non-empty.
     */
    public static void startAction(Activity mContext , String id , String  newsThumb , String share_url , String product_name , String desc) {
        Intent intent = new Intent(mContext, LiveDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("newsThumb", newsThumb);
        intent.putExtra("share_url", share_url);
        intent.putExtra("product_name", product_name);
        intent.putExtra("desc", desc);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_live_theme;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        isPingDataStr="";
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        StatusBarCompat.setStatusBarDarkFont(this, false);

        // The logo is the share image unless a thumbnail extra is given, and the fetched detail
        // later replaces the image again.
        image= new UMImage(this, R.drawable.logo);
        newId = getIntent().getStringExtra("id");
        // Each check reads the extra twice. "".equals(null) is false, so a missing extra fails the
        // null test and the default stays.
        if(!"".equals(getIntent().getStringExtra("newsThumb"))&&getIntent().getStringExtra("newsThumb")!=null){
            image= new UMImage(this, getIntent().getStringExtra("newsThumb"));
        }
        if(!"".equals(getIntent().getStringExtra("share_url"))&&getIntent().getStringExtra("share_url")!=null){
            share_url=getIntent().getStringExtra("share_url");
        }
        if(!"".equals(getIntent().getStringExtra("product_name"))&&getIntent().getStringExtra("product_name")!=null){
            product_name=getIntent().getStringExtra("product_name");
        }
        if(!"".equals(getIntent().getStringExtra("desc"))&&getIntent().getStringExtra("desc")!=null){
            desc=getIntent().getStringExtra("desc");
        }
         page = 1;
        liveList.clear();
        Point point = DensityUtil.getScreenMetrics(this);
        int width = point.x;
        // Pop animation for the like and collect icons: it scales from 1x to 1.5x around the
        // icon's centre over 200 ms.
        scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f,
                1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);

        // The player fills the width with a 16:9 height computed in integer math; a
        // 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels.
        FrameLayout.LayoutParams lp =  new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, width * 9 / 16);
        videoplayer.setLayoutParams(lp);

        videoplayer.setOnItemClickListener(new JCVideoPlayer.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView) {
                // Only the first tap stops other audio; later taps return at once.
                if(isClickVidePlaying){
                    return;
                }
                isClickVidePlaying=true;
                // A cached audio entry with an id is replaced by an empty one. Then the live radio
                // and other audio are stopped so that only the video plays.
                AudioEntity audioEntity = (AudioEntity) ACache.get(LiveDetailActivity.this).getAsObject("audio");
                if(audioEntity!=null&&!TextUtils.isEmpty(audioEntity.id)){
                    ACache.get(LiveDetailActivity.this).put("audio", new AudioEntity());
                }
                LivePlayerPresenter.getPlayerPresenter(LiveDetailActivity.this).releaseOnlyLiveRadioVideo();
                stopAudio();
            }
        });

        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(this, null,null, ivShare);

        //查询当前新闻详情是否已经存在收藏表和点赞表中
        NewsDetailLoadInfo newsDetailLoadInfo= AppNewsDetailCollectionLikeUtils.queryNewsDetail2LocalDb(this,newId);
        // Placeholder detail built from the id and share fields, so like and collect taps work
        // before the fetch ends; getNewsDetail replaces it with the server's entity.
        netNewsInfoEntity= new NewsDetailInfo.NewsInfoEntity();
        netNewsInfoEntity.setNews_id(newId);
        netNewsInfoEntity.setNews_title(product_name);
        netNewsInfoEntity.setNews_thumb(getIntent().getStringExtra("newsThumb"));
        netNewsInfoEntity.setShareurl(share_url);
       // The news type comes from the local record when that record has a non-blank one, otherwise
       // "5".
       netNewsInfoEntity.setNews_type(newsDetailLoadInfo!=null&& StringUtils.isNotBlank(newsDetailLoadInfo.getNewsType())?newsDetailLoadInfo.getNewsType():"5");

        // No local record means neither liked nor collected. Otherwise a stored status of 0 means
        // the next tap adds; for example, like status 1 gives addLikeFlag false and a filled icon
        // once the detail arrives.
        if(newsDetailLoadInfo==null){
            addCollectionFlag=true;
            addLikeFlag=true;
        }else {
            addCollectionFlag=newsDetailLoadInfo.getNewsCollectionStatus()==0;
            addLikeFlag=newsDetailLoadInfo.getNewsLikeStatus()==0;
        }

        // The loading tip stays until getNewsDetail's subscriber stops it on either outcome.
        showLoading(loadedTip);
        getNewsDetail();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLiveRelated.setLayoutManager(layoutManager);
        rvLiveRelated.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Load-more is checked only when scrolling stops. The last item must be fully
                // visible, the last movement must have been toward the end, and no page request
                // may be running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否滑动到底，加载更多
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1)) {
                        if (isSlidingToLeft && !flag) {
                            onLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step, so the value seen at idle reflects the direction
                // of the final movement.
                isSlidingToLeft = dx > 0;
            }
        });
    }

    /**
     * Stops the player presenter if it is playing, clears a cached audio entry that has an id, and
     * stops the floating music service when it is running.
     */
    private void stopAudio() {
        if(PlayerPresenter.getPlayerPresenter().checkNowXmPlayerIsPlaying()){
            PlayerPresenter.getPlayerPresenter().stop();
        }
        AudioEntity audioEntity = (AudioEntity) ACache.get(this).getAsObject("audio");
        if(audioEntity!=null&&!TextUtils.isEmpty(audioEntity.id)){
            ACache.get(this).put("audio", new AudioEntity());
        }
        // The service is looked up by its class name string, so renaming FloatMusicService would
        // make this check miss it.
        if (AppStatusUtils.isServiceRunning(AppApplication.getAppContext(), "gzrb.gzdis.gov.service.FloatMusicService")) {
            Intent intent2 = new Intent(AppApplication.getAppContext(), FloatMusicService.class);
            AppApplication.getAppContext().stopService(intent2);
        }
    }

    /**
     * Fetches the detail with the stored token, which is empty when logged out, and the news id.
     * It runs at start, on reload after an error, and after a login event.
     */
    private void getNewsDetail() {
        String token = (String) SPUtils.get(this, "token", "");

        Api.getInstance(this).getNewsDetail(new Subscriber<NewsDetailInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading tip switches to an error state whose reload calls this
                // method again.
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(NewsDetailInfo result) {
                stopLoading(loadedTip);
                if (result != null) {
                    // Any value other than "1", including null, becomes "0", and "0" hides the
                    // comment area.
                    isPingDataStr="1".equals(result.getNews_info().getIs_ping())?"1":"0";
                    boolean isShowBottom="1".equals(isPingDataStr);
                    showOrHiddCommentPart(isShowBottom);
                    // Related lives are loaded only when special ids are present; otherwise their
                    // container is hidden.
                    if(result.getNews_info().getSpecial_ids()!=null&&!result.getNews_info().getSpecial_ids().equals("")){
                        ids=result.getNews_info().getSpecial_ids();
                        getDateLiveList();
                    }else{
                        rlLiveRelated.setVisibility(View.GONE);
                    }
                    image= new UMImage(LiveDetailActivity.this, result.getNews_info().getNews_thumb());
                    product_name=result.getNews_info().getNews_title();
                    if(!TextUtils.isEmpty(result.getNews_info().getNews_info())){
                        desc=result.getNews_info().getNews_info();
                    }else{
                        desc=result.getNews_info().getNews_title();
                    }
                    contentUrl = result.getNews_url();
                    // The thumbnail is loaded into the player's cover, cached on disk with a
                    // placeholder on error, only when setUp returns true for the play URL.
                    if(videoplayer.setUp(result.getNews_info().getPlayurl(), 0, "")) {
                        Glide.with(mContext).load(result.getNews_info().getNews_thumb())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop().error(R.drawable.default9_16)
                                .crossFade()
                                .into(videoplayer.thumbImageView);
                    }
                    // Tab 1 is shown only after contentUrl and isPingDataStr are set, because
                    // showFragment passes them to the fragments only when it first creates them.
                    // Later fetches reuse those fragments.
                    changeTabState(1);
                    if (!TextUtils.isEmpty(result.getNews_info().getShareurl())) {
                        share_url = result.getNews_info().getShareurl();
                    }
                    // The icons follow the local like and collect flags, not the fetched detail.
                    if (!addLikeFlag) {
                                isLike = true;
                                ivLike.setImageResource(R.mipmap.icon_likes_click);
                    } else {
                                isLike = false;
                                ivLike.setImageResource(R.mipmap.icon_like);
                    }

                    if (!addCollectionFlag) {
                                isCollect = true;
                                ivCollect.setImageResource(R.mipmap.icon_save_click);
                    } else {
                                isCollect = false;
                                ivCollect.setImageResource(R.mipmap.icon_save);
                    }

                    // A blank or "0" count shows as empty text while the counter starts at 0; for
                    // example, "12" shows 12 and seeds commentCount with 12.
                    if (!StringUtils.isBlank(result.getComm_count())&&!"0".equals(result.getComm_count())) {
                        tvCommentNum.setText(result.getComm_count());
                    } else {
                        tvCommentNum.setText("");
                    }
                    commentCount = Integer.valueOf(StringUtils.isBlank(result.getComm_count())?"0":result.getComm_count());

                    if (!StringUtils.isBlank(result.getLike_count())&&!"0".equals(result.getLike_count())) {
                        tvLikeNum.setText(result.getLike_count());
                    } else {
                        tvLikeNum.setText("");
                    }
                    likeCount = Integer.valueOf(StringUtils.isBlank(result.getLike_count())?"0":result.getLike_count());

                  // From here on, local like and collect updates use the server's entity instead
                  // of the placeholder built in initView.
                  netNewsInfoEntity=result.getNews_info();
                }
            }
        }, token, newId);
    }

    private void onLoadMore(){
        getDateLiveList();
    }

    private void getDateLiveList() {
        // flag blocks further load-more while this request runs; it is cleared only in onNext for
        // a non-null list.
        flag=true;
        Api.getInstance(this).getDateLiveList(new Subscriber<List<NewsInfo.ListEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed page shows the same error tip as a failed detail, and that tip's reload
                // refetches the detail.
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(List<NewsInfo.ListEntity> list) {
                // A non-empty page is appended and page advances, so after the first page, page is
                // 2. The first page also shows the container and attaches the adapter, while later
                // pages only notify it. An empty first page hides the container.
                if(list!=null){
                    if(list.size()>0){
                        liveList.addAll(list);
                        if(page==1){
                            rlLiveRelated.setVisibility(View.VISIBLE);
                            if(topicLiveAdapter==null){
                                topicLiveAdapter=new TopicLiveAdapter(LiveDetailActivity.this,liveList);
                            }
                            rvLiveRelated.setAdapter(topicLiveAdapter);
                        }else{
                            topicLiveAdapter.notifyDataSetChanged();
                        }
                        page++;
                    }else {
                        if(page==1){
                            rlLiveRelated.setVisibility(View.GONE);
                        }
                    }
                    flag=false;
                }else {
                    // A null list hides the container and leaves flag set, so no further load-more
                    // starts.
                    rlLiveRelated.setVisibility(View.GONE);
                }
            }
        }, page, ids);
    }

    /**
     * Acts only when the loading tip is bound; its reload refetches the detail, not the related
     * list.
     */
    public void showErrorTip () {
        if (null != loadedTip) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    getNewsDetail();
                }
            });
        }
    }

    /**
     * Used by the back arrow. When this is the only tracked activity, the main screen is started
     * first so that finishing here does not close the app.
     */
    public void onClick() {
        if(AppManager.getAppManager().getActicitySize()<=1){
            MainActivity.startAction(this);
        }
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    /**
     * Binds the views, then subscribes to the login event so that a non-null event reloads the
     * detail with the new token.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mRxManager.on("LOGIN_SUCCEES", new Action1<Event>() {
            @Override
            public void call(Event audioPauseEvent) {
                if(audioPauseEvent!=null){
                    getNewsDetail();
                }
            }
        });
    }

    /**
     * The tab containers map to tab 1 (theme fragment) and tab 2 (comment fragment); other ids are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_left:
                changeTabState(1);
                break;
            case R.id.ll_tab_right:
                changeTabState(2);
                break;
        }
    }

    /**
     * Server-side uncollect: on a non-null result it resets the icon and announces COLLECT_SUCCESS
     * on the bus.
     */
    private void cancleCollect() {
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).cancleCollect(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(LiveDetailActivity.this, "取消收藏失败");
            }

            @Override
            public void onNext(Object result) {
                if (result != null) {
                    isCollect = false;
                    ivCollect.setImageResource(R.mipmap.icon_save);
                    // Toast texts come from the stored "msg" preference and fall back to the given
                    // default when none is stored.
                    ToastUtil.getInstance().showToast(LiveDetailActivity.this, (String) SPUtils.get(LiveDetailActivity.this,"msg","取消收藏"));
                    RxBus.getInstance().post("COLLECT_SUCCESS", new Event("COLLECT_SUCCESS"));
                }

            }
        }, token, newId);
    }

    /**
     * Server-side collect: on success it marks the item collected, fills and animates the icon,
     * and posts the same COLLECT_SUCCESS event.
     */
    private void collect() {
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).collect(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(LiveDetailActivity.this, "收藏失败");
            }

            @Override
            public void onNext(Object result) {
                if (result != null) {
                    isCollect = true;
                    ivCollect.setImageResource(R.mipmap.icon_save_click);
                    ivCollect.startAnimation(scaleAnimation);
                    ToastUtil.getInstance().showToast(LiveDetailActivity.this, (String) SPUtils.get(LiveDetailActivity.this,"msg","收藏成功"));
                    RxBus.getInstance().post("COLLECT_SUCCESS", new Event("COLLECT_SUCCESS"));
                }
            }
        }, token, newId);
    }

    private void newsLike(){
        // The like icon is disabled during the request and re-enabled in onNext for a non-null
        // result, which blocks a second request meanwhile.
        ivLike.setEnabled(false);
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).newsLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(LiveDetailActivity.this, "点赞失败");
            }

            @Override
            public void onNext(Object result) {
                if (result != null) {
                    isLike = true;
                    ivLike.setImageResource(R.mipmap.icon_likes_click);
                    ivLike.startAnimation(scaleAnimation);
                    // The count shown is the locally incremented counter, so 4 becomes 5.
                    likeCount++;
                    tvLikeNum.setText(likeCount + "");
                    ToastUtil.getInstance().showToast(LiveDetailActivity.this, (String) SPUtils.get(LiveDetailActivity.this,"msg","点赞成功"));
                    ivLike.setEnabled(true);
                }
            }
        }, token, newId);
    }

    private void cancleNewsLike(){
        ivLike.setEnabled(false);
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).cancleNewsLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(LiveDetailActivity.this, "点赞失败");
            }

            @Override
            public void onNext(Object result) {
                if (result != null) {
                    isLike = false;
                    ivLike.setImageResource(R.mipmap.icon_like);
                    likeCount--;
                    // Unliking clamps at zero and shows no number there; for example, 1 becomes 0
                    // and the label is cleared.
                    if(likeCount<=0){
                        likeCount=0;
                        tvLikeNum.setText("");
                    }else{
                        tvLikeNum.setText(likeCount + "");
                    }

                    ToastUtil.getInstance().showToast(LiveDetailActivity.this, (String) SPUtils.get(LiveDetailActivity.this,"msg","取消点赞"));
                    ivLike.setEnabled(true);
                }
            }
        }, token, newId);
    }

    /**
     * Tab 1 selects the left label with bigger text and a red underline, and tab 2 selects the
     * right one; any value other than 1 is treated as tab 2.
     */
    private void changeTabState(int type) {
        if (type == 1) {
            tvTabLeft.setTextColor(getResources().getColor(R.color.tab_audio_selected_color));
            tvTabLeft.setTextSize(19);
            tvTabLeftLine.setBackgroundResource(R.mipmap.radio_theme_icon_red);
            tvTabLeftLine.setVisibility(View.VISIBLE);
            tvTabRight.setTextColor(getResources().getColor(R.color.tab_audio_unselect_color));
            tvTabRight.setTextSize(17);
            tvTabRightLine.setBackgroundColor(getResources().getColor(R.color.tab_audio_unselect_color));
            tvTabRightLine.setVisibility(View.INVISIBLE);
            showFragment(type);
        } else {
            tvTabLeft.setTextColor(getResources().getColor(R.color.tab_audio_unselect_color));
            tvTabLeft.setTextSize(17);
            tvTabLeftLine.setBackgroundColor(getResources().getColor(R.color.tab_audio_unselect_color));
            tvTabLeftLine.setVisibility(View.INVISIBLE);
            tvTabRight.setTextColor(getResources().getColor(R.color.tab_audio_selected_color));
            tvTabRight.setTextSize(19);
            tvTabRightLine.setBackgroundResource(R.mipmap.radio_theme_icon_red);
            tvTabRightLine.setVisibility(View.VISIBLE);
            showFragment(type);
        }
    }

    /**
     * Both fragments share fl_fragment and are added only once; after that they are only hidden or
     * shown.
     */
    private void showFragment(int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (themeFragment == null) {
            themeFragment = new ThemeFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("url", contentUrl);
            themeFragment.setArguments(bundle);
            transaction.add(R.id.fl_fragment, themeFragment);
        }
        if (commentFragment == null) {
            commentFragment = new CommentFragment();
            Bundle bundle = new Bundle();
            // The comment fragment gets the news id only when comments are allowed and an empty id
            // otherwise; for example, isPingDataStr "0" gives "".
            bundle.putSerializable("id", (StringUtils.isNotBlank(isPingDataStr)&&"1".equals(isPingDataStr))? newId :"");//判断是否需要显示评论列表
            commentFragment.setArguments(bundle);
            transaction.add(R.id.fl_fragment, commentFragment);
        }
        if (type == 1) {
            transaction.hide(commentFragment);
            transaction.show(themeFragment);
        } else {
            transaction.hide(themeFragment);
            transaction.show(commentFragment);
        }
        // commitAllowingStateLoss lets the commit go through even after the activity's state was
        // saved, at the cost of that change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // If the video player handles back itself, nothing else happens.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        // Unlike the back arrow, this checks whether MainActivity is already in the tracked stack
        // before starting it.
        if(!AppManager.getAppManager().isAddActivity(MainActivity.class)){
            MainActivity.startAction(this);
        }
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Videos are released on pause only after the user started playback from the player.
        if(isClickVidePlaying){
        JCVideoPlayer.releaseAllVideos();
        }
    }

    private void showSharePop() {
        // Falls back to a bundled drawable when no share image is set.
        image=image==null?new UMImage(this, R.drawable.sahreogo):image;
        UMengShareUtils.showSharePop(LiveDetailActivity.this, product_name, desc, share_url, image, findViewById(R.id.activity_live_theme), umShareListener);
    }

    private void showCriticalAddPop() {
        // Builds a fresh dialog each time. x is set to 0, y to the display height, the window
        // spans the full width, and ADJUST_RESIZE resizes it when the keyboard opens.
        @SuppressLint("InflateParams") View infoView = LayoutInflater.from(this).inflate(R.layout.popwin_critical_add, null);
        dialog = new Dialog(this, R.style.Dialogs);
        dialog.setContentView(infoView);
        Window window =dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x=0;//设置x坐标
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        lp.y=d.getHeight();//设置y坐标
        dialog.onWindowAttributesChanged(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText etSearch = (EditText) infoView.findViewById(R.id.et_search);
        View tvSend = infoView.findViewById(R.id.tv_send);
        // The send button checks login and text in CommentSubmitListener, which calls comment with
        // the trimmed text.
        tvSend.setOnClickListener(new CommentSubmitListener(this, etSearch));

        dialog.show();
    }

    //提交评论
    final void comment(String msg) {

        // Posts the comment with the token and id. On success it dismisses the dialog, posts
        // COMMENT_SUCCESS with the new comment, and shows the incremented count, so 0 becomes 1.
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).comment(new Subscriber<AddComemntInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(LiveDetailActivity.this, "评论失败");
            }

            @Override
            public void onNext(AddComemntInfo result) {
                if (result != null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    RxBus.getInstance().post("COMMENT_SUCCESS", new ComentEvent(result.getComment_info()));
                    commentCount++;
                    tvCommentNum.setText(commentCount + "");
                    ToastUtil.getInstance().showToast(LiveDetailActivity.this, (String) SPUtils.get(LiveDetailActivity.this,"msg","评论成功"));
                }
            }
        }, token, newId, msg);
    }

    /**
     * Reports a completed share to the server; on failure it only hides the loading dialog.
     */
    private void shareSuccess() {
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).share(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogShow.hideLoading();
            }

            @Override
            public void onNext(Object result) {
                if (result != null) {
                    ToastUtil.getInstance().showToast(LiveDetailActivity.this, (String) SPUtils.get(LiveDetailActivity.this,"msg","分享成功"));
                }
            }
        }, token, newId);
    }

    /**
     * Share callbacks: a result reports the share to the server, an error or a cancel shows a long
     * toast, and start does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.loge("分享成功");
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.loge("分享失败：" + t.toString());
            Toast.makeText(LiveDetailActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.loge("分享取消");
            Toast.makeText(LiveDetailActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(LiveDetailActivity.this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so that it can deliver its callbacks to
        // umShareListener.
        UMShareAPI.get(LiveDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View view) {
        final    String s = (String) SPUtils.get(this, "token", "");
        switch (view.getId()) {
            case R.id.iv_comment:
                //直接显示评论弹出框
                showCriticalAddPop();
                break;
            case R.id.iv_like:
                // Likes are toggled only in the local store. The current flag says add or remove,
                // and on success the flag flips and the icon follows; for example, true becomes
                // false and shows the filled icon.
                AppNewsDetailCollectionLikeUtils.likeNewsDetail2LocalDb(this,netNewsInfoEntity, addLikeFlag, new NewsDetailLocalDao.SQLiteListenerCall() {
                    @Override
                    public void onSuccess() {
                        addLikeFlag=!addLikeFlag;
                        if(!addLikeFlag){
                            isLike = true;
                            ivLike.setImageResource(R.mipmap.icon_likes_click);
                        }else{
                            isLike = false;
                            ivLike.setImageResource(R.mipmap.icon_like);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                break;
            case R.id.iv_collect:
                // Collect works the same way with the collection flag.
                AppNewsDetailCollectionLikeUtils.collectionNewsDetail2LocalDb(this,netNewsInfoEntity, addCollectionFlag, new NewsDetailLocalDao.SQLiteListenerCall() {
                    @Override
                    public void onSuccess() {
                        addCollectionFlag=!addCollectionFlag;
                        if(!addCollectionFlag){
                            isCollect = true;
                            ivCollect.setImageResource(R.mipmap.icon_save_click);
                        }else{
                            isCollect = false;
                            ivCollect.setImageResource(R.mipmap.icon_save);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                break;
            case R.id.iv_share:
               showSharePop();
                break;
            // The reply area opens the same dialog as the comment icon.
            case R.id.rl_reply:
                showCriticalAddPop();//显示评论弹出框
                break;
        }
    }

    //根据后台控制决定是否一次性展示 commentIntutPart-{评论输入区域} 和 commentIconParentPart-{评论父容器} 便捷操作
    private void showOrHiddCommentPart(boolean isShowBottom) {
        // With comments off, both parts fade out over 150 ms. With comments on, both are shown
        // unless the share_bottom_module_comment_status resource is 2, which hides them.
        if(!isShowBottom){
            MyAnimationUtil.getInstance().crossfadeOut(rlCommentIconParentPart, 150);
            MyAnimationUtil.getInstance().crossfadeOut(rlCommentIntutPart, 150);
        }else{
            rlCommentIconParentPart.setVisibility(getResources().getInteger(R.integer.share_bottom_module_comment_status) == 2 ? View.GONE : View.VISIBLE);
            rlCommentIntutPart.setVisibility(getResources().getInteger(R.integer.share_bottom_module_comment_status) == 2 ? View.GONE : View.VISIBLE);
        }
    }


}
