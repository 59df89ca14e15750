/*
 * Shows one audio news item and drives playback for it through the process-wide PlayerPresenter
 * singleton. initView reads the launch extras and local like/collect state, then requests the
 * detail; setData2ViewShow fills the views, stores the entity in mNowPlaySource and may autoplay
 * it. Player callbacks come back through IPlayerCallback and update the icon, seek bar and time
 * labels. Previous/next and the album list popup share two page-counted lists,
 * previousOrNextAudioList and dataList, and open another item by relaunching this activity with
 * REORDER_TO_FRONT, which arrives in onNewIntent. Leaving the screen decides whether the
 * FloatMusicService window is shown or stopped.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DisplayUtil;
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
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerConfig;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.bean.AddComemntInfo;
import gzrb.gzdis.gov.bean.ComentEvent;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.NewsDetailInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.service.AudioEntity;
import gzrb.gzdis.gov.service.FloatMusicService;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.service.ximalaya.interfaces.IPlayerCallback;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.adapter.NormalAudioNewListAdapter;
import gzrb.gzdis.gov.ui.fragment.CommentFragment;
import gzrb.gzdis.gov.ui.fragment.ThemeFragment;
import gzrb.gzdis.gov.updata.NewsDetailLoadInfo;
import gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.BeanCopierUtil;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.Timefont;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;
import gzrb.gzdis.gov.utils.plugin.popwindow.SimpleTooltip;
import gzrb.gzdis.gov.widget.swiperecyclerview.SwipeRecyclerView;
import gzrb.gzdis.gov.widget.swiperecyclerview.footerView.BaseFooterView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Implements IPlayerCallback so the shared PlayerPresenter can push play state and progress into
 * this screen; the callback is registered in onCreate and unregistered in onDestroy, and any code
 * that runs after onDestroy must not rely on mPlayerPresenter.
 */
public class TyAudioContentActivity extends BaseActivity implements IPlayerCallback {

    private static final String TAG = TyAudioContentActivity.class.getSimpleName();


    /**
     * Spinner image stacked over ivPause; setPlayLoadingImg rotates and shows it while audio loads
     * or while the seek bar is dragged, and brings ivPause back to the front when loading ends.
     */
    ImageView ivPauseLoadingImg;
    LinearLayout rl_bottom_item;

    /**
     * The tab fragments are added to the fl_fragment container by showFragment, which keeps both
     * attached and only toggles which one is visible.
     */
    FrameLayout flFragment;

    /**
     * Opens the album list popup; initView shows it only when the isShowListIconBtn extra is true
     * and hides it otherwise.
     */
    ImageView listAudiosMore;
    TextView commonTitle;

    TextView tvTabLeft;

    TextView tvTabRight;

    TextView tvTabLeftLine;

    TextView tvTabRightLine;

    LinearLayout llTabLeft;

    LinearLayout llTabRight;
    /**
     * 进度控制
     */
    SeekBar progress;
    /**
     * Shows elapsed time as mm:ss, or HH:MM:SS when playTotalTimeMaxIsour is set;
     * startFloatMusicWindowService reads this text back, so "00:00" together with curState 700 is
     * taken to mean the item was never started here.
     */
    TextView tvCurrentTime;
    TextView tvTotalTime;


    TextView tvName;

    ImageView ivFastForward;
    ImageView ivFastBackward;

    /**
     * Play/pause toggle; its icon is set by changePlayIconByXmPlayer, both from player callbacks
     * and from handlePlayControl right after a tap.
     */
    ImageView ivPause;
    ImageView ivShare;
    ImageView ivLike;
    TextView tvLikeNum;

    ImageView ivComment;
    TextView tvCommentNum;

    ImageView ivCollect;
    View viewBottom5;
    /**
     * Comment input row; setData2ViewShow sets its visibility from the item's is_ping value and a
     * resource switch, as it does for rlCommentIconParentPart below.
     */
    RelativeLayout rlCommentIntutPart;
    RelativeLayout rlCommentIconParentPart;

