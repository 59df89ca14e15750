/*
 * Shows one news item by id. The article HTML is fetched with a shared OkHttp client and loaded
 * into a WebView that sits in the header of an IRecyclerView, whose body lists the item's comments
 * page by page. When the page finishes loading and share_bottom_module_item_status is 0, a second
 * Api request fills in the counts, the share title, description and image, the comment permission
 * held in isPingDataStr, and the media-name title with its follow button. The header also lists
 * recommended items, each inflated with a layout chosen by news_type. Like and collect state
 * starts from a local database record and goes to the server only when a token is stored;
 * comments, replies and comment likes patch the adapter rows in place.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import butterknife.OnClick;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.bean.AddComemntInfo;
import gzrb.gzdis.gov.bean.AddReplyinfo;
import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.NewsDetailInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.AudioEntity;
import gzrb.gzdis.gov.service.FloatMusicService;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.ui.activity.news.task.GetCommentListExecuteTask;
import gzrb.gzdis.gov.ui.activity.news.task.GetLikeListExecuteTask;
import gzrb.gzdis.gov.ui.activity.tianyan.TianyanNoActivity;
import gzrb.gzdis.gov.updata.NewsDetailLoadInfo;
import gzrb.gzdis.gov.utils.AppItemNewsBottomLabelsUtils;
import gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.DensityUtil;
import gzrb.gzdis.gov.utils.DisplayUtil;
import gzrb.gzdis.gov.utils.HTMLUtils;
import gzrb.gzdis.gov.utils.HotSpotUtil;
import gzrb.gzdis.gov.utils.JavaScriptObject;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.MyAnimationUtil;
import gzrb.gzdis.gov.utils.MyUtils;
import gzrb.gzdis.gov.utils.NewsInfoSkipUtils;
import gzrb.gzdis.gov.utils.NewsInfoToolUtils;
import gzrb.gzdis.gov.utils.NewsTypeUtil;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WebViewSettingUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;
import gzrb.gzdis.gov.utils.plugin.popwindow.SimpleTooltip;
import gzrb.gzdis.gov.utils.plugin.popwindow.SimpleTooltipUtils;
import gzrb.gzdis.gov.utils.task.ExecuteTask;
import gzrb.gzdis.gov.utils.task.ExecuteTaskManager;
import gzrb.gzdis.gov.widget.ItemLikeAudioView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Subscriber;

/**
 * @描述 新闻内容详情页面
 */
public class NewsDetailActivity extends BaseActivity implements OnLoadMoreListener {

    private static final String NEWS_DETAIL_BASE_URL = System.getProperty("gzrb.news.base", "https://newsapi.example/");

    /**
     * Static, so every instance of this activity shares one client and one response cache; it is
     * built lazily by getNewsDetailHttpClient and is never reset.
     */
    private static OkHttpClient newsDetailHttpClient;

    /**
     * Found inside the header view by initHeadView and passed to WxQqWboThirdPartyUtil, which
     * decides whether the in-article share bar is used.
     */
    private RelativeLayout mThirdPartyRootView;/*第三方分享栏*/

    /**
     * Also found in the header. getCommentList and showOrHiddCommentPart toggle it together with
     * llEmpty and the load-more footer.
     */
    RelativeLayout mCommentTitleView;

    /**
     * Page number sent with each GetCommentListExecuteTask. It starts at 1, and returnData raises
     * it after every response whose list is non-null, even an empty one; a null list leaves it
     * unchanged, so the same page is asked for again.
     */
    private int startPage = 1;
    /**
     * Assigned the matching SHARE_MEDIA constant by each share icon in the header just before
     * showSharePop opens the share panel.
     */
    private SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;
    /**
     * Default share link. initView replaces it with a non-empty "share_url" extra, and
     * getNewsDetail2 replaces it again when the response carries a non-empty shareurl.
     */
    String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";
    /**
     * Share title and description start as the app name. Non-empty intent extras override them,
     * and getNewsDetail2 later sets them from the news title and summary.
     */
    String product_name = AppStatusUtils.getAppName();
    String desc = AppStatusUtils.getAppName();
    ImageView commonTitleIvSetting;
    View rl_title_like_top_margin;
    RelativeLayout rl_title_like;
    private LinearLayout llLike;
    RelativeLayout rlBottom;
    ImageView commonTitleIvBack;
    TextView commonTitleTvTittle;//天眼号Title
    TextView commonTitleTyhFocusBtn;//天眼号关注按钮
    RelativeLayout rlCommentIconParentPart;//评论图标部分
    RelativeLayout rlCommentIntutPart;//评论输入框部分
    ImageView ivComment;
    ImageView ivLike;
    ImageView ivCollect;
    ImageView ivShare;
    TextView tvCommentNum;
    TextView tvLikeNum;
    LoadingTip loadedTip;
    RelativeLayout activityLiveTheme;
    IRecyclerView rvContent;
    private ScaleAnimation scaleAnimation;
    private CommonRecycleViewAdapter<CommentInfo.CommentListEntity> commonAdapter;
    private List<CommentInfo.CommentListEntity> commentList;
    private Dialog dialog;
    private WebView webView;
    private View headView;
    private View llEmpty;
    private TextView tvEmptyTips;
    private WebSettings settings;
    UMImage image;
    PopupWindow popWnd;
    private String coverImgUrl = "";
    Animation btnIconAnimation;

    /**
     * Set from the "id" extra, or from the news_id query parameter when the activity is opened by
     * a URI. Every Api call, the local database lookup and the comment tasks are keyed by it.
     */
    String newId = "";
    /**
     * isLike and isCollect mirror what the like and collect icons show; each branch that changes
     * an icon also sets these, and the click handlers read them to choose between add and cancel.
     */
    boolean isLike = false;
    boolean isCollect = false;
    /**
     * Local counters behind tvLikeNum and tvCommentNum. They are parsed from the detail response,
     * adjusted by one after each successful action, and never shown below zero for likes.
     */
    int likeCount = 0;
    int commentCount = 0;
    /**
     * The first news id this install ever opened, kept in SPUtils under "firstNewsId". initView
     * writes it only while the stored value is empty; the back paths just read it again.
     */
    private String firstNewsId = "";

    //天眼号关注状态，0为未关注，1为已关注
    private int tyhFocusSuccFlag = 0;
    /**
     * Set when a follow tap happens with no token and the login screen is opened. onResume
     * consumes it once a token exists and requests the detail again.
     */
    boolean isLogin2FreshTyhStatusFlag = false;

    //未登录时点击关注，登录后刷新详情时自动提交关注
    private boolean isNoLogin2PostTyhStatusFlag = false;
    //自动提交关注后，下一次刷新标题时跳过关注图标设置
    private boolean isNoLogin2PostTyhStatusFlagTemp = false;

    //是否允许评论，"1"为允许
    String isPingDataStr = "";

    /*新闻详情对象*/
    NewsDetailInfo.NewsInfoEntity netNewsInfoEntity = null;

    /*点赞和收藏增加标记*/
    boolean addLikeFlag = true;
    /**
     * true means the next tap on the icon adds the like or collection. initView seeds both from
     * the local database record (status 0 means true), and the local-database callbacks update
     * them on every tap.
     */
    boolean addCollectionFlag = true;

    /**
     * Share callbacks. Only onResult does real work: it calls shareSuccess to report the share to
     * the server. onError and onCancel just toast, and onStart is empty.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.loge("分享成功");
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.loge("分享失败：" + t.toString());
            Toast.makeText(NewsDetailActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.loge("分享取消");
            Toast.makeText(NewsDetailActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Opens the detail with only an id, so share link, title, description and thumbnail keep their
     * defaults until the detail response fills them in.
     */
    public static void startAction(Activity activity, String newsId) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("id", newsId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    /**
     * The extras use the keys initView reads back. initView ignores an empty or null extra and
     * keeps the field default.
     */
    public static void startAction(Activity activity, String newsId, String newsThumb, String shareUrl, String productName, String desc) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("newsThumb", newsThumb);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("product_name", productName);
        intent.putExtra("desc", desc);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detaill;
    }

    @Override
    public void initPresenter() {
        // Prepares the task manager used by getLikeList and getCommentListLoad; onDestroy tears it
        // down with doDestory.
        ExecuteTaskManager.getInstance().init();
    }