    /**
     * Loading tip over the main content; shown in initView and stopped by either callback of
     * getNewsDetail, which also switches it to the error state with a reload action.
     */
    LoadingTip loadedTip;
    TextView audioCreateTime;
    /**
     * The root of this layout has the id activity_audio_content_new, which showSharePop passes as
     * the parent view of the share popup.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_content_new;
    }

    /**
     * Left empty: playback goes through the PlayerPresenter singleton fetched in onCreate, not
     * through a presenter created here.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * Id of the shown item, from the "id" extra or the news_id query parameter of a data URI; it
     * keys the detail, comment, like, collect and share requests and is compared with the player's
     * entity id to tell whether progress belongs to this screen.
     */
    private String newId;
    /**
     * Share thumbnail; set from the bgImg extra or a bundled drawable in initView, then replaced
     * by the detail's thumbnail once it loads.
     */
    UMImage image;
    /**
     * Default share link, replaced by the shareUrl extra or by the detail's shareurl whenever
     * those are non-empty.
     */
    private String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";
    /**
     * Share title and description; replaced by the "tittle" extra in initView and later by the
     * detail's title and summary.
     */
    private String product_name = AppStatusUtils.getAppName();
    private String desc = AppStatusUtils.getAppName();
    //表示有收藏和没有收藏
    boolean isLike = false, isCollect = false;
    //默认点赞数、评论数为0
    int likeCount = 0, commentCount = 0;
    /**
     * Web address for the theme tab; set from the detail's news_url, and showFragment passes it to
     * ThemeFragment only when it creates that fragment, so it must be set before changeTabState
     * first runs.
     */
    private String contentUrl = "";
    /**
     * Local snapshot of the shown audio (id, source, duration, position, curState); curState is
     * 700 after a fresh load and 200 after a seek release, and startFloatMusicWindowService hands
     * this object to the float service in its last branch.
     */
    private AudioEntity audioEntity = new AudioEntity();
    /**
     * Created lazily by showFragment; set to null whenever another item is opened or a login
     * arrives, so new instances receive the new id and URL.
     */
    private Fragment themeFragment, commentFragment;
    /**
     * Comment input dialog from showCriticalAddPop; comment dismisses it only after the server
     * returns a non-null result.
     */
    private Dialog dialog;
    /**
     * Pop from scale 1 to 1.5 about the centre in 200 ms, played on the like and collect icons
     * after successful network updates.
     */
    private ScaleAnimation scaleAnimation;
    /**
     * staue is a launch extra whose value 1 makes setData2ViewShow start playback when the player
     * is not already on this item; position is only forwarded to the next startAction.
     */
    private int staue, position;
    /**
     * When true, startFloatMusicWindowService does nothing; initView reads it from preferences and
     * then clears the preference, and it is set back to false on login, on a new intent, and when
     * the float service is already running in initFun.
     */
    private boolean stop2hideFloatMusicWinFlag = false;
    /**
     * These four references exist only while the album list popup is open;
     * closeSimpleTooltipWindow sets all of them back to null.
     */
    private NormalAudioNewListAdapter normalAudioNewListAdapter;
    private SwipeRecyclerView recyclerView = null;
    private LoadingTip loadedTip2 = null;
    private SimpleTooltip tooltip;
    /**
     * listPage is the next album page the popup will request; perPage keeps the value listPage had
     * after the last popup load, so a refresh with items already held never asks for an earlier
     * page.
     */
    private int listPage = 1, perPage = 1;
    /**
     * Backing list of the popup adapter; replaceAll copies previousOrNextAudioList into it, and
     * popup loads append to it directly.
     */
    private List<NewsInfo.ListEntity> dataList = new ArrayList<>();
    /**
     * Enables the previous/next buttons and the list button; set only from the launch extra in
     * initView.
     */
    boolean isShowListIconBtn = false;
    private boolean isPlayingNowFlag = false;
    private Animation myAlphaAnimation = null;
    /**
     * Process-wide player singleton; set to null in onDestroy after unregistering this callback.
     */
    private PlayerPresenter mPlayerPresenter;
    /**
     * Album id from the launch extras; when it is empty, both album loaders stop before any
     * request, one with a failure toast and one with the empty tip.
     */
    private String mAudioAblumId = null;
    /**
     * Source marker received at launch and passed unchanged to startAction when an item is picked
     * from the popup.
     */
    private String mAudioAblumSuorceFrom = "";
    /**联播专辑的音频上下期信息**/
    int startPreviousOrNextAudioPage = 1;
    /**
     * Index into previousOrNextAudioList of the item to open next; -1 means there is no neighbour
     * in the requested direction.
     */
    int startPreviousOrNextAudioIndexTemp = -1;
    /**
     * Set when an album page request returns empty or null, marking the album as exhausted so
     * "next" at the last item stops instead of fetching again.
     */
    boolean startPreviousOrNextAudioIndexNoDatasFlag = false;
    /**
     * Album items gathered page by page for previous/next; the activity instance is reused through
     * REORDER_TO_FRONT, so this list survives a relaunch and is cleared only when isResetListDatas
     * is true.
     */
    List<NewsInfo.ListEntity> previousOrNextAudioList = new ArrayList<>();
    /**
     * True after onCreate and false once another album item has been opened from here;
     * openListAudiosWindow passes it to setRefreshing and uses it to decide whether the held
     * dataList is shown directly.
     */
    private boolean needRequireDataByNetFlage = true;
    /**
     * Detail entity of the shown item; null until getNewsDetail succeeds, and startPlay returns
     * early on null, so a play tap before loading finishes has no effect.
     */
    NewsDetailInfo.NewsInfoEntity mNowPlaySource = null;
    /**
     * Chooses HH:MM:SS over mm:ss for the labels written by the seek bar listener.
     */
    private boolean playTotalTimeMaxIsour = false;
    /**
     * Last position in milliseconds set by a user drag; onStopTrackingTouch seeks to it after
     * restarting playback.
     */
    private int mCurrentProgress = 0;
    /**本地收藏、点赞使用的新闻信息**/
    NewsDetailInfo.NewsInfoEntity netNewsInfoEntity = null;
    /**
     * True means the next like or collect tap adds rather than removes; initView derives both
     * flags from the local database (status 0 means not set yet), and the helper callbacks flip
     * them.
     */
    boolean addLikeFlag = true;
    boolean addCollectionFlag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        needRequireDataByNetFlage = true;
        // Registering here makes this activity receive callbacks for whatever the shared player
        // plays, which is why onProgressChange checks the entity id before touching the views.
        mPlayerPresenter = PlayerPresenter.getPlayerPresenter();
        mPlayerPresenter.registerViewCallback(this);
        mPlayerPresenter.switchPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE);
        // Breakpoint resume is turned on only when the player is started or paused and its current
        // track's data id equals the "id" extra, e.g. extra "123" while track 123 is paused; an
        // empty extra, a different track or any other player status restarts from the beginning.
        if (mPlayerPresenter.getPlayerStatus() == PlayerPresenter.STATUS_STARTED || mPlayerPresenter.getPlayerStatus() == PlayerPresenter.STATUS_PAUSED) {
            if (TextUtils.isEmpty("" + mPlayerPresenter.getmCurrentTrack().getDataId()) ||
                    TextUtils.isEmpty(getIntent().getStringExtra("id")) ||
                    !getIntent().getStringExtra("id").equals("" + mPlayerPresenter.getmCurrentTrack().getDataId())) {
                //表示音频不是同一个，播放源不同
                mPlayerPresenter.setBreakpointResume(false);
            } else {
                //表示音频是同一个，可以直接接着播放
                mPlayerPresenter.setBreakpointResume(true);

            }
        } else {
            mPlayerPresenter.setBreakpointResume(false);
        }
        // Asks the player configuration for the high-bitrate variant of each track.
        XmPlayerConfig.getInstance(this).setUseTrackHighBitrate(true);
        // After a login event the comment fragment reference is dropped and the detail is
        // requested again; setData2ViewShow then calls changeTabState(1), so showFragment builds a
        // new CommentFragment for the current id.
        mRxManager.on("LOGIN_SUCCEES", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event != null) {
                    commentFragment = null;
                    stop2hideFloatMusicWinFlag = false;
                    getNewsDetail();
                }
            }
        });
    }

    /**
     * Runs again from onNewIntent and after each like/collect toggle, so every step must tolerate
     * repeats; each run rereads the current intent, resets the local like/collect flags and
     * requests the detail again.
     */
    @Override
    public void initView() {
        // Built here rather than once in a field so each run starts with a fresh animation
        // instance.
        scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        //友盟分析
        MobclickAgent.onEvent(mContext, "TyAudioPlayerContent");
        image = new UMImage(this, R.drawable.logo);
        newId = getIntent().getStringExtra("id");
        mAudioAblumId = getIntent().getStringExtra("audioAblumId");
        mAudioAblumSuorceFrom = getIntent().getStringExtra("audioAblumSuorceFrom");
        staue = getIntent().getIntExtra("staue", -1);
        position = getIntent().getIntExtra("position", -1);
        isShowListIconBtn = getIntent().getBooleanExtra("isShowListIconBtn", false);
        // isResetListDatas defaults to true; only the eight-argument startAction used by
        // previous/next passes false, so only that path keeps the gathered album list, page
        // counter and index.
        if (getIntent().getBooleanExtra("isResetListDatas",true)){
            if (previousOrNextAudioList!=null){
                previousOrNextAudioList.clear();
                startPreviousOrNextAudioPage =1;
                startPreviousOrNextAudioIndexTemp =-1;
            }
        }
        // A thumbnail extra wins over the bundled share drawable; the detail's thumbnail overrides
        // both later in setData2ViewShow.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bgImg"))) {
            image = new UMImage(this, getIntent().getStringExtra("bgImg"));
        } else {
            image = new UMImage(this, R.drawable.sahreogo);
        }
        product_name = getIntent().getStringExtra("tittle");
        desc = getIntent().getStringExtra("tittle");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shareUrl"))) {
            share_url = getIntent().getStringExtra("shareUrl");
        }

        // Without the list flag the previous/next buttons are greyed and made unclickable, and
        // onClick also checks the flag before acting.
        if (isShowListIconBtn) {
            /**前一个/下一个按钮音频列表 的触发按钮**/
            listAudiosMore.setVisibility(View.VISIBLE);
            ivFastBackward.setImageResource(R.mipmap.radio_player_icon_last);
            ivFastForward.setImageResource(R.mipmap.radio_player_icon_next);
            ivFastBackward.setClickable(true);
            ivFastForward.setClickable(true);
        } else {
            /**前一个/下一个按钮音频列表 的触发按钮**/
            listAudiosMore.setVisibility(View.GONE);
            ivFastBackward.setImageResource(R.mipmap.radio_player_icon_last_grey);
            ivFastForward.setImageResource(R.mipmap.radio_player_icon_next_grey);
            ivFastBackward.setClickable(false);
            ivFastForward.setClickable(false);
        }

        // The preference is one-shot: it is cleared as soon as it is read, so only the first open
        // after it was set suppresses the float window.
        stop2hideFloatMusicWinFlag = (boolean) SPUtils.get(this, "stop2hideFloatMusicWinFlag", false);
        if (stop2hideFloatMusicWinFlag) {
            SPUtils.put(this, "stop2hideFloatMusicWinFlag", false);
        }

        // A deep link overrides the "id" extra with its news_id parameter; this runs before the
        // local lookup and before the detail request so both use the linked id.
        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            String news_id = intentUri.getQueryParameter("news_id");
            newId = news_id;
        }
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(this, null, null, ivShare);
        // The local database record sets the starting like and collect state; with no record both
        // add flags are true, and with a record a status of 0 means the next tap adds.
        NewsDetailLoadInfo netNewsDetailEntity = AppNewsDetailCollectionLikeUtils.queryNewsDetail2LocalDb(this, newId);
        netNewsInfoEntity = new NewsDetailInfo.NewsInfoEntity();
        netNewsInfoEntity.setNews_id(newId);
        netNewsInfoEntity.setNews_title(product_name);
        netNewsInfoEntity.setNews_thumb(getIntent().getStringExtra("bgImg"));
        netNewsInfoEntity.setShareurl(share_url);
        netNewsInfoEntity.setNews_type("6");
        if (null == netNewsDetailEntity) {
            addCollectionFlag = true;
            addLikeFlag = true;
        } else {
            netNewsDetailEntity.setNewsType("6");
            addCollectionFlag = (0 == netNewsDetailEntity.getNewsCollectionStatus());
            addLikeFlag = (0 == netNewsDetailEntity.getNewsLikeStatus());
        }
        /**初始化loadingView**/
        showLoading(loadedTip);
        getNewsDetail();
        initFun();
    }

    /**
     * Wires the seek bar and, if the float music service is already running, tells it to hide its
     * window while this screen is open.
     */
    private void initFun() {
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // Dragging to zero shows the zero text in the current format, e.g. "00:00:00" when
                // HH:MM:SS is active.
                if (progressValue <= 0) {
                    if (playTotalTimeMaxIsour) {
                        tvCurrentTime.setText("00:00:00");
                    } else {
                        tvCurrentTime.setText("00:00");
                    }
                }
                // A user drag past zero while curState is still 200 from an earlier seek hides the
                // spinner that onStartTrackingTouch showed.
                if (fromUser && progressValue > 0 && audioEntity.curState == 200) {
                    setPlayLoadingImg(false);
                }
                // Only user changes are recorded, so setProgress calls from onProgressChange never
                // replace the drag target.
                if (fromUser) {
                    mCurrentProgress = progressValue;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A target of 612 degrees exceeds the 360 floor in setPlayLoadingImg, so the
                // spinner turns 612 degrees per 1000 ms cycle while the finger is down, faster
                // than the normal loading spin.
                setPlayLoadingImg(true, 612);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (tvCurrentTime != null) {
                    if (playTotalTimeMaxIsour) {
                        // Progress is in milliseconds, so it is divided by 1000 for the seconds
                        // formatter, e.g. 3,725,000 ms becomes 3725 s shown as 01:02:05.
                        tvCurrentTime.setText(TimeUtil.getTimeHH_MM_SS_String(seekBar.getProgress() / 1000));
                    } else {
                        tvCurrentTime.setText(Timefont.formatTime(seekBar.getProgress()));
                    }
                }
                // The order matters: curState is marked 200, the one-track list is set again from
                // mNowPlaySource with breakpoint resume on, playback starts, and only then seekTo
                // jumps to mCurrentProgress.
                audioEntity.curState = 200;
                handlerPostSpeakPlayStatus(audioEntity.curState);
                //从拖动的位置继续播放
                mPlayerPresenter.setBreakpointResume(true);
                handleNoPlayList(mNowPlaySource);
                mPlayerPresenter.play();
                mPlayerPresenter.seekTo(mCurrentProgress);
            }
        });
        // The service is looked up by class name; when running it gets an intent with the show
        // flag false and the "N" marker, which hides its window while this screen is in front.
        if (AppStatusUtils.isServiceRunning(this, "gzrb.gzdis.gov.service.FloatMusicService")) {
            //进入播放页面时隐藏悬浮窗
            stop2hideFloatMusicWinFlag = false;
            Intent intent = new Intent(this, FloatMusicService.class);
            intent.putExtra("IS_FLOAT_WINDOWN_SHOW_FLAG", false);
            intent.putExtra("IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG", "N");
            startService(intent);
        }
    }

    /**
     * Status 1 shows the pause icon (audio is playing); any other value shows the play icon.
     */
    private void changePlayIconByXmPlayer(int status) {
        if (1 == status) {
            ivPause.setImageResource(R.mipmap.icon_pause);
        } else {
            ivPause.setImageResource(R.mipmap.icon_play);
        }
    }

    /**
     * The start, pause, stop and error callbacks only switch the icon; unlike onProgressChange
     * they do not check whether the player's track is this screen's item.
     */
    @Override
    public void onPlayStart() {
        changePlayIconByXmPlayer(1);
        Log.d(TAG, "=====IPlayerCallback===XmPlayer======onPlayStart====");
    }

    @Override
    public void onPlayPause() {
        changePlayIconByXmPlayer(0);
        Log.i(TAG, "=====IPlayerCallback===XmPlayer======onPlayStart====");
    }

    @Override
    public void onPlayStop() {
        changePlayIconByXmPlayer(0);
        Log.i(TAG, "=====IPlayerCallback===XmPlayer======onPlayStop====");
    }

    @Override
    public void onPlayError() {
        changePlayIconByXmPlayer(0);
        Log.i(TAG, "=====IPlayerCallback===XmPlayer=====onPlayError====");
    }

    /**
     * The list navigation callbacks only log: previous/next here goes through
     * startPreviousOrNextAudioPlay and a relaunch, not the player's own list.
     */
    @Override
    public void nextPlay(Track track) {
        Log.i(TAG, "=====IPlayerCallback===XmPlayer=======nextPlay====");
    }

    @Override
    public void onPrePlay(Track track) {
        Log.i(TAG, "=====IPlayerCallback===XmPlayer========onPrePlay====");
    }

    @Override
    public void onListLoaded(List<Track> list) {
        Log.i(TAG, "=====IPlayerCallback===XmPlayer========onListLoaded====");
    }

    @Override
    public void onPlayModeChange(XmPlayListControl.PlayMode playMode) {
        Log.i(TAG, "=====IPlayerCallback===XmPlayer========onPlayModeChange====");
    }

    /**
     * Progress from another item is ignored: if the player's entity id differs from newId, the
     * icon is reset to play and no label or bar is touched.
     */
    @Override
    public void onProgressChange(int current, final int total) {
        Log.i(TAG, "=====onProgressChange=================(" + current + ", " + total + ")");
        if (!mPlayerPresenter.getEntity().id.equals(newId)) {
            changePlayIconByXmPlayer(0);
            return;
        }
        audioEntity.curState = mPlayerPresenter.getEntity().curState;
        // The bar's range is the player's total in milliseconds, replacing the detail-based
        // maximum set in setData2ViewShow.
        progress.setMax(total);
        // More than 5 ms of elapsed playback counts as audio flowing, so the spinner is hidden.
        if (current > 5) {
            setPlayLoadingImg(false);
        }
        boolean avoiAarIsGreaterThan1HourFlag = false;
        String total_str00_00_00 = "00:00:00";
        String total_str00_00 = "00:00";
        // Totals over 3,600,000 ms use HH:MM:SS for both labels, e.g. 4,000,000 ms gives 4000 s
        // shown as 01:06:40, while 125,000 ms gives 125 s shown as 02:05 through mm:ss.
        if (3600000 < total) {
            avoiAarIsGreaterThan1HourFlag = true;
        } else {
            avoiAarIsGreaterThan1HourFlag = false;
        }
        String totalTime = null, avoidTime = null;
        String Audio_total_Time;
        if (avoiAarIsGreaterThan1HourFlag) {
            totalTime = TimeUtil.getTimeHH_MM_SS_String(total / 1000);
            avoidTime = TimeUtil.getTimeHH_MM_SS_String(current / 1000);
            Audio_total_Time = total_str00_00_00;
        } else {
            totalTime = TimeUtil.formatData("mm:ss", total / 1000);
            avoidTime = TimeUtil.formatData("mm:ss", current / 1000);
            Audio_total_Time = total_str00_00;
        }
        // Values of 1001 ms or less show the zero text in the chosen format instead of a formatted
        // time, so a label reads 00:00 until just past one second.
        tvTotalTime.setText((total > 1001) ? totalTime : Audio_total_Time);
        tvCurrentTime.setText((current > 1001) ? avoidTime : Audio_total_Time);
        progress.setProgress(current);
    }

    @Override
    public void onAdLoading() {
        Log.d(TAG, "=====IPlayerCallback===XmPlayer==========onAdLoading====");
    }

    @Override
    public void onAdFinished() {
        Log.d(TAG, "=====IPlayerCallback===XmPlayer===========onAdFinished====");
    }

    /**
     * A track change resets the icon to play; onPlayStart switches it back once the new track
     * actually starts.
     */
    @Override
    public void onTrackUpdate(Track track, int i) {
        Log.d(TAG, "=====IPlayerCallback===XmPlayer===========onTrackUpdate====");
        changePlayIconByXmPlayer(0);
    }

    @Override
    public void updateListOrder(boolean isReverse) {
        Log.i(TAG, "=====IPlayerCallback===XmPlayer=========updateListOrder====");
    }

    /**
     * Completion resets the bar and both progress layers to zero and writes the short-format zero
     * label.
     */
    @Override
    public void onSoundPlayComplete() {
        changePlayIconByXmPlayer(0);
        progress.setProgress(0);
        progress.setSecondaryProgress(0);
        tvCurrentTime.setText("00:00");
    }

    /**
     * Prepared audio hides the spinner even before the first progress callback arrives.
     */
    @Override
    public void onSoundPrepared() {
        Log.d(TAG, "=====IPlayerCallback===XmPlayer===========onSoundPrepared====");
        setPlayLoadingImg(false);
    }

    /**
     * Opens with only an item id: album id and title empty, no thumbnail or share link, list
     * buttons hidden, album list reset and source marker "1".
     */
    public static void startAction(Activity activity, String detailUrl, int staue, int position) {
        setExteaData(activity, detailUrl, "", "", null, "", staue, position,false,true,"1");
    }

    /**
     * Used by the popup item click; shows the list buttons as requested and resets the gathered
     * album list, because this overload always passes isResetListDatas true.
     */
    public static void startAction(Activity activity, String detailUrl, String audioAblumId, String news_tittle,
                                   String audioBigPlayImgUrl, String xmlySongShareUrl, int staue, int position,boolean isShowListIconBtn,String audioAblumSuorceFrom) {
        /**audioAblumSuorceFrom 音频的来源 是否是联播专辑列表的音频*/
        setExteaData(activity, detailUrl, audioAblumId, news_tittle, audioBigPlayImgUrl, xmlySongShareUrl, staue, position,isShowListIconBtn,true,audioAblumSuorceFrom);
    }

    /**
     * Used by previous/next; always shows the list buttons and passes isResetListDatas false, so
     * the album list, page counter and index built so far are kept.
     */
    public static void startAction(Activity activity, String detailUrl, String audioAblumId, String news_tittle,
                                   String audioBigPlayImgUrl, String xmlySongShareUrl, int staue, int position) {
        setExteaData(activity, detailUrl, audioAblumId, news_tittle, audioBigPlayImgUrl, xmlySongShareUrl, staue, position,true,false,"1");
    }

    /**
     * REORDER_TO_FRONT brings an existing instance of this activity forward instead of stacking a
     * new one, and that instance receives the intent in onNewIntent; this is how previous/next and
     * popup picks reuse the same screen and its lists.
     */
    private static void setExteaData(Activity activity, String detailUrl, String audioAblumId, String news_tittle,
                                     String audioBigPlayImgUrl, String xmlySongShareUrl, int staue, int position,boolean isShowListIconBtn,boolean isResetListDatas,String audioAblumSuorceFrom) {
        Intent intent = new Intent(activity, TyAudioContentActivity.class);
        intent.putExtra("id", detailUrl);
        intent.putExtra("audioAblumId", audioAblumId);
        intent.putExtra("tittle", news_tittle);
        intent.putExtra("bgImg", audioBigPlayImgUrl);
        intent.putExtra("shareUrl", xmlySongShareUrl);
        intent.putExtra("staue", staue);
        intent.putExtra("position", position);
        intent.putExtra("isShowListIconBtn",isShowListIconBtn);
        intent.putExtra("isResetListDatas",isResetListDatas);
        intent.putExtra("audioAblumSuorceFrom",audioAblumSuorceFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    /**
     * 返回：按来源决定是否显示悬浮窗，并回到主页面
     */
    public void onClick() {
        String fromSearch = (String) SPUtils.get(this, "FROM_SEARCH_ACTVITY", "");
        if (!TextUtils.isEmpty(fromSearch) && "TRUE".equals(fromSearch)) {
            startFloatMusicWindowService(TyAudioContentActivity.this, false);
        } else {
            startFloatMusicWindowService(TyAudioContentActivity.this, true);
        }
        SPUtils.put(TyAudioContentActivity.this, "FROM_SEARCH_ACTVITY", "");
        //MainActivity是否已经被启动
        if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
            MainActivity.startAction(TyAudioContentActivity.this);
        }
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    /**
     * Dispatches taps by view id; like and collect go through AppNewsDetailCollectionLikeUtils
     * with the current add flag and are stored locally.
     */
    public void onClick(View view) {
        String token = (String) SPUtils.get(this, "token", "");
        switch (view.getId()) {
            case R.id.common_title_iv_share:
            case R.id.iv_share://分享
                showSharePop();
                break;
            case R.id.iv_collect://收藏
                // The helper uses addCollectionFlag to choose add or remove; each callback sets
                // the flag to the inverse of the returned status and reruns initView, which
                // rereads the stored status and requests the detail so the icons update.
                AppNewsDetailCollectionLikeUtils.collectionNewsDetail2LocalDb(TyAudioContentActivity.this,
                        netNewsInfoEntity,addCollectionFlag,new AppNewsDetailCollectionLikeUtils.CollectionLikeViewInterface(){
                            @Override
                            public void setLikeView(boolean newsLikeStatus) {
                                TyAudioContentActivity.this.addCollectionFlag = !newsLikeStatus;
                                TyAudioContentActivity.this.initView();
                                ToastUtil.getInstance().showToast(TyAudioContentActivity.this, (String) SPUtils.get(TyAudioContentActivity.this, "msg", "收藏成功"));
                            }

                            @Override
                            public void disLikeView(boolean newsLikeStatus) {
                                TyAudioContentActivity.this.addCollectionFlag = !newsLikeStatus;
                                TyAudioContentActivity.this.initView();
                                ToastUtil.getInstance().showToast(TyAudioContentActivity.this, (String) SPUtils.get(TyAudioContentActivity.this, "msg", "取消收藏"));
                            }
                        });
                break;
            case R.id.iv_comment://评论
                showCriticalAddPop();
                break;
            // 前一首音频播放
            case R.id.iv_fast_backward:
                // Both step buttons act only when the list flag is on; they can also be made
                // unclickable by a dead end in startPreviousOrNextAudioPlay.
                if (isShowListIconBtn){
                    startPreviousOrNextAudioPlay(view,"START_PREVIOUS_AUDIO",true);
                }
                break;
            // 后一首音频播放
            case R.id.iv_fast_forward:
                if (isShowListIconBtn){
                    startPreviousOrNextAudioPlay(view,"START_NEXT_AUDIO",true);
                }
                break;
            case R.id.iv_like://喜欢
                // Mirrors the collect case with addLikeFlag; the toast text comes from the "msg"
                // preference, falling back to the built-in text.
                AppNewsDetailCollectionLikeUtils.likeNewsDetail2LocalDb(TyAudioContentActivity.this,
                        netNewsInfoEntity,addLikeFlag,new AppNewsDetailCollectionLikeUtils.CollectionLikeViewInterface(){
                            @Override
                            public void setLikeView(boolean newsLikeStatus) {
                                TyAudioContentActivity.this.addLikeFlag = !newsLikeStatus;
                                TyAudioContentActivity.this.initView();
                                ToastUtil.getInstance().showToast(TyAudioContentActivity.this, (String) SPUtils.get(TyAudioContentActivity.this, "msg", "点赞成功"));
                            }

                            @Override
                            public void disLikeView(boolean newsLikeStatus) {
                                TyAudioContentActivity.this.addLikeFlag = !newsLikeStatus;
                                TyAudioContentActivity.this.initView();
                                ToastUtil.getInstance().showToast(TyAudioContentActivity.this, (String) SPUtils.get(TyAudioContentActivity.this, "msg", "取消点赞"));
                            }
                        });
                break;
            // Passes false so an existing player list for this item toggles play/pause instead of
            // restarting from the beginning.
            case R.id.iv_pause: //播放/暂停
                startPlay(mNowPlaySource, false);
                break;
            case R.id.list_audios_more:
                openListAudiosWindow();
                break;
            case R.id.ll_tab_left:
                changeTabState(1);
                break;
            case R.id.ll_tab_right:
                changeTabState(2);
                break;
            case R.id.rl_reply:
                showCriticalAddPop();
                break;
            default:
                break;
        }
    }

    /**
     * 播放前一个/后一个音频，本地列表中没有时加载下一页数据
     **/
    private void startPreviousOrNextAudioPlay(final View view, String startPreviousOrNextAudio, boolean useLoacalDatas) {

        if (null != previousOrNextAudioList && previousOrNextAudioList.size() > 0 && useLoacalDatas) {
            boolean needLoadNextPageFlag = false;
            int avoidPosition = 0;
            // needLoadNextPageFlag is set true on every non-matching item and the loop breaks only
            // on a match, so finishing the loop without finding newId leaves it true and triggers
            // a fetch.
            for (int i = 0; i < previousOrNextAudioList.size(); i++) {
                if (!TextUtils.isEmpty(previousOrNextAudioList.get(i).getNews_id()) && newId.equals(previousOrNextAudioList.get(i).getNews_id())) {
                    if ("START_PREVIOUS_AUDIO".equals(startPreviousOrNextAudio)) {
                        /**前一个按钮**/
                        startPreviousOrNextAudioIndexTemp = i > 0 ? i - 1 : -1;
                        needLoadNextPageFlag = false;
                        avoidPosition = i;
                        break;
                    }
                    if ("START_NEXT_AUDIO".equals(startPreviousOrNextAudio)) {
                        // With the album exhausted, next from the last item gives -1; e.g. a list
                        // of 10 with the current item at index 9 ends here, otherwise index 10 is
                        // chosen and a page fetch follows.
                        if (startPreviousOrNextAudioIndexNoDatasFlag && i + 1 >= previousOrNextAudioList.size()) {
                            startPreviousOrNextAudioIndexTemp = -1;
                            needLoadNextPageFlag = false;
                        } else {
                            // The page counter already names the page after the ones already
                            // held, so the fetch asks for it; the index is still set to
                            // i+1 and is only used after the retry.
                            if (i + 1 == previousOrNextAudioList.size() && !startPreviousOrNextAudioIndexNoDatasFlag) {
                                needLoadNextPageFlag = true;
                            } else {
                                needLoadNextPageFlag = false;
                            }
                            startPreviousOrNextAudioIndexTemp = i + 1;
                        }
                        avoidPosition = i;
                        break;
                    }
                    needLoadNextPageFlag = false;
                } else {
                    needLoadNextPageFlag = true;
                }
            }
            // The recursive call with false skips the local branch and goes straight to the page
            // loader.
            if (needLoadNextPageFlag) {
                startPreviousOrNextAudioPlay(view, startPreviousOrNextAudio, false);
            } else {
                // A dead end greys out and disables only the tapped button and opens nothing.
                if (-1 == startPreviousOrNextAudioIndexTemp) {
                    if (view.getId() == R.id.iv_fast_backward) {
                        ((ImageView) view).setImageResource(R.mipmap.radio_player_icon_last_grey);
                    } else if (view.getId() == R.id.iv_fast_forward) {
                        ((ImageView) view).setImageResource(R.mipmap.radio_player_icon_next_grey);
                    }
                    view.setClickable(false);
                    return;
                }

                // Stepping forward from index 0 re-enables the previous button, and stepping back
                // from the last index re-enables next, undoing a grey-out left by an earlier dead
                // end.
                if (avoidPosition == 0 && "START_NEXT_AUDIO".equals(startPreviousOrNextAudio)) {
                    ivFastBackward.setClickable(true);
                    ivFastBackward.setImageResource(R.mipmap.radio_player_icon_last);
                } else if (avoidPosition == previousOrNextAudioList.size() - 1 && "START_PREVIOUS_AUDIO".equals(startPreviousOrNextAudio)) {
                    ivFastForward.setClickable(true);
                    ivFastForward.setImageResource(R.mipmap.radio_player_icon_next);
                }
                // Old fragments are removed and their references cleared before the relaunch, so
                // showFragment builds new ones carrying the new id and theme URL.
                if (null != commentFragment) {
                    getSupportFragmentManager().beginTransaction().remove(commentFragment).commit();
                }
                if (null != themeFragment) {
                    getSupportFragmentManager().beginTransaction().remove(themeFragment).commit();
                }
                themeFragment = null;
                commentFragment = null;
                // Cleared so the popup, when opened next, shows the list already gathered instead
                // of refreshing from the network.
                needRequireDataByNetFlage = false;
                // Staue 1 makes the new item start playing once its detail loads; the
                // eight-argument overload keeps the gathered album list.
                startAction(TyAudioContentActivity.this, previousOrNextAudioList.get(startPreviousOrNextAudioIndexTemp).getNews_id(),
                        mAudioAblumId, previousOrNextAudioList.get(startPreviousOrNextAudioIndexTemp).getNews_title(),
                        previousOrNextAudioList.get(startPreviousOrNextAudioIndexTemp).getNews_thumb(),
                        previousOrNextAudioList.get(startPreviousOrNextAudioIndexTemp).getShareurl(), 1, position);
            }
        } else {
            loadNeDatastBystartPreviousOrNextAudioPlay(view, startPreviousOrNextAudio);

        }
    }

    /**
     * 载入专辑音频数据后继续播放前一个/后一个
     *
     * @param view
     * @param startPreviousOrNextAudio
     */
    private void loadNeDatastBystartPreviousOrNextAudioPlay(final View view, final String startPreviousOrNextAudio) {
        if (TextUtils.isEmpty(mAudioAblumId)) {
            stopLoading(loadedTip2);
            ToastUtil.getInstance().showToast(this, "获取数据失败");
            return;
        }
        Api.getInstance(this).getAlbumAudioInfoList(new Subscriber<List<NewsInfo.ListEntity>>() {
            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip2);
                ToastUtil.getInstance().showToast(TyAudioContentActivity.this, "获取数据失败");
            }

            @Override
            public void onNext(List<NewsInfo.ListEntity> entity) {
                stopLoading(loadedTip2);
                if (null != entity) {
                    // A non-empty page clears the exhausted mark, advances the page counter, drops
                    // items already held (removeAll matches by the items' equals), appends the
                    // rest, mirrors the list into dataList and retries the step on local data.
                    if (entity.size() > 0) {
                        startPreviousOrNextAudioIndexNoDatasFlag = false;
                        startPreviousOrNextAudioPage++;
                        if (previousOrNextAudioList.size() > 0) {
                            entity.removeAll(previousOrNextAudioList);
                        }
                        previousOrNextAudioList.addAll(entity);
                        replaceAll(dataList, previousOrNextAudioList);
                        startPreviousOrNextAudioPlay(view, startPreviousOrNextAudio, true);
                    } else {
                        // An empty or null page marks the album exhausted and disables the tapped
                        // step button, leaving the current item playing.
                        startPreviousOrNextAudioIndexNoDatasFlag = true;
                        if (view.getId() == R.id.iv_fast_backward) {
                            ((ImageView) view).setImageResource(R.mipmap.radio_player_icon_last_grey);
                            ivFastBackward.setClickable(false);
                        } else if (view.getId() == R.id.iv_fast_forward) {
                            ((ImageView) view).setImageResource(R.mipmap.radio_player_icon_next_grey);
                            ivFastForward.setClickable(false);
                        }
                    }
                } else {
                    startPreviousOrNextAudioIndexNoDatasFlag = true;
                    if (view.getId() == R.id.iv_fast_backward) {
                        ((ImageView) view).setImageResource(R.mipmap.radio_player_icon_last_grey);
                        ivFastBackward.setClickable(false);
                    } else if (view.getId() == R.id.iv_fast_forward) {
                        ((ImageView) view).setImageResource(R.mipmap.radio_player_icon_next_grey);
                        ivFastForward.setClickable(false);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        }, mAudioAblumId, startPreviousOrNextAudioPage);
    }

    /**
     * Copies list into targetList and raises listPage to at least the previous/next page counter,
     * so the popup's next load continues after pages already fetched, e.g. listPage 1 with counter
     * 3 gives listPage 3.
     */
    public void replaceAll(List<NewsInfo.ListEntity> targetList, List<NewsInfo.ListEntity> list) {
        if (targetList.size() > 0) {
            targetList.clear();
        }
        targetList.addAll(list);
        listPage = listPage < startPreviousOrNextAudioPage ? startPreviousOrNextAudioPage : listPage;
    }

    /**
     * The reverse of replaceAll: after a popup load the previous/next list takes the adapter's
     * items and its page counter is raised to listPage, e.g. counter 2 with listPage 4 gives
     * counter 4.
     */
    public void replaceAllList2StartPreviousOrNextAudios(List<NewsInfo.ListEntity> targetList, List<NewsInfo.ListEntity> list) {
        if (targetList.size() > 0) {
            targetList.clear();
        }
        targetList.addAll(list);
        startPreviousOrNextAudioPage = startPreviousOrNextAudioPage <= listPage ? listPage : startPreviousOrNextAudioPage;
    }

    /**
     * Builds a modal popup anchored above viewBottom5, as wide as the screen and as tall as the
     * screen minus 150 dp, closing on an outside touch but not on an inside one.
     */
    private void openListAudiosWindow() {
        SPUtils.put(AppApplication.getAppContext(), "closeFloatWindowServiceFlag", false);
        DisplayMetrics outMetrics = TyAudioContentActivity.this.getResources().getDisplayMetrics();
        int woDisplayMetricsWidth = outMetrics.widthPixels;
        int woDisplayMetricsHeight = outMetrics.heightPixels;
        int contentViewH = woDisplayMetricsHeight - DisplayUtil.dip2px(TyAudioContentActivity.this, 150);
        tooltip = new SimpleTooltip.Builder(this)
                .anchorView(viewBottom5)
                .text("")
                .showArrow(false)
                .contentView(R.layout.view_audio_content_list_layout, R.id.tv_total_audio_num)
                .gravity(Gravity.TOP)
                .setWidth(woDisplayMetricsWidth)
                .setHeight(contentViewH)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .transparentOverlay(false)
                .highlightShape(2)
                .overlayOffset(0)
                .focusable(true)
                .build();

        loadedTip2 = (LoadingTip) tooltip.findViewById(R.id.loadedTip2);
        recyclerView = (SwipeRecyclerView) tooltip.findViewById(R.id.rv_content);
        loadedTip2.setBackgroud(getResources().getColor(R.color.bg_white));
        tooltip.show();
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.colorAccent, android.R.color.holo_blue_bright,
                R.color.colorPrimaryDark, android.R.color.holo_orange_dark,
                android.R.color.holo_red_dark, android.R.color.holo_purple);
        // The adapter is given dataList itself, so appends to dataList show after
        // notifyDataSetChanged without handing over a new list.
        normalAudioNewListAdapter = new NormalAudioNewListAdapter(this, dataList, false, false);

        LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(mRecyclerViewLayoutManager);
        recyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(normalAudioNewListAdapter);

        ImageView close_popw = ((ImageView) tooltip.findViewById(R.id.close_popw));
        close_popw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSimpleTooltipWindow();
            }
        });
        // When listPage lies between 2 and the previous/next counter it is raised to the counter
        // and held items stay; otherwise loading restarts at page 1 with dataList emptied, e.g.
        // listPage 2 with counter 3 gives 3, listPage 1 gives 1.
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                if (normalAudioNewListAdapter != null) {
                    normalAudioNewListAdapter.getPageBean().setRefresh(true);
                }
                if (listPage <= startPreviousOrNextAudioPage && listPage > 1) {
                    listPage = listPage < startPreviousOrNextAudioPage ? startPreviousOrNextAudioPage : listPage;
                } else {
                    listPage = 1;
                    if (!CollectionUtils.isNullOrEmpty(dataList)) {
                        dataList.clear();
                    }
                }

                recyclerView.setRefreshEnable(false);
                // With network loading requested but items already held, those items are shown and
                // marked without a request; otherwise page listPage is fetched.
                if (needRequireDataByNetFlage && !CollectionUtils.isNullOrEmpty(dataList) && dataList.size() > 0) {
                    ((TextView) tooltip.findViewById(R.id.tv_total_audio_num)).setText("共" + dataList.size() + "集");
                    selectPositionChangeColor(newId);
                    recyclerView.setRefreshEnable(false);
                    recyclerView.setLoadMoreEnable(true);
                    recyclerView.complete();
                    normalAudioNewListAdapter.notifyDataSetChanged();
                } else {
                    loadOpenListAudiosDataByNet(listPage);
                }
            }

            @Override
            public void onLoadMore() {
                normalAudioNewListAdapter.getPageBean().setRefresh(false);
                if (recyclerView == null || recyclerView.getLoadMoreFooterView() == null ||
                        !(recyclerView.getLoadMoreFooterView() instanceof BaseFooterView)
                        || !recyclerView.getLoadMoreEnable()) {
                    return;
                }
                recyclerView.setLoadMoreEnable(true);
                loadOpenListAudiosDataByNet(listPage);

            }

        });
        normalAudioNewListAdapter.setOnItemAudioViewClick(new NormalAudioNewListAdapter.OnItemAudioViewClick() {
            @Override
            public void onItemAudioViewClick(ViewHolderHelper helper, View view, NewsInfo.ListEntity itemEntity, int position) {
                // Tapping the item already shown does nothing and leaves the popup open.
                if(itemEntity.getNews_id().equals(newId)){
                    return;
                }
                // Entries with an ad address open in WebActivity with title, image and share link,
                // leaving the current audio as it is.
                if (!TextUtils.isEmpty(itemEntity.getAdurl())){
                    Intent intent2WebActivity = new Intent(TyAudioContentActivity.this, WebActivity.class);
                    intent2WebActivity.putExtra("url", itemEntity.getAdurl());
                    intent2WebActivity.putExtra("title", itemEntity.getNews_title());
                    intent2WebActivity.putExtra("image", itemEntity.getNews_thumb());
                    intent2WebActivity.putExtra("shar_url", itemEntity.getShareurl());
                    startActivity(intent2WebActivity);
                    overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
                }else {
                    // The same fragment reset as the previous/next path, but the ten-argument
                    // startAction resets the album list because it passes isResetListDatas true.
                    if (null != commentFragment) {
                        getSupportFragmentManager().beginTransaction().remove(commentFragment).commit();
                    }
                    if (null != themeFragment) {
                        getSupportFragmentManager().beginTransaction().remove(themeFragment).commit();
                    }
                    themeFragment = null;
                    commentFragment = null;
                    needRequireDataByNetFlage = false;
                    startAction(TyAudioContentActivity.this, itemEntity.getNews_id(),
                            mAudioAblumId, itemEntity.getNews_title(),
                            itemEntity.getNews_thumb(),
                            itemEntity.getShareurl(), 1, position,true,mAudioAblumSuorceFrom);
                }

                // Both kinds of entry close the popup, which also releases its view references.
                closeSimpleTooltipWindow();

            }

            @Override
            public void onItemAudioPlayIconClick(ViewHolderHelper helper, View view, NewsInfo.ListEntity itemEntity, int item_position) {

            }
        });

        TextView tv_total_audio_num = ((TextView) tooltip.findViewById(R.id.tv_total_audio_num));
        // With the list already held and no network load requested, the count and highlight are
        // shown at once.
        if (!needRequireDataByNetFlage && !CollectionUtils.isNullOrEmpty(dataList) && dataList.size() > 0) {
            tv_total_audio_num.setText("共" + dataList.size() + "集");
            selectPositionChangeColor(newId);
        }
        recyclerView.setRefreshing(needRequireDataByNetFlage);
    }

    /**
     * Dismisses the popup if showing and clears the adapter, list, tip and popup references;
     * loadOpenListAudiosDataByNet checks recyclerView for null because its response can arrive
     * after this.
     */
    final void closeSimpleTooltipWindow() {
        if (null != tooltip && tooltip.isShowing()) {
            tooltip.dismiss();
        }
        normalAudioNewListAdapter = null;
        recyclerView = null;
        loadedTip2 = null;
        tooltip = null;
    }

    /**
     * Used by the popup tip's reload: switches the adapter to refresh mode and loads again from
     * page 1.
     */
    private void onRefreshFun() {
        if (normalAudioNewListAdapter != null) {
            normalAudioNewListAdapter.getPageBean().setRefresh(true);
        }
        listPage = 1;
        loadOpenListAudiosDataByNet(listPage);
    }

    /**
     * 获取专辑音频列表数据
     *
     * @param page
     */
    private void loadOpenListAudiosDataByNet(final int page) {

        // With no album id the popup shows the empty tip and makes no request.
        if (TextUtils.isEmpty(mAudioAblumId)) {
            stopLoading(loadedTip2);
            showErrorTipRecyclerView(LoadingTip.LoadStatus.empty, "还没有数据哦~");
            return;
        }
        Api.getInstance(this).getAlbumAudioInfoList(new Subscriber<List<NewsInfo.ListEntity>>() {
            @Override
            public void onError(Throwable e) {

                stopLoading(loadedTip2);
                showErrorTipRecyclerView(LoadingTip.LoadStatus.error, "");
            }

            @Override
            public void onNext(List<NewsInfo.ListEntity> entity) {

                stopLoading(loadedTip2);
                if (null != entity && null != recyclerView) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // In refresh mode with items already held, listPage is first raised to perPage
                    // and duplicates are removed before appending; the page counter then advances
                    // by one.
                    if (normalAudioNewListAdapter.getPageBean().isRefresh()) {
                        recyclerView.setRefreshEnable(false);
                        recyclerView.setLoadMoreEnable(true);
                        recyclerView.complete();
                        if (!CollectionUtils.isNullOrEmpty(dataList) && dataList.size() > 0) {
                            TyAudioContentActivity.this.listPage = perPage > TyAudioContentActivity.this.listPage ? perPage : TyAudioContentActivity.this.listPage;
                            entity.removeAll(dataList);
                        }
                        dataList.addAll(entity);
                        normalAudioNewListAdapter.notifyDataSetChanged();
                        TyAudioContentActivity.this.listPage++;
                    } else {
                        // In append mode an empty page shows the "no more" footer and leaves
                        // listPage unchanged; a non-empty page appends new items and advances it.
                        if (entity.size() > 0) {
                            recyclerView.stopLoadingMore();
                            entity.removeAll(dataList);
                            dataList.addAll(entity);
                            normalAudioNewListAdapter.notifyDataSetChanged();
                            TyAudioContentActivity.this.listPage++;
                        } else {
                            recyclerView.onNoMore("没有更多了...");
                        }
                    }
                    // perPage records the page counter after this load, so the next refresh with
                    // held items cannot step back.
                    perPage = TyAudioContentActivity.this.listPage;
                    selectPositionChangeColor(newId);
                    final TextView tv_total_audio_num = ((TextView) tooltip.findViewById(R.id.tv_total_audio_num));
                    if (null != tooltip) {
                        tv_total_audio_num.setText("共" + normalAudioNewListAdapter.getAll().size() + "集");
                    }
                    // An adapter still empty after the load switches to the empty tip and shows a
                    // count of 0.
                    if (normalAudioNewListAdapter.getSize() == 0) {
                        showErrorTipRecyclerView(LoadingTip.LoadStatus.empty, "还没有数据哦~");
                        tv_total_audio_num.setText("共0集");
                    }
                    /**同步上一个/下一个播放用的列表**/
                    replaceAllList2StartPreviousOrNextAudios(previousOrNextAudioList, TyAudioContentActivity.this.normalAudioNewListAdapter.getAll());
                } else {
                    // A null result or a closed popup lands here; with the popup closed loadedTip2
                    // is null, so the error helper does nothing.
                    showErrorTipRecyclerView(LoadingTip.LoadStatus.empty, "还没有数据哦~");
                }
            }

            @Override
            public void onCompleted() {

            }
        }, mAudioAblumId, page);

    }

    /**
     * Offline state overrides any requested status with the error state and the network message;
     * its reload listener reloads from page 1, and the whole method does nothing while the popup
     * is closed.
     */
    public void showErrorTipRecyclerView(LoadingTip.LoadStatus status, String tips) {
        if (!NetWorkUtils.isNetConnected(this)) {
            status = LoadingTip.LoadStatus.error;
            tips = "网络出错啦，请点击屏幕重新加载";
        }
        if (null != loadedTip2) {
            loadedTip2.setLoadingTip(status);
            recyclerView.setVisibility(View.GONE);
            if (status == LoadingTip.LoadStatus.empty) {
                // The empty state hides the earth image inside the tip.
                loadedTip2.findViewById(R.id.im_earth).setVisibility(View.GONE);
            }
            loadedTip2.setTips(tips);
            loadedTip2.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    showLoading(loadedTip2);
                    onRefreshFun();
                }
            });
        }
    }


    /**
     * 显示分享页面
     */
    private void showSharePop() {
        image = image == null ? new UMImage(this, R.drawable.sahreogo) : image;
        UMengShareUtils.showSharePop(this, product_name, desc,
                share_url, image, findViewById(R.id.activity_audio_content_new), umShareListener);

    }

    /**
     * Builds a full-width dialog placed at the bottom (y set to the screen height) that resizes
     * with the soft keyboard; send ignores text that is empty after trimming.
     */
    private void showCriticalAddPop() {
        View popwin_critical_add = LayoutInflater.from(this).inflate(R.layout.popwin_critical_add, null);

        dialog = new Dialog(this, R.style.Dialogs);
        dialog.setContentView(popwin_critical_add);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = getWindowManager().getDefaultDisplay().getHeight();
        dialog.onWindowAttributesChanged(layoutParams);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText et_search = (EditText) popwin_critical_add.findViewById(R.id.et_search);
        popwin_critical_add.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String com = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(com)) {
                    ToastUtil.getInstance().showToast(TyAudioContentActivity.this, "请输入评论内容");
                    return;
                }

                comment(com);

            }
        });

        dialog.show();
    }

    /**
     * On a non-null response the dialog closes and the local comment count rises by one, e.g. 4
     * becomes 5 shown at once; a failure only shows a toast and leaves the dialog open.
     */
    final void comment(String com) {
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).comment(new Subscriber<AddComemntInfo>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(TyAudioContentActivity.this, "评论失败");
            }

            @Override
            public void onNext(AddComemntInfo entity) {
                if (null != entity) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    //评论成功后通知刷新评论列表
                    RxBus.getInstance().post("COMMENT_SUCCESS", new ComentEvent(entity.getComment_info()));
                    commentCount += 1;
                    tvCommentNum.setText("" + commentCount);
                    ToastUtil.getInstance().showToast(TyAudioContentActivity.this, (String) SPUtils.get(TyAudioContentActivity.this, "msg", "评论成功"));
                }
            }

            @Override
            public void onCompleted() {

            }
        }, token, newId, com);
    }

    /**
     * Tab 1 selects the left (theme) tab, any other value the right (comment) tab; the selected
     * label gets size 19 and a visible red underline, the other size 17 and a hidden underline.
     */
    private void changeTabState(int i) {
        if (i == 1) {
            tvTabLeft.setTextColor(getResources().getColor(R.color.tab_audio_selected_color));
            tvTabLeft.setTextSize(19);
            tvTabLeftLine.setBackgroundResource(R.mipmap.radio_theme_icon_red);
            tvTabLeftLine.setVisibility(View.VISIBLE);
            tvTabRight.setTextColor(getResources().getColor(R.color.tab_audio_unselect_color));
            tvTabRight.setTextSize(17);
            tvTabRightLine.setBackgroundColor(getResources().getColor(R.color.tab_audio_unselect_color));
            tvTabRightLine.setVisibility(View.INVISIBLE);
            showFragment(i);
        } else {
            tvTabLeft.setTextColor(getResources().getColor(R.color.tab_audio_unselect_color));
            tvTabLeft.setTextSize(17);
            tvTabLeftLine.setBackgroundColor(getResources().getColor(R.color.tab_audio_unselect_color));
            tvTabLeftLine.setVisibility(View.INVISIBLE);
            tvTabRight.setTextColor(getResources().getColor(R.color.tab_audio_selected_color));
            tvTabRight.setTextSize(19);
            tvTabRightLine.setBackgroundResource(R.mipmap.radio_theme_icon_red);
            tvTabRightLine.setVisibility(View.VISIBLE);
            showFragment(i);
        }

    }

    /**
     * Adds any missing fragment to the same container in this transaction, hides both and shows
     * the chosen one; after the first call both exist, so later switches are only hide and show.
     */
    private void showFragment(int i) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Log.d("-showFragment--", "=====tabNum===" + i + "====themeFragment======" + themeFragment + "=======commentFragment=========" + commentFragment);
        if (null == themeFragment) {
            themeFragment = new ThemeFragment();
            Bundle bundle0 = new Bundle();
            bundle0.putSerializable("url", contentUrl);
            themeFragment.setArguments(bundle0);
            ft.add(R.id.fl_fragment, themeFragment);
        }
        if (null == commentFragment) {
            commentFragment = new CommentFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("id", newId);
            commentFragment.setArguments(bundle2);
            ft.add(R.id.fl_fragment, commentFragment);
        }
        ft.hide(themeFragment);
        ft.hide(commentFragment);
        if (i == 1) {
            ft.hide(commentFragment);
            ft.show(themeFragment);
        } else {
            ft.hide(themeFragment);
            ft.show(commentFragment);
        }
        ft.commit();
    }

    /**
     * Requests the detail with the stored token (empty when logged out); success fills the screen
     * through setData2ViewShow and failure shows the error tip with a reload action.
     */
    private void getNewsDetail() {
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).getNewsDetail(new Subscriber<NewsDetailInfo>() {
            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(NewsDetailInfo entity) {
                stopLoading(loadedTip);
                if (entity != null) {
                    setData2ViewShow(entity);
                }
            }

            @Override
            public void onCompleted() {

            }
        }, token, newId);
    }

    private void setData2ViewShow(NewsDetailInfo entity) {
        String isComment = entity.getNews_info().getIs_ping();
        // The comment UI is gone when the resource integer share_bottom_module_comment_status is
        // 2; otherwise it is visible when is_ping is "1" and invisible, keeping its space, for any
        // other value.
        boolean isCommentFlag = "1".equals(isComment)?true:false;
        rlCommentIconParentPart.setVisibility((2 == getResources().getInteger(R.integer.share_bottom_module_comment_status)) ? View.GONE:isCommentFlag? View.VISIBLE : View.INVISIBLE);
        rlCommentIntutPart.setVisibility((2 == getResources().getInteger(R.integer.share_bottom_module_comment_status)) ? View.GONE:isCommentFlag? View.VISIBLE : View.INVISIBLE);

        // Marks the item as read in preferences under "isRead" plus its id.
        SPUtils.put(mContext, "isRead" + newId, true);
        image = new UMImage(this, entity.getNews_info().getNews_thumb());
        product_name = entity.getNews_info().getNews_title();
        netNewsInfoEntity.setNews_title(product_name);
        if (!TextUtils.isEmpty(entity.getNews_info().getNews_info())) {
            desc = entity.getNews_info().getNews_info();
        } else {
            desc = entity.getNews_info().getNews_title();
        }

        // Set before changeTabState(1) below, because showFragment reads it when it creates the
        // theme fragment.
        contentUrl = entity.getNews_url();

        // If the player is on another item the icon is reset to play, since that item's state does
        // not apply here.
        if (mPlayerPresenter != null && !mPlayerPresenter.getEntity().id.equals(newId)) {
            changePlayIconByXmPlayer(0);
        }
        // The add time must parse as a number; a non-numeric value makes Long.valueOf throw.
        audioCreateTime.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHM,
                Long.valueOf(entity.getNews_info().getNews_addtime())));
        changeTabState(1);
        tvTotalTime.setText(TimeUtil.formatData("mm:ss", Long.valueOf(entity.getNews_info().getPlaytime())));
        commonTitle.setText(entity.getNews_info().getNews_title());
        commonTitle.setVisibility(View.VISIBLE);
        tvName.setText(entity.getNews_info().getNews_title());
        // Position is copied from the player's entity, which may belong to another item; the id
        // and source below are this item's.
        audioEntity.curPos = mPlayerPresenter.getEntity().curPos;
        audioEntity.id = entity.getNews_info().getNews_id();
        audioEntity.source = entity.getNews_info().getPlayurl();
        audioEntity.mediumTitle = entity.getNews_info().getNews_title();
        // playtime is in seconds (formatData takes seconds; compare total / 1000 in
        // onProgressChange). A playtime of 125 gives
        // 125*1000 = 125000 ms.
        audioEntity.duration = (int) (Long.valueOf(entity.getNews_info().getPlaytime()) * 1000);
        audioEntity.audioBgImg = entity.getNews_info().getNews_thumb();
        // The bar's maximum is in milliseconds, e.g. playtime 125 gives 125000, matching the
        // duration above.
        progress.setMax((int) (Long.valueOf(entity.getNews_info().getPlaytime()) * 1000));
        progress.setProgress(0);
        progress.setSecondaryProgress(0);
        tvCurrentTime.setText("00:00");
        audioEntity.curState = 700;

        mNowPlaySource = entity.getNews_info();

        // Progress is restored only when the player has a nonzero position, is on this same id,
        // its entity came from "audioPlay", and it is started or paused; e.g. a paused position of
        // 65000 ms shows 01:05.
        if (mPlayerPresenter != null && mPlayerPresenter.getPlayCurrPositon() != 0 && mPlayerPresenter.getEntity().id.equals(newId)
                && "audioPlay".equals(mPlayerPresenter.getEntity().mediumFrom) && (mPlayerPresenter.getPlayerStatus() == PlayerPresenter.STATUS_STARTED || mPlayerPresenter.getPlayerStatus() == PlayerPresenter.STATUS_PAUSED)) {
            //同一个音频正在播放或暂停，恢复进度显示
            tvCurrentTime.setText(TimeUtil.formatData("mm:ss", mPlayerPresenter.getPlayCurrPositon() / 1000));
            progress.setMax((int) (Long.valueOf(entity.getNews_info().getPlaytime()) * 1000));
            progress.setProgress(mPlayerPresenter.getPlayCurrPositon());
            progress.setSecondaryProgress(mPlayerPresenter.getPlayCurrPositon());
            audioEntity.curState = mPlayerPresenter.getEntity().curState;

        } else {
            progress.setMax((int) (Long.valueOf(entity.getNews_info().getPlaytime()) * 1000));
            progress.setProgress(0);
            progress.setSecondaryProgress(0);
            tvCurrentTime.setText("00:00");
            audioEntity.curState = 700;
            // Any other case shows a fresh start with breakpoint resume off, and only a launch
            // with staue 1 starts playback automatically.
            mPlayerPresenter.setBreakpointResume(false);
            if (staue == 1) {
                startPlay(mNowPlaySource, true);
            }
        }
        if (!TextUtils.isEmpty(entity.getNews_info().getShareurl())) {
            share_url = entity.getNews_info().getShareurl();
        }
        // A false add flag means the item is already liked or collected, so the filled icon is
        // shown.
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
        // A count of "0" shows as empty text; commentCount is parsed from the same string with
        // empty as 0, and a non-numeric value makes Integer.valueOf throw.
        if ("0".equals(entity.getComm_count())) {
            tvCommentNum.setText("");
        } else {
            tvCommentNum.setText(entity.getComm_count());
        }
        commentCount = !TextUtils.isEmpty(entity.getComm_count()) ? Integer.valueOf(entity.getComm_count()) : 0;

        if (!StringUtils.isBlank(entity.getLike_count()) && !entity.getLike_count().equals("0")) {
            tvLikeNum.setText(entity.getLike_count());
        } else {
            tvLikeNum.setText("");
        }
        // Blank like counts parse as 0; the label shows empty text for "0" so that no zero is
        // displayed.
        likeCount = Integer.valueOf(!StringUtils.isBlank(entity.getLike_count()) ? entity.getLike_count() : "0");

        // The reading score toast needs both the score system and the score toast switches on, and
        // a non-empty score in the response.
        if (AppConstant.AppConfigInfo.USE_SCORE_SYS_FLAG && AppConstant.SHOW_SCORE_TOAST) {
            if (!"".equals(entity.getRead_news_score()) && entity.getRead_news_score() != null) {
                ToastUtil.getInstance().showToast(this, entity.getRead_news_score());
            }
        }
    }


    /**
     * Switches the main tip to the error state; its reload action requests the detail again for
     * the current newId.
     */
    public void showErrorTip() {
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
     * Network removal of a collection; on a non-null result it resets the icon and posts the same
     * COLLECT_SUCCESS event as collect, so listeners refresh after both adding and removing.
     */
    private void cancleCollect() {
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).cancleCollect(new Subscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(TyAudioContentActivity.this, "取消收藏失败");
            }

            @Override
            public void onNext(Object entity) {
                if (null != entity) {
                    isCollect = false;
                    ivCollect.setImageResource(R.mipmap.icon_save);
                    ToastUtil.getInstance().showToast(TyAudioContentActivity.this, (String) SPUtils.get(TyAudioContentActivity.this, "msg", "取消收藏"));
                    //RxBus收藏信息
                    RxBus.getInstance().post("COLLECT_SUCCESS", new Event("COLLECT_SUCCESS"));
                }
            }

            @Override
            public void onCompleted() {

            }
        }, token, newId);
    }

    /**
     * 收藏
     */
    private void collect() {
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).collect(new Subscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(TyAudioContentActivity.this, "收藏失败");
            }

            @Override
            public void onNext(Object entity) {
                if (null != entity) {
                    isCollect = true;
                    ivCollect.setImageResource(R.mipmap.icon_save_click);
                    ivCollect.startAnimation(scaleAnimation);
                    ToastUtil.getInstance().showToast(TyAudioContentActivity.this, (String) SPUtils.get(TyAudioContentActivity.this, "msg", "收藏成功"));
                    RxBus.getInstance().post("COLLECT_SUCCESS", new Event("COLLECT_SUCCESS"));
                }
            }

            @Override
            public void onCompleted() {

            }
        }, token, newId);
    }

    /**
     * Disables ivLike while the request runs; a non-null result re-enables it, adds one to
     * likeCount and shows it, e.g. 7 becomes 8.
     */
    private void newsLike() {
        ivLike.setEnabled(false);
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).newsLike(new Subscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(TyAudioContentActivity.this, "点赞失败");
            }

            @Override
            public void onNext(Object entity) {
                if (null != entity) {
                    isLike = true;
                    ivLike.setImageResource(R.mipmap.icon_likes_click);
                    ivLike.startAnimation(scaleAnimation);
                    likeCount += 1;
                    tvLikeNum.setText("" + likeCount);
                    ToastUtil.getInstance().showToast(TyAudioContentActivity.this, (String) SPUtils.get(TyAudioContentActivity.this, "msg", "点赞成功"));
                    ivLike.setEnabled(true);
                }
            }

            @Override
            public void onCompleted() {

            }
        }, token, newId);
    }

    /**
     * Subtracts one from likeCount on a non-null result and shows empty text when it reaches zero,
     * e.g. 1 becomes blank and 5 becomes 4.
     */
    private void cancleNewsLike() {
        ivLike.setEnabled(false);
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).cancleNewsLike(new Subscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(TyAudioContentActivity.this, "点赞失败");
            }

            @Override
            public void onNext(Object entity) {
                if (null != entity) {
                    isLike = false;
                    ivLike.setImageResource(R.mipmap.icon_like);
                    likeCount -= 1;
                    if (likeCount == 0) {
                        likeCount = 0;
                        tvLikeNum.setText("");
                    } else {
                        tvLikeNum.setText("" + likeCount);
                    }
                    ToastUtil.getInstance().showToast(TyAudioContentActivity.this, (String) SPUtils.get(TyAudioContentActivity.this, "msg", "取消点赞"));
                    ivLike.setEnabled(true);
                }
            }

            @Override
            public void onCompleted() {

            }
        }, token, newId);
    }


    /**
     * Share outcome handler: success reports the share to the server through shareSuccess, while
     * error and cancel only log and show a long toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.loge("分享成功");
            /**分享成功**/
            shareSuccess();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.loge("分享失败：" + throwable.toString());
            Toast.makeText(TyAudioContentActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.loge("分享取消");
            Toast.makeText(TyAudioContentActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Reports a share of newId with the stored token; a non-null result shows the "msg" text, and
     * an error hides the global loading dialog.
     */
    private void shareSuccess() {
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).share(new Subscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                LoadingDialogShow.hideLoading();
            }

            @Override
            public void onNext(Object entity) {
                if (null != entity) {
                    ToastUtil.getInstance().showToast(TyAudioContentActivity.this, (String) SPUtils.get(TyAudioContentActivity.this, "msg", "分享成功"));
                }
            }

            @Override
            public void onCompleted() {

            }
        }, token, newId);
    }


    /**
     * Releases the share API and unregisters this callback before clearing mPlayerPresenter, so
     * the shared player stops calling into the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (mPlayerPresenter != null) {
            mPlayerPresenter.unRegisterViewCallback(this);
            mPlayerPresenter = null;
        }
    }

    /**
     * Forwards results to the share API so it can finish share flows that return through an
     * activity result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Calls the two lifecycle aspect hooks itself, then handles back like onClick: a "TRUE" search
     * marker passes false to startFloatMusicWindowService, the marker is cleared, MainActivity is
     * started if absent, and the screen slides out.
     */
    @Override
    public void onBackPressed() {
        AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
        MyBaseActivityLifecycleCallbacksAspect.aspectOf().afterOnBackPressedMethodCalled();
        String fromSearch = (String) SPUtils.get(this, "FROM_SEARCH_ACTVITY", "");
        if (!TextUtils.isEmpty(fromSearch) && "TRUE".equals(fromSearch)) {
            startFloatMusicWindowService(TyAudioContentActivity.this, false);
        } else {
            startFloatMusicWindowService(TyAudioContentActivity.this, true);
        }
        SPUtils.put(this, "FROM_SEARCH_ACTVITY", "");
        //MainActivity是否已经被启动
        if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
            MainActivity.startAction(this);
        }
        finish();
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    /**
     * Decides whether leaving shows or stops the floating window; it does nothing while
     * stop2hideFloatMusicWinFlag is set, and searchFlag becomes the window's show flag.
     */
    private void startFloatMusicWindowService(Context mContext, boolean searchFlag) {
        if (!stop2hideFloatMusicWinFlag) {
            // This branch covers an item never started here (curState 700 and the label still
            // "00:00"); it compares the cached "audio" entry with this item and with a live radio
            // stream that may be playing.
            if (audioEntity.curState == 700 && !TextUtils.isEmpty(tvCurrentTime.getText()) && "00:00".equals(tvCurrentTime.getText())) {
                AudioEntity audio = (AudioEntity) ACache.get(TyAudioContentActivity.this).getAsObject("audio");
                boolean stop2hideWindowFlag = (boolean) SPUtils.get(TyAudioContentActivity.this, "stop2hideWindowFlag", false);
                AudioEntity liveRadio = (AudioEntity) ACache.get(TyAudioContentActivity.this).getAsObject("liveRadio");
                // Without a cached audio entry or id, nothing is started or stopped.
                if (audio != null && !TextUtils.isEmpty(audio.id)) {
//                        是否为同一个id & 是否存在直播流
                    if (!(audioEntity.id.equals(audio.id)) || (liveRadio != null && !TextUtils.isEmpty(liveRadio.id) && "LiveRadio".equals(liveRadio.mediumFrom) && LivePlayerPresenter.getPlayerPresenter().getLiveRadioPlayingState())) {
                        //非同一个id，或存在直播流且正在播
                        if (stop2hideWindowFlag) {
                            return;
                        }
                        Intent intent = new Intent(mContext, FloatMusicService.class);
                        intent.putExtra("IS_FLOAT_WINDOWN_SHOW_FLAG", searchFlag ? true : false);
                        intent.putExtra("IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG", "Y");
                        // A cached audio in state 300 while the live stream plays sends the live
                        // radio entity to the window; otherwise the cached audio entry is sent.
                        if (audio.curState == 300 && liveRadio != null && !TextUtils.isEmpty(liveRadio.id) && "LiveRadio".equals(liveRadio.mediumFrom) && LivePlayerPresenter.getPlayerPresenter().getLiveRadioPlayingState()) {
                            intent.putExtra(AudioEntity.class.getName(), liveRadio);
                        } else {
                            intent.putExtra(AudioEntity.class.getName(), audio);
                        }
                        startService(intent);
                    } else {
//                            同一个id,停掉悬浮窗
                        if (AppStatusUtils.isServiceRunning(TyAudioContentActivity.this, "gzrb.gzdis.gov.service.FloatMusicService")) {
                            Intent intent = new Intent(AppApplication.getAppContext(), FloatMusicService.class);
                            stopService(intent);
                        }
                    }
                }
            } else {
                // Otherwise, a paused, stopped or completed "audioPlay" player stops the service
                // if it runs; in any other case the window is started with this screen's
                // audioEntity.
                if ((mPlayerPresenter.getPlayerStatus() == PlayerPresenter.STATUS_PAUSED || mPlayerPresenter.getPlayerStatus() == PlayerPresenter.STATUS_STOPPED
                        || mPlayerPresenter.getPlayerStatus() == PlayerPresenter.STATUS_COMPLETED)
                        && "audioPlay".equals(mPlayerPresenter.getEntity().mediumFrom)) {
                    if (AppStatusUtils.isServiceRunning(TyAudioContentActivity.this, "gzrb.gzdis.gov.service.FloatMusicService")) {
                        Intent intent = new Intent(AppApplication.getAppContext(), FloatMusicService.class);
                        stopService(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, FloatMusicService.class);
                    intent.putExtra("IS_FLOAT_WINDOWN_SHOW_FLAG", searchFlag ? true : false);
                    intent.putExtra("IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG", "Y");
                    intent.putExtra(AudioEntity.class.getName(), audioEntity);
                    startService(intent);
                }
            }
        }
    }

    /**
     * Created on the thread that builds the activity, the main thread, so posted runnables run
     * there.
     */
    private Handler handler_post = new Handler();

    /**
     * Starts a thread whose only work is to post initeMdiaPlayStatus with the given status back
     * onto handler_post's thread.
     */
    public void handlerPostSpeakPlayStatus(final int status) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler_post.post(new Runnable() {
                    @Override
                    public void run() {
                        initeMdiaPlayStatus(status);
                    }
                });
            }
        }).start();
    }

    private void initeMdiaPlayStatus(int staue) {
    }

    /**
     * 选中列表中当前播放的音频，必要时滚动到该位置
     */
    public void selectPositionChangeColor(String newsId) {
        int SelectedPosition = -1;
        if (!TextUtils.isEmpty(newsId)) {
            if (null != normalAudioNewListAdapter.getAll()) {
                for (int i = 0; i < normalAudioNewListAdapter.getAll().size(); i++) {
                    if (((NewsInfo.ListEntity) normalAudioNewListAdapter.getAll().get(i)).getNews_id().equals(newsId)) {
                        SelectedPosition = i;
                        break;
                    }
                }
            }
            if (-1 != SelectedPosition) {
                normalAudioNewListAdapter.selectedPosition(SelectedPosition, true);
                if (null!=recyclerView && SelectedPosition>7){
                    recyclerView.smoothMoveToPosition(this,SelectedPosition);
                }
            }
        }
    }

    /**
     * setIntent makes initView read the new extras through getIntent; fragment references are
     * dropped so the next tab change builds fresh ones, and initView then loads the new item.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        stop2hideFloatMusicWinFlag = false;
        themeFragment = null;
        commentFragment = null;
        initView();
        Log.e(TAG, "———onNewIntent(): TaskId: " + getTaskId() + ",  hashCode: " + hashCode());
    }

    /**
     * 播放音频，已有同一音频的播放列表时切换播放/暂停
     *
     * @param startPlay2HeadFlag 为true时重新设置播放列表
     */
    private void startPlay(NewsDetailInfo.NewsInfoEntity mNewsInfo, boolean startPlay2HeadFlag) {
        if (null == mNewsInfo) {
            return;
        }
        initeMdiaPlayStatus(200);
        String audioAblumId = TextUtils.isEmpty(mAudioAblumId) ? null : mAudioAblumId;
        // The album id is saved to preferences, as an empty string when there is none.
        SPUtils.put(TyAudioContentActivity.this, "mAudioAblumId", TextUtils.isEmpty(mAudioAblumId) ? "" : audioAblumId);
        if (null != mPlayerPresenter) {
            if (!mPlayerPresenter.hasPlayList() || !"audioPlay".equals(mPlayerPresenter.getEntity().mediumFrom) || startPlay2HeadFlag) {
                handleNoPlayList(mNewsInfo);
            } else {
                // The news id is compared with the track's numeric data id converted to a string,
                // e.g. "123" matches data id 123.
                if (mNewsInfo.getNews_id().equals("" + mPlayerPresenter.getmCurrentTrack().getDataId())){
                    handlePlayControl();
                }else {
                    List<Track> trackList = new ArrayList<>();
                    trackList.add(BeanCopierUtil.copyNewsInfoEntityProperties2Track(mNewsInfo, 0, mAudioAblumId));
                    mPlayerPresenter.updatePlayList(trackList, 0,false);
                }

            }
        }
    }

    /**
     * Builds a one-track list from the entity with the album id and passes it to setPlayList at
     * index 0, replacing whatever the player held.
     */
    private void handleNoPlayList(NewsDetailInfo.NewsInfoEntity tpyicId) {
        /**首次加载播放列表**/
        List<Track> trackList = new ArrayList<>();
        trackList.add(BeanCopierUtil.copyNewsInfoEntityProperties2Track(tpyicId, 0, mAudioAblumId));
        mPlayerPresenter.setPlayList(trackList, 0, false);
    }

    /**
     * Playing pauses. A preparing or stopped player gets a fresh one-track list from
     * mNowPlaySource with breakpoint resume off, and any other state resumes; the pause icon is
     * set right away, before any callback arrives.
     */
    private void handlePlayControl() {
        if (mPlayerPresenter.isPlaying()) {
            mPlayerPresenter.pause();
            changePlayIconByXmPlayer(0);
        } else {
            if (mPlayerPresenter.getPlayerStatus() == PlayerPresenter.STATUS_PREPARING || mPlayerPresenter.getPlayerStatus() == PlayerPresenter.STATUS_STOPPED) {
                //重新设置播放列表从头播放
                mPlayerPresenter.setBreakpointResume(false);
                List<Track> trackList = new ArrayList<>();
                trackList.add(BeanCopierUtil.copyNewsInfoEntityProperties2Track(mNowPlaySource, 0, mAudioAblumId));
                mPlayerPresenter.updatePlayList(trackList, 0,false);
            } else {
                mPlayerPresenter.play();
            }
            changePlayIconByXmPlayer(1);
        }
    }

    /**
     * Default spin is one full 360-degree turn per cycle.
     */
    private void setPlayLoadingImg(boolean showLoadingFlag) {
        setPlayLoadingImg(showLoadingFlag, 360);
    }

    /**
     * 显示/隐藏播放按钮上的加载旋转动画
     */
    private void setPlayLoadingImg(boolean showLoadingFlag, float toDegrees) {
        // Rotates from 0 to the larger of 360 and toDegrees about the image centre every 1000 ms,
        // linear and repeating without end, until the hide branch cancels it.
        if (showLoadingFlag) {
            myAlphaAnimation = new RotateAnimation(0f, toDegrees <= 360f ? 360f : toDegrees,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            myAlphaAnimation.setDuration(1000);
            myAlphaAnimation.setInterpolator(new LinearInterpolator());
            myAlphaAnimation.setRepeatCount(Animation.INFINITE);
            ivPauseLoadingImg.setAnimation(myAlphaAnimation);
            ivPauseLoadingImg.bringToFront();
            ivPauseLoadingImg.setVisibility(View.VISIBLE);
            myAlphaAnimation.startNow();
        } else {
            ivPause.bringToFront();
            if (myAlphaAnimation != null) {
                // Hiding waits 700 ms, then cancels the animation, finds the views again if either
                // reference is null, and hides the spinner.
                ivPauseLoadingImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (myAlphaAnimation != null) {
                            myAlphaAnimation.cancel();
                        }
                        if (ivPause == null) {
                            ivPause = (ImageView) findViewById(R.id.iv_pause);
                        }
                        if (ivPauseLoadingImg == null) {
                            ivPauseLoadingImg = (ImageView) findViewById(R.id.iv_pause_loading);
                        }
                        ivPauseLoadingImg.setVisibility(View.GONE);
                        if (isPlayingNowFlag) {
                            ivPause.setImageResource(R.mipmap.icon_pause);
                        }
                    }
                }, 700);
            } else {
                ivPauseLoadingImg.setVisibility(View.GONE);
                if (isPlayingNowFlag) {
                    ivPause.setImageResource(R.mipmap.icon_pause);
                }
            }
        }
    }

}