    @Override
    public void initView() {

        btnIconAnimation = AnimationUtils.loadAnimation(NewsDetailActivity.this, R.anim.animation_icon_big_2_small);

        // Resets both flags whenever initView runs, so isPingDataStr stays blank until
        // getNewsDetail2 sets it to "1" or "0", and getCommentList takes its blank branch until
        // then.
        isPingDataStr = "";/*默认值重置*/

        isLogin2FreshTyhStatusFlag = false;/*默认值重置*/

        newId = getIntent().getStringExtra("id");
        // For a URI launch the news_id parameter wins over any "id" extra. Uri.getQueryParameter
        // returns null when the parameter is absent, in which case newId becomes null.
        Uri uri = getIntent().getData();

        //通过外部链接打开详情
        if (uri != null) {
            newId = uri.getQueryParameter("news_id");
        }
        // The empty check comes first and the null check second; "".equals(null) is false, so a
        // null extra still skips the block. A non-empty thumbnail becomes both the cover URL and
        // the share image.
        if (!"".equals(getIntent().getStringExtra("newsThumb")) && getIntent().getStringExtra("newsThumb") != null) {
            coverImgUrl = getIntent().getStringExtra("newsThumb");
            image = new UMImage(this, coverImgUrl);
        }
        if (!"".equals(getIntent().getStringExtra("share_url")) && getIntent().getStringExtra("share_url") != null) {
            share_url = getIntent().getStringExtra("share_url");
        }

        if (!"".equals(getIntent().getStringExtra("product_name")) && getIntent().getStringExtra("product_name") != null) {
            product_name = getIntent().getStringExtra("product_name");
        }

        if (!"".equals(getIntent().getStringExtra("desc")) && getIntent().getStringExtra("desc") != null) {
            desc = getIntent().getStringExtra("desc");
        }

        // If no first id is stored yet, this id is stored; a blank id is stored as "". Example:
        // stored "" and newId "42" leaves firstNewsId "42" in memory and in preferences.
        firstNewsId = (String) SPUtils.get(NewsDetailActivity.this, "firstNewsId", "");
        if (TextUtils.isEmpty(firstNewsId)) {
            firstNewsId = newId;
            SPUtils.put(NewsDetailActivity.this, "firstNewsId", StringUtils.isNotBlank(firstNewsId) ? firstNewsId : "");
        }

        commentList = new ArrayList<>();

        // The title stays empty until getNewsDetail2 puts the media name there.
        commonTitleTvTittle.setText("");
        commonTitleIvSetting.setImageResource(R.mipmap.icon_article_more);
        commonTitleIvSetting.setVisibility(View.VISIBLE);
        commonTitleIvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontPop();
            }
        });

        // Grows the icon from 1x to 1.5x around its centre over 200 ms; it plays when a like or
        // collect succeeds.
        scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(200);
        // initHeadView must run before the loads below, because getLikeList, getCommentList and
        // their callbacks use llLike, mCommentTitleView and llEmpty, which it finds in the header.
        // It also adds the header to rvContent, which is why item positions are shifted later.
        initHeadView();
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(this, commonTitleIvSetting, mThirdPartyRootView, ivShare, getResources().getInteger(R.integer.share_news_end_item_status));

        NewsDetailLoadInfo newsDetail2LocalDbDataObj = AppNewsDetailCollectionLikeUtils.queryNewsDetail2LocalDb(this, newId);
        netNewsInfoEntity = new NewsDetailInfo.NewsInfoEntity();/*封装数据对象*/
        netNewsInfoEntity.setNews_id(newId);
        netNewsInfoEntity.setNews_title(product_name);
        netNewsInfoEntity.setNews_thumb(coverImgUrl);
        netNewsInfoEntity.setShareurl(share_url);
        netNewsInfoEntity.setNews_type(newsDetail2LocalDbDataObj != null && StringUtils.isNotBlank(newsDetail2LocalDbDataObj.getNewsType()) ? newsDetail2LocalDbDataObj.getNewsType() : "1");

        if (newsDetail2LocalDbDataObj == null) {
            /*本地无记录*/
            addCollectionFlag = true;
            addLikeFlag = true;
        } else {
            // Status 0 in the local record means not liked or not collected, so the next tap
            // should add; any other status means the next tap cancels.
            addCollectionFlag = newsDetail2LocalDbDataObj.getNewsCollectionStatus() == 0 ? true : false;
            addLikeFlag = newsDetail2LocalDbDataObj.getNewsLikeStatus() == 0 ? true : false;
        }

        // With a connection the three loads start together and finish in any order:
        // recommendations, article HTML and the first comment page. Offline, only the error tip
        // appears, and its reload retries the article only.
        if (NetWorkUtils.isNetConnected(this)) {
            showLoading(loadedTip);
            getLikeList();
            getNewsDetail();
            getCommentList();
        } else {
            showErrorTip();
        }

        // Binds one comment row: avatar, name, relative time, text, like count and the like
        // button, plus an "@name：text" line when the comment replies to someone.
        commonAdapter = new CommonRecycleViewAdapter<CommentInfo.CommentListEntity>(this, R.layout.item_news_detail_comment) {

            @Override
            public void convert(final ViewHolderHelper holder, final CommentInfo.CommentListEntity commentInfoEntity) {
                ImageLoaderUtils.display(NewsDetailActivity.this, (ImageView) holder.getView(R.id.iv_head), commentInfoEntity.getNc_memberAvatar());
                //判断 被回复评论人是否存在
                holder.setVisible(R.id.ll_reply, commentInfoEntity.getReply_member() != null);
                ImageView ivLike = holder.getView(R.id.iv_like);
                // A comment already liked (if_like 1) gets the filled icon and a disabled view, so
                // its click listener does not fire; any other value shows the outline icon and
                // accepts taps. Rows are recycled, so both branches must set the enabled state.
                if (commentInfoEntity.getIf_like() == 1) {
                    ivLike.setEnabled(false);
                    ivLike.setImageResource(R.mipmap.icon_likes_click);
                } else {
                    ivLike.setEnabled(true);
                    ivLike.setImageResource(R.mipmap.icon_like);
                }

                // nc_ltime is parsed as seconds and multiplied by 1000 for TimeUtil, e.g. "60"
                // becomes 60000 ms. A non-numeric value makes Long.valueOf throw
                // NumberFormatException.
                holder.setText(R.id.tv_name, commentInfoEntity.getNc_memberName())
                        .setText(R.id.tv_time, TimeUtil.getfriendlyTime(Long.valueOf(commentInfoEntity.getNc_ltime()) * 1000))
                        .setText(R.id.tv_content, commentInfoEntity.getNc_content())
                        .setText(R.id.tv_like, commentInfoEntity.getNc_dings())
                        .setOnClickListener(R.id.iv_like, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no token the tap opens the login screen and neither the
                                // flag nor the server state is touched.
                                if (TextUtils.isEmpty(MyUtils.getToken(NewsDetailActivity.this))) {
                                    startActivity(new Intent(NewsDetailActivity.this, LoginActivity.class));
                                    return;
                                }

                                //减去列表头部所占位置
                                int position = holder.getAdapterPosition() - 2;
                                // The flag is flipped on the entity before the request goes out.
                                // commentLike and cancleCommentLike restore it in onError and set
                                // it again, together with the new count, in onNext. Example:
                                // adapter position 5 gives comment index 3.
                                if (commentInfoEntity.getIf_like() == 1) {
                                    commentInfoEntity.setIf_like(0);
                                    cancleCommentLike(position, commentInfoEntity.getNc_id());
                                } else {
                                    commentInfoEntity.setIf_like(1);
                                    commentLike(position, commentInfoEntity.getNc_id());
                                }
                            }
                        });
                if (commentInfoEntity.getReply_member() != null) {
                    holder.setText(R.id.tv_reply, "@" + commentInfoEntity.getReply_member() + "：" + commentInfoEntity.getReply_content());
                }
            }

        };
        // Item click positions include the same two leading positions, so position - 2 indexes
        // commonAdapter; tapping adapter position 2 opens the reply dialog for the first comment.
        // Long clicks are consumed and do nothing.
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                showReplyPop(position - 2, commonAdapter.get(position - 2).getNc_id(), commonAdapter.get(position - 2).getNc_memberName());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return true;
            }
        });
        // onLoadMore is the hook that asks for the next page. returnData and the error paths
        // switch the footer off or to THE_END when there is nothing more.
        rvContent.setLoadMoreEnabled(true);
        rvContent.setOnLoadMoreListener(this);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(commonAdapter);
        // Starts the adapter with the empty list; rows arrive through returnData.
        commonAdapter.replaceAll(commentList);

    }

    @OnClick({R.id.commonTitle_iv_back, R.id.iv_comment, R.id.iv_like, R.id.iv_collect, R.id.iv_share, R.id.rl_reply})
    public void onClick(View view) {
        String token = (String) SPUtils.get(NewsDetailActivity.this, "token", "");
        switch (view.getId()) {
            // If MainActivity is not in the AppManager stack, as when the detail was opened from a
            // link, it is started before this one finishes, so going back lands in the app instead
            // of leaving it.
            case R.id.commonTitle_iv_back:
                firstNewsId = (String) SPUtils.get(NewsDetailActivity.this, "firstNewsId", "");
                if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
                    MainActivity.startAction(this);
                }
                this.finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
            case R.id.iv_comment:
            case R.id.rl_reply:
                showCriticalAddPop();
                break;
            case R.id.iv_like:
                // The local-database utility toggles the stored like first and reports the new
                // status; flag 0 makes the next tap an add. Without a token the icon, counter and
                // toast change here only; with a token newsLike or cancleNewsLike sends the change
                // and updates the UI when the server answers.
                AppNewsDetailCollectionLikeUtils.likeNewsDetail2LocalDb(this, netNewsInfoEntity, addLikeFlag, new AppNewsDetailCollectionLikeUtils.NewsLikeOperateListener() {
                    @Override
                    public void onChangedState(int flag) {
                        addLikeFlag = flag == 0 ? true : false;

                        if (TextUtils.isEmpty((String) SPUtils.get(NewsDetailActivity.this, "token", ""))) {
                            if (isLike) {
                                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "取消点赞");
                            } else {
                                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "点赞成功");
                            }
                            if (isLike) {
                                isLike = false;
                                ivLike.setImageResource(R.mipmap.icon_like);
                                likeCount--;
                                // The count never goes below zero, and zero shows as an empty
                                // label: 1 like minus one gives 0 and the label "".
                                if (likeCount <= 0) {
                                    likeCount = 0;
                                    tvLikeNum.setText("");
                                } else {
                                    tvLikeNum.setText("" + likeCount);
                                }
                            } else {
                                isLike = true;
                                ivLike.setImageResource(R.mipmap.icon_likes_click);
                                ivLike.startAnimation(scaleAnimation);
                                likeCount++;
                                tvLikeNum.setText("" + likeCount);
                            }
                        } else {
                            if (isLike) {
                                cancleNewsLike();
                            } else {
                                newsLike();
                            }
                        }
                    }
                });
                break;
            case R.id.iv_collect:
                // Same pattern as the like case: the local record is toggled first, then a
                // logged-out user gets only the icon change and toast, and a logged-in user gets
                // collect or cancleCollect.
                AppNewsDetailCollectionLikeUtils.collectionNewsDetail2LocalDb(this, netNewsInfoEntity, addCollectionFlag, new AppNewsDetailCollectionLikeUtils.NewsCollectOperateListener() {
                    @Override
                    public void onChangedState(int flag) {
                        addCollectionFlag = flag == 0 ? true : false;

                        if (TextUtils.isEmpty((String) SPUtils.get(NewsDetailActivity.this, "token", ""))) {
                            if (isCollect) {
                                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "取消收藏");
                            } else {
                                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "收藏成功");
                            }
                            if (isCollect) {
                                isCollect = false;
                                ivCollect.setImageResource(R.mipmap.icon_save);
                            } else {
                                isCollect = true;
                                ivCollect.setImageResource(R.mipmap.icon_save_click);
                                ivCollect.startAnimation(scaleAnimation);
                            }
                        } else {
                            if (isCollect) {
                                cancleCollect();
                            } else {
                                collect();
                            }
                        }
                    }
                });
                break;
            case R.id.iv_share:
                showSharePop();
                break;
        }
    }

    /**
     * Estimates how far the list has scrolled, assuming every item above is as tall as the first
     * visible one. Example: position 3, height 100 and top -40 give 3 * 100 + 40 = 340.
     */
    private int getScrollYDistance() {
        int position = ((LinearLayoutManager) rvContent.getLayoutManager()).findFirstVisibleItemPosition();
        View firstVisiableChildView = ((LinearLayoutManager) rvContent.getLayoutManager()).findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * A new PopupWindow is built on each call and the field keeps the latest one, which the two
     * dismiss listeners close.
     */
    private void showFontPop() {
        popWnd = new PopupWindow(this);
        View popView = LayoutInflater.from(this).inflate(R.layout.popwin_font, null);
        SeekBar seekBar = (SeekBar) popView.findViewById(R.id.progress);
        // Maps the saved "textsize" preference to the slider: small 0, mid 1, big 2, large 3.
        // "default" or any other value leaves the slider at its layout default.
        String value = (String) SPUtils.get(NewsDetailActivity.this, "textsize", "default");
        if (value.equals("small")) {
            seekBar.setProgress(0);
        } else if (value.equals("mid")) {
            seekBar.setProgress(1);
        } else if (value.equals("big")) {
            seekBar.setProgress(2);
        } else if (value.equals("large")) {
            seekBar.setProgress(3);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Each slider change is applied through WebViewSettingUtils with the new position
                // and then the page is reloaded so the new size takes effect at once.
                WebViewSettingUtils.settingWebViewFont(NewsDetailActivity.this, settings, progress);
                webView.reload();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        popView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        popView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        // The popup fills the screen and may draw over the status bar. The BitmapDrawable
        // background is what lets outside touches dismiss a PopupWindow on older platform
        // versions.
        popWnd.setFocusable(true);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setContentView(popView);
        popWnd.setClippingEnabled(false);//不隐藏状态栏
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setOutsideTouchable(true);
        // Anchored at the bottom of the root layout and raised by the navigation bar height so its
        // controls are not covered.
        int distance = (int) DensityUtil.getNavigationBarHeight(mContext);
        popWnd.showAtLocation((View) findViewById(R.id.activity_live_theme), Gravity.BOTTOM, 0, distance); //需要指定Gravity,默认0
    }

    /**
     * 通用新闻列表推荐数据展示
     */
    private void getLikeList() {

        // The three recommendation views follow GUESS_YOU_LIKE_MODAL_FLAG. When it is off the
        // method returns before any request, so the hidden section is never filled.
        rl_title_like_top_margin.setVisibility(AppConstant.AppConfigInfo.GUESS_YOU_LIKE_MODAL_FLAG ? View.VISIBLE : View.GONE);
        rl_title_like.setVisibility(AppConstant.AppConfigInfo.GUESS_YOU_LIKE_MODAL_FLAG ? View.VISIBLE : View.GONE);
        llLike.setVisibility(AppConstant.AppConfigInfo.GUESS_YOU_LIKE_MODAL_FLAG ? View.VISIBLE : View.GONE);

        if (!AppConstant.AppConfigInfo.GUESS_YOU_LIKE_MODAL_FLAG) {
            return;
        }

        // The manager hands back the finished task, and only then is the result callback attached.
        // onNext empties llLike before adding rows, so a second call replaces the section instead
        // of appending to it; a null list leaves the old rows.
        ExecuteTaskManager.getInstance().getData(new GetLikeListExecuteTask(this, newId), new ExecuteTaskManager.GetExcuteTaskCallback() {
            @Override
            public void onDataLoaded(ExecuteTask task) {
                if (task != null && task instanceof GetLikeListExecuteTask) {
                    ((GetLikeListExecuteTask) task).setOnLoadLikeCallback(new GetLikeListExecuteTask.OnLoadLikeCallback() {
                        @Override
                        public void onError(Throwable e) {
                            Log.e("详情", e.toString());
                        }

                        @Override
                        public void onNext(List<NewsInfo.ListEntity> datas) {
                            if (datas != null) {
                                llLike.removeAllViews();
                                setLikeList(datas);
                            }
                        }

                    });
                }
            }
        });

    }

    /**
     * 刷新推荐数据
     */
    final void getRereshLikeList() {

        // Runs the whole recommendation load again, with the same flag checks and the same
        // clearing of llLike.
        getLikeList();

    }

    /*正常展示*/
    private void setNormalValues(View view, final NewsInfo.ListEntity normalItmes) {
        // Thumbnail width is a third of (screen width minus 48 dp), with a 3:4 height. Example:
        // 1080 px screen at density 3 gives 1080 - 144 = 936, width 312 and height 312 / 3 * 3 / 4
        // = 234. The null check covers layouts with no image, such as the text-only one used for
        // type 15.
        ImageView normalIcon = (ImageView) view.findViewById(R.id.iv_photo);
        if (normalIcon != null) {
            int width = DensityUtil.getScreenMetrics(this).x - DensityUtil.dip2px(this,
                    48);
            normalIcon.setLayoutParams(new RelativeLayout.LayoutParams(width / 3, width /
                    3 * 3 / 4));
            ImageLoaderUtils.display(this, normalIcon, normalItmes.getNews_thumb());
        }
        TextView normalTitle = (TextView) view.findViewById(R.id.tv_tittle);
        TextView normalTime = (TextView) view.findViewById(R.id.tv_time);
        normalTitle.setText(normalItmes.getNews_title());

        LinearLayout ll_num1 = view.findViewById(R.id.ll_num);
        BigDecimal hotDecimal = new BigDecimal("0");
        // Heat is parsed as a BigDecimal; empty or negative gives zero stars, otherwise its
        // integer part is used, so "3.7" gives 3. A non-numeric heat makes the BigDecimal
        // constructor throw NumberFormatException.
        if (!TextUtils.isEmpty(normalItmes.getHeat()) && new BigDecimal(normalItmes.getHeat()).compareTo(hotDecimal) >= 0) {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num1, new BigDecimal(normalItmes.getHeat()).intValue());
        } else {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num1, 0);
        }

        NewsTypeUtil.setLable(view, normalItmes.getLabel_names());

        TextView tv_lable_special = (TextView) view.findViewById(R.id.tv_lable_special);
        // Special items swap the time label for the special label.
        if (normalItmes.getIs_special().equals("1")) {
            tv_lable_special.setVisibility(View.VISIBLE);
            normalTime.setVisibility(View.GONE);
        } else {
            tv_lable_special.setVisibility(View.GONE);
            normalTime.setVisibility(View.VISIBLE);
        }

        // && binds tighter than ||, so the time label is shown for every non-special item, and for
        // special items only when SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG is on. Example: a special
        // item with the flag off passes false.
        AppItemNewsBottomLabelsUtils.showTimeLabelView(normalTime, AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(normalItmes.getIs_special()) || !"1".equals(normalItmes.getIs_special()), normalItmes.getNews_addtime());
        view.findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row opens its own item through NewsInfoSkipUtils, which picks the target
                // screen.
                NewsInfoSkipUtils.skip(NewsDetailActivity.this, normalItmes, -1);
            }
        });
    }

    /*多图展示*/
    private void setMultpicValues(View view, final NewsInfo.ListEntity multpicItmes) {
        ImageView multpic_leftIcon = (ImageView) view.findViewById(R.id.iv_photoLeft);
        ImageView multpic_centerIcon = (ImageView) view.findViewById(R.id.iv_photoCenter);
        ImageView multpic_rightIcon = (ImageView) view.findViewById(R.id.iv_photoRight);
        /*加载布局宽度，来确定自定义的View大小*/
        int width = DensityUtil.getScreenMetrics(this).x - DensityUtil.dip2px(this,
                48);
        // All three images take the same third-width, 3:4 size and are pinned left, centre and
        // right of the row.
        RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(width / 3, width / 3 * 3 / 4);
        paramsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams paramsCenter = new RelativeLayout.LayoutParams(width / 3, width / 3 * 3 / 4);
        paramsCenter.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(width / 3, width / 3 * 3 / 4);
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        multpic_leftIcon.setLayoutParams(paramsLeft);
        multpic_centerIcon.setLayoutParams(paramsCenter);
        multpic_rightIcon.setLayoutParams(paramsRight);
        // The images are loaded only when there are at least three thumbnails; with fewer, all
        // three stay empty.
        if (multpicItmes.getNews_thumb2().size() >= 3) {
            ImageLoaderUtils.display(this, multpic_leftIcon, multpicItmes.getNews_thumb2().get(0));
            ImageLoaderUtils.display(this, multpic_centerIcon, multpicItmes.getNews_thumb2().get(1));
            ImageLoaderUtils.display(this, multpic_rightIcon, multpicItmes.getNews_thumb2().get(2));
        }
        TextView multpic_title = (TextView) view.findViewById(R.id.tv_tittle);
        TextView multpic_time = (TextView) view.findViewById(R.id.tv_time);
        multpic_title.setText(multpicItmes.getNews_title());

        TextView tv_lable_special = (TextView) view.findViewById(R.id.tv_lable_special);
        if (multpicItmes.getIs_special().equals("1")) {
            multpic_time.setVisibility(View.GONE);
            tv_lable_special.setVisibility(View.VISIBLE);
        } else {
            tv_lable_special.setVisibility(View.GONE);
            multpic_time.setVisibility(View.VISIBLE);
        }

        AppItemNewsBottomLabelsUtils.showTimeLabelView(multpic_time, AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(multpicItmes.getIs_special()) || !"1".equals(multpicItmes.getIs_special()), multpicItmes.getNews_addtime());
        LinearLayout ll_num1 = view.findViewById(R.id.ll_num);
        BigDecimal hotDecimal = new BigDecimal("0");
        if (!TextUtils.isEmpty(multpicItmes.getHeat()) && new BigDecimal(multpicItmes.getHeat()).compareTo(hotDecimal) >= 0) {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num1, new BigDecimal(multpicItmes.getHeat()).intValue());
        } else {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num1, 0);
        }
        // Runs after showTimeLabelView, so this friendly time, from news_addtime in seconds times
        // 1000, is the text that stays. A non-numeric time makes Long.valueOf throw.
        multpic_time.setText(TimeUtil.getfriendlyTime(Long.valueOf(Long.valueOf(multpicItmes.getNews_addtime()) * 1000)));

        NewsTypeUtil.setLable(view, multpicItmes.getLabel_names());
        view.findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfoSkipUtils.skip(NewsDetailActivity.this, multpicItmes, -1);
            }
        });
    }

    /*大图展示*/
    private void setBigpicValues(View view, final NewsInfo.ListEntity bigpicItmes) {
        // Uses screen width minus 32 dp, at half that height: 1080 - 96 = 984 gives a 492 px tall
        // image.
        ImageView bigpic_icon = (ImageView) view.findViewById(R.id.iv_photo);
        /*加载布局宽度，来确定自定义的View大小*/
        int width = DensityUtil.getScreenMetrics(this).x - DensityUtil.dip2px(this,
                32);
        bigpic_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, width / 2));
        ImageLoaderUtils.displayMidPhoto(this, bigpic_icon, bigpicItmes.getNews_thumb());
        TextView bigpic_title = (TextView) view.findViewById(R.id.tv_tittle);
        TextView bigpic_time = (TextView) view.findViewById(R.id.tv_time);
        bigpic_title.setText(bigpicItmes.getNews_title());

        LinearLayout ll_num = view.findViewById(R.id.ll_num);
        BigDecimal hotDecimal = new BigDecimal("0");
        if (!TextUtils.isEmpty(bigpicItmes.getHeat()) && new BigDecimal(bigpicItmes.getHeat()).compareTo(hotDecimal) >= 0) {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num, new BigDecimal(bigpicItmes.getHeat()).intValue());
        } else {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num, 0);
        }

        NewsTypeUtil.setLable(view, bigpicItmes.getLabel_names());

        //新闻类型为2时显示图集标签
        TextView tv_lable_pic = (TextView) view.findViewById(R.id.tv_lable_pic);

        TextView tv_lable_special = (TextView) view.findViewById(R.id.tv_lable_special);
        if ("1".equals(bigpicItmes.getIs_special())) {/*专题类*/
            // Special items get a full-width banner at width * 246 / 701, e.g. 984 * 246 / 701 =
            // 345 px, with a 10 dp top margin, and the title, time and bottom row are hidden.
            LinearLayout.LayoutParams bigpicFocusLayoutParams = new LinearLayout.LayoutParams(width, width * 246 / 701);
            bigpicFocusLayoutParams.leftMargin = 0;
            bigpicFocusLayoutParams.topMargin = DisplayUtil.dip2px(this, 10);
            bigpicFocusLayoutParams.rightMargin = 0;
            bigpic_icon.setLayoutParams(bigpicFocusLayoutParams);

            tv_lable_special.setVisibility(View.VISIBLE);
            bigpic_time.setVisibility(View.GONE);
            bigpic_title.setVisibility(View.GONE);
            view.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        } else {
            tv_lable_special.setVisibility(View.GONE);
            bigpic_time.setVisibility(View.VISIBLE);
            bigpic_title.setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            // Types 2 and 4 share this layout; only type 2 shows the picture label.
            if (bigpicItmes.getNews_type().equals("2")) {
                tv_lable_pic.setVisibility(View.VISIBLE);
            } else {
                tv_lable_pic.setVisibility(View.GONE);
            }
        }

        AppItemNewsBottomLabelsUtils.showTimeLabelView(bigpic_time, AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(bigpicItmes.getIs_special()) || !"1".equals(bigpicItmes.getIs_special()), bigpicItmes.getNews_addtime());
        view.findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfoSkipUtils.skip(NewsDetailActivity.this, bigpicItmes, -1);
            }
        });
    }

    /*音频类型新闻展示*/
    private void setAudioValues(View view, final NewsInfo.ListEntity audioItmes) {
        // The custom audio view binds itself from the entity; only the click on the whole row is
        // wired here.
        ItemLikeAudioView itemLikeAudioView = (ItemLikeAudioView) view.findViewById(R.id.itemView);
        itemLikeAudioView.setEntity(audioItmes);
        TextView audio_title = (TextView) itemLikeAudioView.findViewById(R.id.tv_tittle);
        view.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfoSkipUtils.skip(NewsDetailActivity.this, audioItmes, -1);
            }
        });
    }

    /*直播类型新闻展示*/
    private void setLiveValues(View view, final NewsInfo.ListEntity liveItmes) {
        // The cover uses screen width minus 32 dp at 16:9: 984 * 9 / 16 = 553 px.
        ImageView live_icon = (ImageView) view.findViewById(R.id.videoplayer);
        /*加载布局宽度，来确定自定义的View大小*/
        int width = DensityUtil.getScreenMetrics(this).x - DensityUtil.dip2px(this,
                32);
        live_icon.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, width * 9 / 16));
        ImageLoaderUtils.displayBigPhoto(this, live_icon, liveItmes.getNews_thumb());
        TextView live_title = (TextView) view.findViewById(R.id.tv_title);
        TextView live_time = (TextView) view.findViewById(R.id.tv_time);
        TextView live_state = (TextView) view.findViewById(R.id.tv_state);
        live_title.setText(liveItmes.getNews_title());

        LinearLayout ll_num = view.findViewById(R.id.ll_num);
        BigDecimal hotDecimal = new BigDecimal("0");
        if (!TextUtils.isEmpty(liveItmes.getHeat()) && new BigDecimal(liveItmes.getHeat()).compareTo(hotDecimal) >= 0) {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num, new BigDecimal(liveItmes.getHeat()).intValue());
        } else {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num, 0);
        }

        // Type 20 has its own state text and picks the background by playstate: "1" shows the
        // animated image, "0" the static image, and any other value hands the static resource to
        // the GIF loader. Other types map playstate 1, 2 and 3 to their labels and leave any other
        // value with the layout's text.
        if ("20".equals(liveItmes.getNews_type())) {
            /*图文直播*/
            live_state.setText("图文直播");
            ImageView iv_bg_live = (ImageView) view.findViewById(R.id.iv_bg_live);
            if ("1".equals(liveItmes.getPlaystate())) {
                AppStatusUtils.setPlayImgAsGif(this, iv_bg_live, R.mipmap.new_live_moving_graph);
            } else if ("0".equals(liveItmes.getPlaystate())) {
                AppStatusUtils.setNormalImg(this, iv_bg_live, R.mipmap.bg_live_type);
            } else {
                AppStatusUtils.setPlayImgAsGif(this, iv_bg_live, R.mipmap.bg_live_type);
            }
        } else {
            if (liveItmes.getPlaystate().equals("1")) {
                live_state.setText("直播");
            } else if (liveItmes.getPlaystate().equals("2")) {
                live_state.setText("回播");
            } else if (liveItmes.getPlaystate().equals("3")) {
                live_state.setText("预告");
            }
        }
        AppItemNewsBottomLabelsUtils.showTimeLabelView(live_time, AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(liveItmes.getIs_special()) || !"1".equals(liveItmes.getIs_special()), liveItmes.getNews_addtime());
        view.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfoSkipUtils.skip(NewsDetailActivity.this, liveItmes, -1);
            }
        });
    }

    /*视频播放类型新闻展示*/
    private void setVideoItemValues(View view, final NewsInfo.ListEntity videoItmes) {
        // Heat stars, title, time label and labels are bound the same way as in the other row
        // setters.
        LinearLayout ll_num = view.findViewById(R.id.ll_num);
        BigDecimal hotDecimal = new BigDecimal("0");
        if (!TextUtils.isEmpty(videoItmes.getHeat()) && new BigDecimal(videoItmes.getHeat()).compareTo(hotDecimal) >= 0) {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num, new BigDecimal(videoItmes.getHeat()).intValue());
        } else {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num, 0);
        }

        TextView tv_tittle = view.findViewById(R.id.tv_tittle);
        tv_tittle.setText(videoItmes.getNews_title());
        TextView tv_videoitem_time = view.findViewById(R.id.tv_time);
        AppItemNewsBottomLabelsUtils.showTimeLabelView(tv_videoitem_time, AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(videoItmes.getIs_special()) || !"1".equals(videoItmes.getIs_special()), videoItmes.getNews_addtime());
        NewsTypeUtil.setLable(view, videoItmes.getLabel_names());
        // The player is sized 16:9 like the live cover. setUp returning false skips both the
        // thumbnail and the pre-play listener, but the row click below is still set.
        final JCVideoPlayerStandard videoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);
        int width = DensityUtil.getScreenMetrics(this).x - DensityUtil.dip2px(this,
                32);
        videoPlayerStandard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, width * 9 / 16));
        if (videoPlayerStandard.setUp(videoItmes.getPlayurl(), 0, videoItmes.getNews_title())) {
            // Glide keeps both the original and the transformed image on disk, centre-crops into
            // the player's thumbnail, and shows default9_16 when loading fails.
            Glide.with(this).load(videoItmes.getNews_thumb()).diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘缓存，全部缓存原始、转换后的图片
                    .centerCrop().error(R.drawable.default9_16).crossFade().into(videoPlayerStandard.thumbImageView);

            videoPlayerStandard.setOnItemClickListener(new JCVideoPlayer.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {

                    //播放视频前停止正在播放的音频、悬浮音乐服务和直播电台
                    if (PlayerPresenter.getPlayerPresenter().checkNowXmPlayerIsPlaying()) {
                        PlayerPresenter.getPlayerPresenter().stop();
                    }
                    AudioEntity dajuanAudioBean = (AudioEntity) ACache.get(NewsDetailActivity.this).getAsObject("audio");
                    if (dajuanAudioBean != null && !TextUtils.isEmpty(dajuanAudioBean.id)) {
                        ACache.get(NewsDetailActivity.this).put("audio", new AudioEntity());
                    }
                    if (AppStatusUtils.isServiceRunning(AppApplication.getAppContext(), "gzrb.gzdis.gov.service.FloatMusicService")) {
                        Intent intent = new Intent(AppApplication.getAppContext(), FloatMusicService.class);
                        AppApplication.getAppContext().stopService(intent);
                    }

                    LivePlayerPresenter.getPlayerPresenter(NewsDetailActivity.this).releaseOnlyLiveRadioVideo();
                }
            });
        }
        view.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfoSkipUtils.skip(NewsDetailActivity.this, videoItmes, -1);
            }
        });
    }

    /**
     * 展示推荐新闻数据
     */
    private void setLikeList(List<NewsInfo.ListEntity> list) {
        // An empty or null list shows the empty view with a tip inside llLike and adds no rows.
        if (CollectionUtils.isNullOrEmpty(list)) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.img_tip_logo).setVisibility(View.GONE);
            TextView tv_tips = (TextView) emptyView.findViewById(R.id.tv_tips);
            tv_tips.setText("暂无数据哦~");
            llLike.addView(emptyView);
            return;
        }

        int listSize = list.size();
        /*新闻类型对比*/
        for (int i = 0; i < listSize; i++) {
            /*1 正常 normal*/
            if ("1".equals(list.get(i).getNews_type())) {
                // The graphic-pattern flag chooses between the stacked layout and the text-left,
                // picture-right layout, both bound by setNormalValues.
                View view = LayoutInflater.from(this).inflate(AppConstant.AppConfigInfo.USE_GRAPHIC_PATTERNS_STYLE_FLAG ? R.layout.item_news_normal : R.layout.item_news_normal_left_txt_right_pic, null);/*加载布局*/
                setNormalValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }
            /*3 多图模式 multpic*/
            else if ("3".equals(list.get(i).getNews_type())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_news_multipic, null);
                setMultpicValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }
            /*2 大图模式 bigpic 4视频类型（BigPic模式）*/
            else if ("2".equals(list.get(i).getNews_type()) || "4".equals(list.get(i).getNews_type())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_news_bigpic, null);
                setBigpicValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }
            /*6 音频新闻展示*/
            else if ("6".equals(list.get(i).getNews_type())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_news_like_audio, null);
                setAudioValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }
            /*8 直播类型*/
            else if ("8".equals(list.get(i).getNews_type())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_news_home_live, null);
                setLiveValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }
            /*20 图文直播*/
            else if ("20".equals(list.get(i).getNews_type())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_news_home_img_txt_live, null);/*使用图文直播类型新闻*/
                setLiveValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }
            /*5 视频播放类型*/
            else if ("5".equals(list.get(i).getNews_type())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_news_home_video, null);
                setVideoItemValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }
            /*12早读*/
            else if ("12".equals(list.get(i).getNews_type())) {
                View view = LayoutInflater.from(this).inflate(AppConstant.AppConfigInfo.USE_GRAPHIC_PATTERNS_STYLE_FLAG ? R.layout.item_news_morning : R.layout.item_news_morning_left_txt_right_img, null);  //加载布局
                setMorningValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }
            /*13夜读*/
            else if ("13".equals(list.get(i).getNews_type())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_news_night, null);//加载布局
                setNightValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }
            /*15 纯文本新闻*/
            else if ("15".equals(list.get(i).getNews_type())) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_news_normal_only_text_view, null);
                setNormalValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }
            /*default --兼容目前支持的样式*/
            else {
                View view = LayoutInflater.from(this).inflate(AppConstant.AppConfigInfo.USE_GRAPHIC_PATTERNS_STYLE_FLAG ? R.layout.item_news_normal : R.layout.item_news_normal_left_txt_right_pic, null);/*加载布局*/
                setNormalValues(view, list.get(i));
                setTianyanNoMark(view, list.get(i));
                llLike.addView(view);
            }

        }

    }

    /**
     * Decides whether the comment area is shown and whether a page is requested. With the module
     * flag off, everything comment-related is hidden. While isPingDataStr is still blank, a page
     * is loaded only when share_bottom_module_item_status is 0. Once the detail response has set
     * isPingDataStr to "1" or "0", this method shows or hides the comment parts and requests a
     * page only when it is "1".
     */
    private void getCommentList() {
        if (!AppConstant.AppConfigInfo.NEWS_DETAL_COMMENT_MODAL_FLAG) {
            mCommentTitleView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            rvContent.setLoadMoreScrollEnabled(false);
            return;
        }

        int status = getResources().getInteger(R.integer.share_bottom_module_item_status);
        if (StringUtils.isBlank(isPingDataStr)) {
            if (status == 0) {
                mCommentTitleView.setVisibility(View.VISIBLE);
                getCommentListLoad();
            } else {
                showOrHiddCommentPart(false);
            }
        } else {
            // onLoadMore calls getCommentList for every page, so once the detail has answered,
            // each page request checks isPingDataStr again and no page is loaded while it is "0".
            boolean showFlag = "1".equals(isPingDataStr) ? true : false;
            showOrHiddCommentPart(showFlag);
            if (showFlag) {
                getCommentListLoad();
            }
        }
    }

    /**
     * Sends the stored token, possibly empty, with the current startPage. The page only moves
     * forward when returnData accepts a response.
     */
    private void getCommentListLoad() {
        String token = (String) SPUtils.get(NewsDetailActivity.this, "token", "");
        ExecuteTaskManager.getInstance().getData(new GetCommentListExecuteTask(this, newId, token, startPage), new ExecuteTaskManager.GetExcuteTaskCallback() {
            @Override
            public void onDataLoaded(ExecuteTask task) {
                if (task != null && task instanceof GetCommentListExecuteTask) {
                    ((GetCommentListExecuteTask) task).setOnLoadCommentCallback(new GetCommentListExecuteTask.OnLoadCommentCallback() {
                        @Override
                        public void onError(Throwable e) {
                            // On error the footer is hidden so the LOADING state set by onLoadMore
                            // does not stay; startPage is unchanged, so a later load-more asks for
                            // the same page.
                            if (rvContent != null) {
                                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                            }
                        }

                        @Override
                        public void onNext(CommentInfo info) {
                            if (info != null) {
                                returnData(info);
                                // Checked after returnData has merged the page: an empty adapter
                                // shows the "no comments" view and stops load-more scrolling;
                                // otherwise the view is hidden.
                                if (commonAdapter.getSize() == 0) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    rvContent.setLoadMoreScrollEnabled(false);
                                } else {
                                    llEmpty.setVisibility(View.GONE);
                                }
                            }
                        }

                    });
                }
            }
        });
    }


    /**
     * 公共加载数据处理
     */
    private void returnData(CommentInfo simpleInfo) {
        // A null list changes nothing. Otherwise startPage moves on, e.g. a first page of 10
        // leaves it at 2. In refresh mode the list is replaced; otherwise a non-empty page is
        // appended after dropping entries already present (removeAll relies on the entity's
        // equals), and an empty page marks THE_END and stops load-more scrolling.
        if (simpleInfo.getComment_list() != null) {
            startPage++;

            if (commonAdapter.getPageBean().isRefresh()) {
                rvContent.setRefreshing(false);  //去除刷新状态
                rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                rvContent.setLoadMoreEnabled(true);
                commonAdapter.replaceAll(simpleInfo.getComment_list());
            } else {
                if (simpleInfo.getComment_list().size() > 0) {//set gone avoid show loadmore view , delay
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    simpleInfo.getComment_list().removeAll(commonAdapter.getAll());
                    commonAdapter.addAll(simpleInfo.getComment_list());
                } else {
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    rvContent.setLoadMoreScrollEnabled(false);
                }
            }

        }
    }

    private void getNewsDetail() {
        if (NetWorkUtils.isNetConnected(this)) {
            // The detail URL is the base plus "appAPI/news-detail-news_id-", the id and ".html".
            // The same string later serves as the WebView base URL and as the URL passed to
            // updateJsBridge.
            final String urlStr = new StringBuffer().append(NEWS_DETAIL_BASE_URL).append("appAPI/news-detail-news_id-").append(newId).append(".html").toString();

            getAsyncOkHttpCallback(urlStr, new MyOkhttp3Callback() {
                @Override
                public void onResponse(final String htmlSource) {

                    // getAsyncOkHttpCallback reports from the OkHttp worker thread, so both
                    // callbacks move to the UI thread before touching views.
                    NewsDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // webView is null after onDestroy, so a response that arrives late
                            // takes the error branch instead of loading into a destroyed view.
                            if (webView != null && !TextUtils.isEmpty(htmlSource)) {
                                try {
                                    webView.clearView();

                                    // The JavaScript interface is set for the base URL before
                                    // loading, so the page keeps the "app" object only when that
                                    // URL passes isNewsPageUrl.
                                    updateJsBridge(webView, urlStr);
                                    // The HTML is loaded with the detail URL as base, so relative
                                    // links resolve against it. HTMLUtils adds the font CSS and
                                    // supplies the encoding, and the history URL is null. Any
                                    // exception here is only printed, and the loading tip keeps
                                    // spinning.
                                    webView.loadDataWithBaseURL(urlStr, HTMLUtils.getLocalFZXBSJWFontCSSInHTML(htmlSource, true), "text/html", HTMLUtils.filterCharEncodingHtml(htmlSource), null);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            } else {
                                stopLoading(loadedTip);
                                showErrorTip();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Exception exception) {
                    NewsDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopLoading(loadedTip);
                            showErrorTip();
                        }
                    });
                }
            });

        } else {
            stopLoading(loadedTip);
            showErrorTip();
        }
    }

    /**
     * Fetches the structured detail for the current token and id. It runs after each page finish
     * when share_bottom_module_item_status is 0, and from onResume after login. onError is empty,
     * so on failure every field keeps its earlier value.
     */
    private void getNewsDetail2() {
        String token = MyUtils.getToken(this);
        Api.getInstance(this).getNewsDetail(new Subscriber<NewsDetailInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NewsDetailInfo newsDetailInfo) {
                if (newsDetailInfo != null) {
                    // After this line isPingDataStr is "1" or "0" and never blank again, so
                    // getCommentList stops using the resource status and follows the server's
                    // permission.
                    isPingDataStr = "1".equals(newsDetailInfo.getNews_info().getIs_ping()) ? "1" : "0";
                    boolean showFlag = "1".equals(isPingDataStr) ? true : false;
                    showOrHiddCommentPart(showFlag);

                    // Marks the item read under a per-id key, e.g. "isRead42".
                    SPUtils.put(mContext, "isRead" + newId, true);
                    coverImgUrl = newsDetailInfo.getNews_info().getNews_thumb();
                    image = new UMImage(NewsDetailActivity.this, newsDetailInfo.getNews_info().getNews_thumb());
                    product_name = newsDetailInfo.getNews_info().getNews_title();

                    /*天眼新闻判定处理*/
                    if (!TextUtils.isEmpty(newsDetailInfo.getNews_info().getNews_mediaName())) {
                        commonTitleTyhFocusBtn.setVisibility(View.VISIBLE);
                        setTianyanNoTileMark(commonTitleTvTittle, newsDetailInfo.getTyh_id(), newsDetailInfo.getNews_info().getNews_mediaName(), newsDetailInfo.getIs_subscribe());
                    } else {
                        commonTitleTyhFocusBtn.setVisibility(View.GONE);
                        commonTitleTvTittle.setCompoundDrawables(null, null, null, null);
                    }

                    // The share description prefers the summary and falls back to the title when
                    // the summary is empty.
                    if (!TextUtils.isEmpty(newsDetailInfo.getNews_info().getNews_info())){
                        desc = newsDetailInfo.getNews_info().getNews_info();
                    }else {
                        desc = newsDetailInfo.getNews_info().getNews_title();
                    }


                    if (!TextUtils.isEmpty(newsDetailInfo.getNews_info().getShareurl())) {
                        share_url = newsDetailInfo.getNews_info().getShareurl();
                    }

                         /*-------------点赞START-------------*/
                    if (!addLikeFlag) {
                        isLike = true;
                        ivLike.setImageResource(R.mipmap.icon_likes_click);
                    } else {
                        isLike = false;
                        ivLike.setImageResource(R.mipmap.icon_like);
                    }
                         /*-------------点赞END-------------*/

                                     /*-------------收藏START-------------*/
                    if (!addCollectionFlag) {
                        isCollect = true;
                        ivCollect.setImageResource(R.mipmap.icon_save_click);
                    } else {
                        isCollect = false;
                        ivCollect.setImageResource(R.mipmap.icon_save);
                    }
                    /*-------------收藏END-------------*/

                    /*-------------评论数START-------------*/
                    if (!StringUtils.isBlank(newsDetailInfo.getComm_count()) && !"0".equals(newsDetailInfo.getComm_count())) {
                        tvCommentNum.setText(newsDetailInfo.getComm_count());
                    } else {
                        tvCommentNum.setText("");
                    }
                    // A blank count counts as 0; a non-numeric count makes Integer.valueOf throw
                    // NumberFormatException.
                    commentCount = Integer.valueOf(StringUtils.isBlank(newsDetailInfo.getComm_count()) ? "0" : newsDetailInfo.getComm_count());
                    /*-------------评论数END-------------*/

                    /*-------------点赞数START-------------*/
                    if (!StringUtils.isBlank(newsDetailInfo.getLike_count()) && !"0".equals(newsDetailInfo.getLike_count())) {
                        tvLikeNum.setText(newsDetailInfo.getLike_count());
                    } else {
                        tvLikeNum.setText("");
                    }
                    /*-------------点赞数END-------------*/

                    /*阅读积分提示*/
                    if (AppConstant.AppConfigInfo.USE_SCORE_SYS_FLAG && AppConstant.SHOW_SCORE_TOAST && !"".equals(newsDetailInfo.getRead_news_score()) && newsDetailInfo.getRead_news_score() != null) {
                        ToastUtil.getInstance().showToast(NewsDetailActivity.this, newsDetailInfo.getRead_news_score());
                    }

                    likeCount = Integer.valueOf(!StringUtils.isBlank(newsDetailInfo.getLike_count()) ? newsDetailInfo.getLike_count() : "0");
                    netNewsInfoEntity = newsDetailInfo.getNews_info();

                }
            }
        }, token, newId);
    }

    /**
     * The reload retries only the article HTML. Recommendations and comments are not requested
     * again here; when the reloaded page finishes, getNewsDetail2 runs as usual.
     */
    public void showErrorTip() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    if (NetWorkUtils.isNetConnected(NewsDetailActivity.this)) {
                        showLoading(loadedTip);
                        getNewsDetail();
                    }
                }
            });
        }
    }

    /**
     * Builds everything that sits above the comment rows: the WebView, share bar, comment title,
     * empty view and recommendation section. initView relies on these fields being set before it
     * starts any loading.
     */
    private void initHeadView() {
        headView = getLayoutInflater().inflate(R.layout.view_news_detail_head_view, null);
        webView = (WebView) headView.findViewById(R.id.webView);
        mThirdPartyRootView = (RelativeLayout) headView.findViewById(R.id.rl_third_party_root);/*第三方分享栏*/
        llEmpty = headView.findViewById(R.id.ll_empty);
        tvEmptyTips = (TextView) headView.findViewById(R.id.tv_tips);
        mCommentTitleView = (RelativeLayout) headView.findViewById(R.id.comment_title_rl);
        tvEmptyTips.setText("还没有评论哦~");
        rl_title_like_top_margin = headView.findViewById(R.id.rl_title_like_top_margin);
        rl_title_like = (RelativeLayout) headView.findViewById(R.id.rl_title_like);
        llLike = (LinearLayout) headView.findViewById(R.id.ll_like);

        settings = webView.getSettings();
        webView.setVerticalScrollBarEnabled(false);//不显示滚动条
        webView.setHorizontalScrollBarEnabled(false);

        //允许加载混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 up, mixed-content compatibility mode lets the page load some http
            // resources inside an https page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Each share icon stores its platform in share_media and then opens the common share
        // panel.
        headView.findViewById(R.id.iv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_media = SHARE_MEDIA.WEIXIN;
                showSharePop();
            }
        });

        headView.findViewById(R.id.iv_wxcircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                showSharePop();
            }
        });

        headView.findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_media = SHARE_MEDIA.QQ;
                showSharePop();
            }
        });

        headView.findViewById(R.id.iv_qqzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_media = SHARE_MEDIA.QZONE;
                showSharePop();
            }
        });

        headView.findViewById(R.id.iv_wb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_media = SHARE_MEDIA.SINA;
                showSharePop();
            }
        });

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);//不支持缩放
        webView.setInitialScale(0);//WebView初始化状态（屏幕）显示的大小
        settings.setBuiltInZoomControls(true);//内置（设置）缩放控制系统
        // Network images stay blocked until onPageFinished unblocks them, so text appears before
        // pictures load.
        settings.setBlockNetworkImage(true);//暂时不加载图片,网页加载完后,setBlockNetworkImage设置为false
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.setFocusable(false);
        // The "app" interface is attached at setup; from then on updateJsBridge adds or removes it
        // depending on the URL being loaded.
        webView.addJavascriptInterface(new JavaScriptObject(NewsDetailActivity.this), "app");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //仅http和https链接由WebView自身加载
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }
                updateJsBridge(view, url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including reloads after a font change, shows the loading tip;
                // onPageFinished hides it.
                showLoading(loadedTip);
                LogUtils.loge("开始加载");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Unblocks the images held back in initHeadView and turns automatic image loading
                // on if it was off.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }

                stopLoading(loadedTip);
                LogUtils.loge("结束加载");

                // Each finished load, including the reload after a font change, requests the
                // structured detail again when the resource status is 0.
                int integer = getResources().getInteger(R.integer.share_bottom_module_item_status);
                if (integer == 0) {
                    getNewsDetail2();
                }
                super.onPageFinished(view, url);
                LogUtils.loge("onPageFinished", "WEBVIEW高度:" + view.getHeight());
            }

        });

        //下载链接
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Download links are handed to whatever app handles VIEW on a browsable URI.
                // startActivity throws ActivityNotFoundException when no app accepts it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            }
        });

        // Applies the saved font size to the settings before the first load.
        WebViewSettingUtils.changeWebViewFont(NewsDetailActivity.this, settings);
        headView.findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewsDetail();
            }
        });
        // The header occupies leading positions in rvContent, which is why the click handlers
        // subtract 2 before indexing commonAdapter.
        rvContent.addHeaderView(headView);
    }

    private boolean isNewsPageUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String newsHost = Uri.parse(NEWS_DETAIL_BASE_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && newsHost != null && newsHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Keeps the "app" JavaScript interface only for pages on the news host over https and removes
     * it for every other URL.
     */
    private void updateJsBridge(WebView view, String url) {
        if (isNewsPageUrl(url)) {
            view.addJavascriptInterface(new JavaScriptObject(NewsDetailActivity.this), "app");
        } else {
            view.removeJavascriptInterface("app");
        }
    }

    /**
     * 图片自适应大小
     */
    private void imgReset() {
        // Injects a script that sets each img element's max width to 100% and its height to auto,
        // so images scale down to the view width.
        webView.loadUrl("javascript:(function(){" +
                "   var objs = document.getElementsByTagName('img');" +
                "    for(var i=0;i<objs.length;i++) {"
                + "       var img = objs[i];"
                + "          img.style.maxWidth = '100%'; img.style.height = 'auto';"
                + "     }" +
                "})()");

    }

    /**
     * 弹出分享窗口
     */
    final void showSharePop() {
        // When neither the intent nor the detail response supplied a thumbnail, the share image
        // falls back to a bundled drawable.
        image = image == null ? new UMImage(this, R.drawable.sahreogo) : image;
        UMengShareUtils.showSharePop(NewsDetailActivity.this, product_name, desc, share_url, image, findViewById(R.id.activity_live_theme), umShareListener);
    }

    /**
     * Each call builds a new bottom dialog and stores it in the dialog field, which comment
     * dismisses on success. Setting lp.y to the display height pushes the window to the bottom,
     * ADJUST_RESIZE lifts it above the keyboard, and trimmed empty text is rejected before any
     * request.
     */
    private void showCriticalAddPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwin_critical_add, null);
        //底部弹出
        dialog = new Dialog(this, R.style.Dialogs);
        dialog.setContentView(popView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();// 新位置Y坐标
        dialog.onWindowAttributesChanged(lp);


        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText et_search = (EditText) popView.findViewById(R.id.et_search);
        popView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, "评论内容不能为空");
                    return;
                }
                comment(msg);
            }
        });

        dialog.show();
    }

    private void cancleCollect() {
        String token = (String) SPUtils.get(NewsDetailActivity.this, "token", "");
        // The icon and flag change only after the server answers. The toast shows the "msg"
        // preference when one is stored, otherwise "取消成功", and COLLECT_SUCCESS goes out on RxBus
        // for both cancel and collect.
        Api.getInstance(this).cancleCollect(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "取消收藏失败");
            }

            @Override
            public void onNext(Object obj) {
                if (obj != null) {
                    isCollect = false;
                    ivCollect.setImageResource(R.mipmap.icon_save);
                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, (String) SPUtils.get(NewsDetailActivity.this, "msg", "取消成功"));
                    RxBus.getInstance().post("COLLECT_SUCCESS", new Event("COLLECT_SUCCESS"));
                }
            }
        }, token, newId);
    }

    private void collect() {
        String token = (String) SPUtils.get(NewsDetailActivity.this, "token", "");
        // Same flow as cancleCollect but for adding: on success the filled icon plays the scale
        // animation and the same COLLECT_SUCCESS event is posted.
        Api.getInstance(this).collect(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "收藏失败");
            }

            @Override
            public void onNext(Object obj) {
                if (obj != null) {
                    isCollect = true;
                    ivCollect.setImageResource(R.mipmap.icon_save_click);
                    ivCollect.startAnimation(scaleAnimation);
                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, (String) SPUtils.get(NewsDetailActivity.this, "msg", "收藏成功"));
                    RxBus.getInstance().post("COLLECT_SUCCESS", new Event("COLLECT_SUCCESS"));
                }
            }
        }, token, newId);
    }

    private void newsLike() {
        // The like icon is disabled while the request is in flight so a second tap cannot send
        // another request; onError and a non-null onNext enable it again.
        ivLike.setEnabled(false);
        String token = (String) SPUtils.get(NewsDetailActivity.this, "token", "");
        Api.getInstance(this).newsLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "点赞失败");
                ivLike.setEnabled(true);
            }

            @Override
            public void onNext(Object obj) {
                if (obj != null) {
                    isLike = true;
                    ivLike.setImageResource(R.mipmap.icon_likes_click);
                    ivLike.startAnimation(scaleAnimation);
                    // Example: likeCount 4 becomes 5, and the label shows "5".
                    likeCount++;
                    tvLikeNum.setText(likeCount + "");
                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, (String) SPUtils.get(NewsDetailActivity.this, "msg", "点赞成功"));
                    ivLike.setEnabled(true);
                }
            }
        }, token, newId);
    }

    private void cancleNewsLike() {
        // Same guard as newsLike. On success the count drops by one with a floor of zero, and zero
        // shows as an empty label.
        ivLike.setEnabled(false);
        String token = (String) SPUtils.get(NewsDetailActivity.this, "token", "");
        Api.getInstance(this).cancleNewsLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "点赞失败");
                ivLike.setEnabled(true);
            }

            @Override
            public void onNext(Object obj) {
                if (obj != null) {
                    isLike = false;
                    ivLike.setImageResource(R.mipmap.icon_like);
                    likeCount--;
                    if (likeCount <= 0) {
                        likeCount = 0;
                        tvLikeNum.setText("");
                    } else {
                        tvLikeNum.setText(likeCount + "");
                    }

                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, (String) SPUtils.get(NewsDetailActivity.this, "msg", "取消点赞"));
                    ivLike.setEnabled(true);
                }
            }
        }, token, newId);
    }

    /**
     * position indexes commonAdapter directly; the caller has already subtracted the header
     * positions. onError sets if_like back to 0, undoing the early flip in the row's click
     * handler.
     */
    final void commentLike(final int position, String commentId) {
        String token = (String) SPUtils.get(NewsDetailActivity.this, "token", "");
        Api.getInstance(this).commentLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "点赞失败");
                commonAdapter.get(position).setIf_like(0);
            }

            @Override
            public void onNext(Object obj) {
                if (obj != null) {
                    // An empty nc_dings counts as 0, so "" becomes "1" and "4" becomes "5".
                    // notifyDataSetChanged rebinds the rows, which also disables the now-liked
                    // button.
                    int n = Integer.valueOf(TextUtils.isEmpty(commonAdapter.get(position).getNc_dings()) ? "0" : commonAdapter.get(position).getNc_dings());
                    n++;
                    commonAdapter.get(position).setNc_dings(n + "");
                    commonAdapter.get(position).setIf_like(1);

                    commonAdapter.notifyDataSetChanged();
                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, (String) SPUtils.get(NewsDetailActivity.this, "msg", "点赞成功"));
                }
            }
        }, token, newId, commentId);
    }

    final void cancleCommentLike(final int position, String commentId) {
        String token = (String) SPUtils.get(NewsDetailActivity.this, "token", "");
        Api.getInstance(this).cancleCommentLike(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "取消点赞失败");
                // onError restores if_like to 1, undoing the early flip; onNext lowers nc_dings by
                // one, e.g. "4" becomes "3".
                commonAdapter.get(position).setIf_like(1);
            }

            @Override
            public void onNext(Object obj) {
                if (obj != null) {
                    int n = Integer.valueOf(TextUtils.isEmpty(commonAdapter.get(position).getNc_dings()) ? "0" : commonAdapter.get(position).getNc_dings());
                    n--;
                    commonAdapter.get(position).setNc_dings(n + "");
                    commonAdapter.get(position).setIf_like(0);

                    commonAdapter.notifyDataSetChanged();
                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, (String) SPUtils.get(NewsDetailActivity.this, "msg", "取消点赞"));
                }
            }
        }, token, newId, commentId);
    }

    /**
     * On success the new comment is inserted at the top, the counter goes up by one and is shown,
     * load-more is re-enabled and the empty view is hidden. The dialog field must still refer to
     * the dialog that sent it for it to close.
     */
    final void comment(String reply_content) {
        String token = (String) SPUtils.get(NewsDetailActivity.this, "token", "");
        Api.getInstance(this).comment(new Subscriber<AddComemntInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "评论失败");
            }

            @Override
            public void onNext(AddComemntInfo obj) {
                if (obj != null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    commonAdapter.addAt(0, obj.getComment_info());
                    commentCount++;
                    rvContent.setLoadMoreEnabled(true);
                    llEmpty.setVisibility(View.GONE);
                    tvCommentNum.setText("" + commentCount);
                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, (String) SPUtils.get(NewsDetailActivity.this, "msg", "评论成功"));
                }
            }
        }, token, newId, reply_content);
    }

    /**
     * On success the reply is stored on the comment at position and reply_count goes up by one,
     * with an empty count read as 0, so "" becomes "1".
     */
    final void reply(final int position, String commentId, String replyContent) {
        String token = (String) SPUtils.get(NewsDetailActivity.this, "token", "");
        Api.getInstance(this).reply(new Subscriber<AddReplyinfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "回复失败");
            }

            @Override
            public void onNext(AddReplyinfo addReplyinfo) {
                if (addReplyinfo != null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    commonAdapter.get(position).setReply_info(addReplyinfo.getComment_info());
                    int n = Integer.valueOf(TextUtils.isEmpty(commonAdapter.get(position).getReply_count()) ? "0" : commonAdapter.get(position).getReply_count());
                    n++;
                    commonAdapter.get(position).setReply_count(String.valueOf(n));
                    commonAdapter.notifyDataSetChanged();

                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, (String) SPUtils.get(NewsDetailActivity.this, "msg", "回复成功"));
                }
            }
        }, token, newId, commentId, replyContent);
    }

    /**
     * Same bottom dialog as showCriticalAddPop, with the hint " @ " plus the nickname. position
     * and commentId are fixed when the dialog opens and go to reply on send.
     */
    private void showReplyPop(final int position, final String commentId, String nickname) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwin_critical_add, null);
        //底部弹出
        dialog = new Dialog(this, R.style.Dialogs);
        dialog.setContentView(popView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();// 新位置Y坐标
        dialog.onWindowAttributesChanged(lp);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText et_search = (EditText) popView.findViewById(R.id.et_search);
        et_search.setHint(" @ " + nickname);
        popView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, "回复内容不能为空");
                    return;
                }
                reply(position, commentId, msg);
            }
        });

        dialog.show();
    }

    /**
     * Reports a completed share for this news id. onError only hides any loading dialog, and a
     * success shows the "msg" preference or "分享成功".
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
            public void onNext(Object obj) {
                if (obj != null) {
                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, (String) SPUtils.get(NewsDetailActivity.this, "msg", "分享成功"));
                }
            }
        }, token, newId);
    }

    @Override
    protected void onResume() {
        // Timers are resumed before super.onResume, matching pauseTimers in onPause. WebView
        // timers are process-wide, so this also resumes them for any other WebView.
        webView.resumeTimers();
        super.onResume();

        /*登录返回后刷新天眼号关注状态*/
        if (isLogin2FreshTyhStatusFlag && !TextUtils.isEmpty(MyUtils.getToken(this))) {
            // The refresh after login runs once, and only when a token now exists. Through
            // getNewsDetail2 and setTianyanNoTileMark it can submit a follow that was tapped
            // before logging in.
            isLogin2FreshTyhStatusFlag = false;
            /*保持原值，不重置*/
            isNoLogin2PostTyhStatusFlag = isNoLogin2PostTyhStatusFlag;
            int status = getResources().getInteger(R.integer.share_bottom_module_item_status);
            if (status == 0) {
                getNewsDetail2();
            }
        }

    }

    @Override
    protected void onDestroy() {
        //回收umeng主activity相关资源
        UMShareAPI.get(this).release();
        //回收WebView相关内存以及控件支持
        if (webView != null) {
            // The article is replaced with an empty document and the history cleared, then the
            // WebView's parent is emptied and the view destroyed. Setting the field to null is
            // what the late-response checks in getNewsDetail and getAsyncOkHttp look for.
            webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
        // Runs after super.onDestroy and pairs with the init call in initPresenter.
        ExecuteTaskManager.getInstance().doDestory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers is process-wide and is undone by resumeTimers in onResume.
        webView.pauseTimers();
        /*直播电台未在播放时释放所有视频*/
        if (!LivePlayerPresenter.getPlayerPresenter().getLiveRadioPlayingState()) {
            // Videos are released only when the live radio is not playing.
            LivePlayerPresenter.getPlayerPresenter(this).releaseAllVideos();
        }
    }

    @Override
    public void onBackPressed() {
        // Both lifecycle hooks run first, and firstNewsId is then re-read from preferences.
        AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
        MyBaseActivityLifecycleCallbacksAspect.aspectOf().afterOnBackPressedMethodCalled();

        firstNewsId = (String) SPUtils.get(NewsDetailActivity.this, "firstNewsId", "");
        // JCVideoPlayer.backPress returns true when it handled the press itself, for example by
        // leaving full screen, and the activity then stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
            MainActivity.startAction(this);
        }
        this.finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every result to UMShareAPI so share callbacks such as umShareListener are
        // delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onLoadMore(View view) {
        // Load-more pages are appended, not swapped, so returnData takes its non-refresh branch.
        commonAdapter.getPageBean().setRefresh(false);

        //未在加载中时加载更多
        if (rvContent != null && rvContent.getLoadMoreFooterView() != null) {
            // A page is requested only when the footer is not already LOADING, so repeated scroll
            // events while a request is pending start no further request.
            if (rvContent.getLoadMoreFooterView() instanceof LoadMoreFooterView) {
                if (((LoadMoreFooterView) rvContent.getLoadMoreFooterView())
                        .getStatus() != LoadMoreFooterView.Status.LOADING) {
                    rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);

                    getCommentList();
                }
            }
        }
    }

    /*异步请求详情*/
    private void getAsyncOkHttp(final String newsDetailUrl) {

        final String urlStr = newsDetailUrl;

        try {
            final OkHttpClient okHttpClient = getNewsDetailHttpClient();

            final Request request = new Request.Builder().get().url(newsDetailUrl).build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    NewsDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.loge(" NewsDetailActivity.class " + "获取详情【" + urlStr + "】 getAsyncOkHttp 获取html结果为空");
                            stopLoading(loadedTip);
                            showErrorTip();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    //以字节读取body后再按UTF-8转换
                    final byte[] htmlByteArr = response.body().bytes();
                    if (htmlByteArr.length != 0 && htmlByteArr != null) {
                        final String htmlSource = HTMLUtils.getResponseBodyBytes2Str(htmlByteArr, "UTF-8");
                        NewsDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public synchronized void run() {
                                try {
                                    // A null webView means onDestroy has already run, so the
                                    // loading tip is stopped and the error shown instead.
                                    if (webView != null) {
                                        StringBuffer buffer = new StringBuffer();
                                        buffer.append(htmlSource).append("<div style=\"font-size: .02rem; line-height: .10rem;color: #000000 !important;\">来自新闻客户端</div>");
                                        updateJsBridge(webView, urlStr);
                                        webView.loadDataWithBaseURL(urlStr, HTMLUtils.getLocalFZXBSJWFontCSSInHTML(htmlSource, true), "text/html", HTMLUtils.filterCharEncodingHtml(htmlSource), null);
                                    } else {
                                        LogUtils.loge(" NewsDetailActivity.class " + "获取详情【" + urlStr + "】 getAsyncOkHttp webview 可能已经被销毁");
                                        stopLoading(loadedTip);
                                        showErrorTip();
                                    }
                                } catch (Exception exception) {
                                    LogUtils.loge(" NewsDetailActivity.class " + "获取详情【" + urlStr + "】 getAsyncOkHttp Exception " + exception.getMessage());
                                    stopLoading(loadedTip);
                                    showErrorTip();
                                }
                            }
                        });

                    } else {
                        NewsDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.loge(" NewsDetailActivity.class " + "获取详情【" + urlStr + "】 getAsyncOkHttp 获取html结果为空");
                                stopLoading(loadedTip);
                                showErrorTip();
                            }
                        });
                    }
                }
            });
        } catch (Exception exception) {
            LogUtils.loge(" NewsDetailActivity.class " + "获取详情【" + urlStr + "】 getAsyncOkHttp has Exception:" + exception.getMessage());

            stopLoading(loadedTip);
            showErrorTip();
        }
    }

    /**
     * 推荐新闻天眼号数据展示
     */
    private void setTianyanNoMark(View view, final NewsInfo.ListEntity newsInfoItmes) {

        // Layouts without this label skip it. A non-empty media name shows it and redraws the heat
        // stars; an empty name hides it and clears its text.
        TextView newsTianyanNoMarkLable = (TextView) view.findViewById(R.id.tv_lable_tianyan_no);

        if (newsTianyanNoMarkLable != null) {
            if (!TextUtils.isEmpty(newsInfoItmes.getNews_mediaName())) {
                newsTianyanNoMarkLable.setVisibility(View.VISIBLE);
                newsTianyanNoMarkLable.setText(newsInfoItmes.getNews_mediaName());
                LinearLayout ll_num1 = view.findViewById(R.id.ll_num);
                BigDecimal hotDecimal = new BigDecimal("0");
                if (!TextUtils.isEmpty(newsInfoItmes.getHeat()) && new BigDecimal(newsInfoItmes.getHeat()).compareTo(hotDecimal) >= 0) {
                    HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num1, new BigDecimal(newsInfoItmes.getHeat()).intValue());
                } else {
                    HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num1, 0);
                }
            } else {
                newsTianyanNoMarkLable.setVisibility(View.GONE);
                newsTianyanNoMarkLable.setText("");
            }
        }

        /*底部扩展信息展示*/
        TextView newsTianyanDesLable = (TextView) view.findViewById(R.id.tv_des_label);
        // Only layouts that contain tv_des_label get the extra summary line from setExtFunction.
        if (newsTianyanDesLable != null) {
            setExtFunction(newsTianyanDesLable, newsInfoItmes);
        }
    }

    /**
     * 详情页根据天眼号相关状态设置标题状态显示
     */
    private void setTianyanNoTileMark(TextView commonTitleTvTittle, final String tyhId, String mediaName, String ifSubscribe) {

        // A null name only clears the follow button's drawables. Any other value, even empty, lays
        // out the title, though getNewsDetail2 calls this only for non-empty names.
        if (mediaName == null) {
            commonTitleTyhFocusBtn.setCompoundDrawables(null, null, null, null);
        } else {
            commonTitleTyhFocusBtn.setVisibility(View.VISIBLE);

            // setMargins replaces the topMargin set just above, so the top margin is half the
            // status bar height plus 5: a 72 px status bar gives 41. Names of up to 11 characters
            // get a 24 px right margin, longer names -19.
            RelativeLayout.LayoutParams tvMainTittleParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvMainTittleParam.addRule(RelativeLayout.RIGHT_OF, R.id.commonTitle_iv_back);
            tvMainTittleParam.topMargin = AppStatusUtils.getStatusBarHeight(NewsDetailActivity.this) / 2 + 8;
            int rightMargin = mediaName.length() <= 11 ? 24 : -19;
            tvMainTittleParam.setMargins(-4, AppStatusUtils.getStatusBarHeight(NewsDetailActivity.this) / 2 + 5, rightMargin, 0);
            commonTitleTvTittle.setLayoutParams(tvMainTittleParam);
            commonTitleTvTittle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            AppStatusUtils.showLimitTextValue(commonTitleTvTittle, 10, "END", 1, mediaName);

            // Set by the automatic follow below. The next call lays out the title and returns
            // here, leaving the icon, tip, flag and listeners from the earlier call untouched.
            if (isNoLogin2PostTyhStatusFlagTemp) {
                isNoLogin2PostTyhStatusFlagTemp = false;
                return;
            }

            /*设置相关性关注状态图标*/
            if (!"1".equals(ifSubscribe)) {
                /*未关注*/
                AppStatusUtils.setDrawableImg2LeftOrRight(NewsDetailActivity.this, R.mipmap.icon_tianyan_no_news_details_add, commonTitleTyhFocusBtn, "right", 3);
            } else {
                /*已关注*/
                AppStatusUtils.setDrawableImg2LeftOrRight(NewsDetailActivity.this, R.mipmap.icon_tianyan_no_news_details_focus_on, commonTitleTyhFocusBtn, "right", 3);
            }

            /*天眼号首次使用提示*/
            initFirstUsePopwinShowHidden(commonTitleTyhFocusBtn, ifSubscribe);

            // "1" gives 1 and an empty value gives 0; a non-numeric value makes Integer.valueOf
            // throw NumberFormatException.
            tyhFocusSuccFlag = Integer.valueOf(TextUtils.isEmpty(ifSubscribe) ? "0" : ifSubscribe);

            // The title opens the media page for tyhId captured in this call.
            commonTitleTvTittle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*天眼号跳转详情*/
                    Intent tyhIntent = new Intent(NewsDetailActivity.this, TianyanNoActivity.class);
                    tyhIntent.putExtra(TianyanNoActivity.TIAN_YAN_NO_ID, tyhId);
                    startActivity(tyhIntent);

                }
            });

            // Only an ACTION_DOWN inside the right-hand drawable counts. With width 200, right
            // padding 10 and a 40 px drawable, x must exceed 150. The listener returns false, so
            // the view still gets the event.
            commonTitleTyhFocusBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Drawable drawable = commonTitleTyhFocusBtn.getCompoundDrawables()[2];
                    //如果右边没有图片，不再处理
                    if (drawable == null)
                        return false;
                    //如果不是按下事件，不再处理
                    if (event.getAction() != MotionEvent.ACTION_DOWN)
                        return false;
                    if (event.getX() > commonTitleTyhFocusBtn.getWidth() - commonTitleTyhFocusBtn.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        MobclickAgent.onEvent(NewsDetailActivity.this, "news_detail_focus_tianyanNo_btn_Click");
                        /*已关注时为取消关注"2"，否则为关注"1"*/
                        String switchState = tyhFocusSuccFlag == 1 ? "2" : "1";
                        // With no token both pending flags are set and login opens. onResume
                        // refreshes the detail afterwards, and the block below submits the follow.
                        if (TextUtils.isEmpty(MyUtils.getToken(NewsDetailActivity.this))) {
                            isLogin2FreshTyhStatusFlag = true;
                            isNoLogin2PostTyhStatusFlag = true;
                            Intent toLoginIntent = new Intent(NewsDetailActivity.this, LoginActivity.class);// 未登录
                            NewsDetailActivity.this.startActivity(toLoginIntent);
                            MobclickAgent.onEvent(NewsDetailActivity.this, "toLoginActivity");
                        } else {
                            doFocusTianyanNO(tyhId, switchState);
                        }
                    }
                    return false;
                }
            });

            /*登录前点击过关注且当前未关注时，自动提交关注*/
            if (isNoLogin2PostTyhStatusFlag && tyhFocusSuccFlag != 1) {
                isNoLogin2PostTyhStatusFlagTemp = true;
                doFocusTianyanNO(tyhId, "1");
            }
        }

    }

    private void doFocusTianyanNO(final String tyhId, final String switchState) {
        // The pending flag is cleared before the request, so a follow tapped before login is
        // submitted once whether or not the request succeeds.
        isNoLogin2PostTyhStatusFlag = false;
        Api.getInstance(this).getWithFocusTianyanNo(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(NewsDetailActivity.this, "操作失败，请稍后再试");
            }

            @Override
            public void onNext(Object obj) {
                if (obj != null) {
                    /*判定状态是否为取消关注*/
                    ToastUtil.getInstance().showToast(NewsDetailActivity.this, obj + "");
                    // The new state is read from the response text: text containing "取消关注" means
                    // unfollowed; any other non-null response means followed. Each outcome updates
                    // the icon and flag and posts its RxBus event.
                    if ((obj + "").contains("取消关注")) {
                        /*取消关注*/
                        AppStatusUtils.setDrawableImg2LeftOrRight(NewsDetailActivity.this, R.mipmap.icon_tianyan_no_news_details_add, commonTitleTyhFocusBtn, "right", 3);
                        tyhFocusSuccFlag = 0;

                        /*退出关注状态通知*/
                        RxBus.getInstance().post("IS_NO_ATTENTION", new Event("IS_NO_ATTENTION"));
                    } else {
                        /*已关注*/
                        AppStatusUtils.setDrawableImg2LeftOrRight(NewsDetailActivity.this, R.mipmap.icon_tianyan_no_news_details_focus_on, commonTitleTyhFocusBtn, "right", 3);
                        tyhFocusSuccFlag = 1;

                        /*加入关注通知*/
                        RxBus.getInstance().post("IS_ATTENTION", new Event("IS_ATTENTION"));
                    }
                }
            }
        }, MyUtils.getToken(this), tyhId, switchState);
    }

    /**
     * 首次进入详情页且未关注天眼号时，在关注按钮下方显示一次引导提示
     */
    public void initFirstUsePopwinShowHidden(View tarView, String ifSubscribe) {
        // The tip shows at most once per install: the preference is written in both branches
        // before anything is shown, so a later visit skips the whole block.
        String httpValueFouc = ((String) SPUtils.get(this, "IS_FIRST_USER_NEWS_DETAIL_TIP", "")).trim();
        if (TextUtils.isEmpty(httpValueFouc)) {
            if ("1".equals(ifSubscribe)) {
                /*已关注，只保存标记值*/
                SPUtils.put(this, "IS_FIRST_USER_NEWS_DETAIL_TIP", "TRUE");
            } else {
                /*未关注，显示引导提示*/
                SPUtils.put(this, "IS_FIRST_USER_NEWS_DETAIL_TIP", "TRUE");
                final float sacle = getResources().getDisplayMetrics().density;
                // The tooltip sits below the anchor with a 6 dp by 7 dp arrow and a -2 dp top
                // margin, and only the detail-page message in the shared layout is made visible.
                final SimpleTooltip finalTip = new SimpleTooltip.Builder(this)
                        .anchorView(tarView)
                        .text("加关注查看更多动态")
                        .contentView(R.layout.view_simple_tip_layout, R.id.tyh_tv_newsdetail_tip_msg)
                        .gravity(Gravity.BOTTOM)
                        .animated(false)
                        .arrowHeight((int) SimpleTooltipUtils.pxFromDp(6))
                        .arrowWidth((int) SimpleTooltipUtils.pxFromDp(7))
                        .marginTop((int) SimpleTooltipUtils.pxFromDp(-2f))//向上浮动2dp
                        .build();
                finalTip.findViewById(R.id.tyh_tv_home_tip_msg).setVisibility(View.GONE);
                finalTip.findViewById(R.id.tyh_tv_newsdetail_tip_msg).setVisibility(View.VISIBLE);
                finalTip.show();

                if (!finalTip.isShowing()) {
                    /*5秒后自动关闭*/
                    new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            if (finalTip.isShowing()) {
                                finalTip.dismiss();
                            }
                        }
                    }.start();

                }

            }

        }
    }

    /*扩展功能按钮展示*/
    private void setExtFunction(TextView labelTianyanDesView, final NewsInfo.ListEntity newsInfoItmes) {
        // The row's summary and a display rule from filterNewsItemShowDesByType, based on
        // news_type and is_special, decide what the label shows.
        NewsInfoToolUtils.setNewsItemInfoVisibility(this, labelTianyanDesView, newsInfoItmes.getNews_info(), NewsInfoToolUtils.filterNewsItemShowDesByType(newsInfoItmes.getNews_type(), newsInfoItmes.getIs_special()));
    }

    /*早读样式展示*/
    private void setMorningValues(View view, final NewsInfo.ListEntity morningItmes) {
        // Same third-width 3:4 thumbnail as setNormalValues; the title colour 0xff1a1a1a is an
        // opaque dark grey.
        ImageView morning_icon = (ImageView) view.findViewById(R.id.iv_photo);
        /*加载布局宽度，来确定自定义的View大小*/
        int width = DensityUtil.getScreenMetrics(this).x - DensityUtil.dip2px(this,
                48);
        morning_icon.setLayoutParams(new RelativeLayout.LayoutParams(width / 3, width /
                3 * 3 / 4));
        ImageLoaderUtils.display(mContext, morning_icon, morningItmes.getNews_thumb());
        TextView morning_title = (TextView) view.findViewById(R.id.tv_title);
        TextView morning_time = (TextView) view.findViewById(R.id.tv_time);
        morning_title.setText(morningItmes.getNews_title());
        morning_title.setTextColor(0xff1a1a1a);

        LinearLayout ll_num1 = view.findViewById(R.id.ll_num);
        BigDecimal hotDecimal = new BigDecimal("0");
        if (!TextUtils.isEmpty(morningItmes.getHeat()) && new BigDecimal(morningItmes.getHeat()).compareTo(hotDecimal) >= 0) {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num1, new BigDecimal(morningItmes.getHeat()).intValue());
        } else {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num1, 0);
        }

        AppItemNewsBottomLabelsUtils.showTimeLabelView(morning_time, AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(morningItmes.getIs_special()) || !"1".equals(morningItmes.getIs_special()), morningItmes.getNews_addtime());
        NewsTypeUtil.setLable(view, morningItmes.getLabel_names());
        view.findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfoSkipUtils.skip(NewsDetailActivity.this, morningItmes, -1);
            }
        });

    }

    /*夜读样式展示*/
    private void setNightValues(View view, final NewsInfo.ListEntity nightItmes) {
        // The banner uses screen width minus 24 dp at half that height: 1080 - 72 = 1008 gives 504
        // px.
        ImageView night_icon = (ImageView) view.findViewById(R.id.iv_photo);
        /*加载布局宽度，来确定自定义的View大小*/
        int width = DensityUtil.getScreenMetrics(this).x - DensityUtil.dip2px(this,
                24);
        night_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, width / 2));
        ImageLoaderUtils.displayMidPhoto(mContext, night_icon, nightItmes.getNews_thumb());
        TextView night_title = (TextView) view.findViewById(R.id.tv_title);
        TextView night_time = (TextView) view.findViewById(R.id.tv_time);
        night_title.setText(nightItmes.getNews_title());
        night_title.setTextColor(0xff1a1a1a);

        LinearLayout ll_num = view.findViewById(R.id.ll_num);
        BigDecimal hotDecimal = new BigDecimal("0");
        if (!TextUtils.isEmpty(nightItmes.getHeat()) && new BigDecimal(nightItmes.getHeat()).compareTo(hotDecimal) >= 0) {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num, new BigDecimal(nightItmes.getHeat()).intValue());
        } else {
            HotSpotUtil.setStarImageView(NewsDetailActivity.this, ll_num, 0);
        }

        AppItemNewsBottomLabelsUtils.showTimeLabelView(night_time, AppConstant.AppConfigInfo.SHOW_BOTTOM_TIMES_SPECAIL_STYLE_FLAG && "1".equals(nightItmes.getIs_special()) || !"1".equals(nightItmes.getIs_special()), nightItmes.getNews_addtime());
        NewsTypeUtil.setLable(view, nightItmes.getLabel_names());
        view.findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfoSkipUtils.skip(NewsDetailActivity.this, nightItmes, -1);
            }
        });

    }

    private void showOrHiddCommentPart(boolean promitFlag) {
        // Hiding fades out both bottom comment parts over 150 ms and hides the comment title, the
        // empty view and the load-more footer. Showing touches only the two bottom parts and
        // leaves them hidden when share_bottom_module_comment_status is 2.
        if (!promitFlag) {
            /*淡出隐藏*/
            MyAnimationUtil.getInstance().crossfadeOut(rlCommentIconParentPart, 150);
            MyAnimationUtil.getInstance().crossfadeOut(rlCommentIntutPart, 150);

            /*评论信息隐藏*/
            mCommentTitleView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            rvContent.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            rvContent.setLoadMoreScrollEnabled(false);

        } else {
            int status = getResources().getInteger(R.integer.share_bottom_module_comment_status);
            rlCommentIconParentPart.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
            rlCommentIntutPart.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The first call builds a shared client whose response cache lives in "cache" under
     * getCacheDir(). 100 * 1024 * 1024 is 104,857,600 bytes.
     */
    private OkHttpClient getNewsDetailHttpClient() {
        if (newsDetailHttpClient == null) {
            File httpCacheDir = new File(getCacheDir(), "cache");
            int cacheSize = 100 * 1024 * 1024;//100MiB
            Cache cache = new Cache(httpCacheDir, cacheSize);

            // Reads and connects both time out after 60000 ms, i.e. 60 seconds.
            newsDetailHttpClient = new OkHttpClient.Builder()
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .connectTimeout(60000, TimeUnit.MILLISECONDS)
                    .cache(cache)
                    .build();
        }
        return newsDetailHttpClient;
    }

    /*异步请求详情*/
    private void getAsyncOkHttpCallback(final String newsDetailUrl, final MyOkhttp3Callback myOkhttp3Callback) {
        final String urlStr = newsDetailUrl;
        try {
            final OkHttpClient okHttpClient = getNewsDetailHttpClient();

            final Request request = new Request.Builder().get().url(newsDetailUrl).build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    myOkhttp3Callback.onFailure(e);
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    //以字节读取body后再按UTF-8转换
                    final byte[] htmlByteArr = response.body().bytes();
                    if (htmlByteArr.length != 0 && htmlByteArr != null) {
                        final String htmlSource = HTMLUtils.getResponseBodyBytes2Str(htmlByteArr, "UTF-8");
                        StringBuffer buffer = new StringBuffer();
                        // A transparent span is appended to the end of the page before it is
                        // passed on.
                        buffer.append(htmlSource).append("<span style=\"font-size: 0.05rem !important; color: rgba(0,0,0,0) !important;\">新闻已经到底了</span>");
                        myOkhttp3Callback.onResponse(buffer.toString());
                    } else {
                        Log.e("getAsyncOkHttp", " NewsDetailActivity.class " + "获取详情【" + urlStr + "】 getAsyncOkHttp 获取html结果为空");
                        // An empty body is reported as a failure, so the caller shows its error
                        // tip instead of loading an empty page.
                        myOkhttp3Callback.onFailure(new Exception("获取html结果为空"));
                    }
                }
            });
        } catch (Exception exception) {
            Log.e("getAsyncOkHttp", " NewsDetailActivity.class " + "获取详情【" + urlStr + "】 getAsyncOkHttp has Exception:" + exception.getMessage());
            myOkhttp3Callback.onFailure(exception);
        }
    }

    private void cancelAsyncTask() {
    }

    /**
     * getAsyncOkHttpCallback reports through this interface: onResponse gets the page with the
     * appended span, and onFailure gets a network error, an empty-body exception or a setup
     * exception.
     */
    public interface MyOkhttp3Callback {
        public void onResponse(String htmlSource);

        public void onFailure(Exception exception);
    }

    /**
     * Runs getAsyncOkHttp off the UI thread. Because that method only enqueues the call,
     * doInBackground returns almost at once, and the page arrives later through the OkHttp
     * callback.
     */
    private class AsynctaskDetailUrl2HtmlExecuteTask extends AsyncTask<Void, Void, Void> {

        private String detailUrl;

        public AsynctaskDetailUrl2HtmlExecuteTask(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A task cancelled before it starts skips the request and shows the error tip.
            if (isCancelled()) {
                LogUtils.loge("NewsDetailActivity.class task已经cancel了");
                stopLoading(loadedTip);
                showErrorTip();
                return null;
            }
            getAsyncOkHttp(detailUrl);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
