/*
 * Runs a floating overlay window that shows the current audio's title and cover with play/pause
 * and close controls, kept in step with the app's players. onCreate builds the window through
 * createFloatView and hides it at once; onStartCommand and ProgressRecevier then read intent
 * extras and broadcasts to update the play state, title and cover and to show or hide the window.
 * The text of the music_status view is the shared play state: "0" while playback is requested, "1"
 * while paused, read or written by the click listeners, startPlay and the icon methods. isShowFlag
 * and isHideOption track whether the view should be and is attached, and methods that touch the
 * views expect createFloatView to have run.
 */
package gzrb.gzdis.gov.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;
import gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.TyAudioContentActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.ToastUtil;

public class FloatMusicService extends Service {
    public static final String IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG = "IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG";//首次进入详情页面，此值为'Y'，其他时候为'N',默认值也是'N'。
    public static final String IS_FLOAT_WINDOWN_SHOW_FLAG = "IS_FLOAT_WINDOWN_SHOW_FLAG";// 当前悬浮框是否应该显示的标识
    public static final int LONG_CLICK_TIME = 1000;// 长按的时间大于1秒钟
    public static final int DISTANCE = 15; // 滑动距离大小
    public static final String AUDIO_PLAY_STATUS = "IS_AUDIO_PLAY_STATUS";// 值为"N"时表示音频停止或暂停，其他非空值表示播放中
    public static final String TAG = "FloatMusicService";
    /**
     * Read when each service instance builds countDownTimer, so a later change only affects
     * services created afterwards.
     */
    public static int LIMIT_SHOW_ALL_TIMES_LONG = 5000;//5秒钟后收起悬浮窗展开部分
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;// 同 Context.RECEIVER_NOT_EXPORTED (API 33)
    /**
     * Static, so it is shared by all instances; createFloatView assigns it and getWindowManager
     * fills it when still null.
     */
    static WindowManager mWindowManager;
    /**
     * Set from each start intent, true again after showWindow re-attaches the view and false after
     * hideWindow; ProgressRecevier and showWindow only show the window while it is true.
     */
    boolean isShowFlag = false;
    String isHideOption = "";//是否关闭，没有关闭(默认)为""，关闭过为"Y"
    /**
     * Replaced on every start command with the intent's value, or "N" when the extra is missing;
     * in onStartCommand and ProgressRecevier any value other than "Y" hides the window.
     */
    String isFirstFloatWindByAudioContentActivityFlag = "N";
    /**
     * Play state from the last start intent, "" when absent; showWindow applies it to the icon
     * only when non-empty.
     */
    String audioPlayStatus = "";
    /**
     * progress and order come from each ProgressRecevier broadcast (defaults 0 and -1); the play
     * button also sets order to 200 or 300, and startPlay does nothing while order is -1.
     */
    int progress, order = -1;
    /**
     * Set by startPlay for every source except LiveRadio; while it is false, ProgressRecevier
     * closes the window when the player reports status 5.
     */
    boolean xmPlayerFloatPlayIconClick = false;
    LinearLayout mFloatLayout, floatLyPaert1, floatLyPaert2, sll;
    WindowManager.LayoutParams mWparams;
    ImageView mPayImgBtn, mCloseImgBtn, mPayImgCover;
    TextView tvTitle;
    AudioEntity audioEntity;
    LocalBroadcastManager mLocalBroadcastManager;
    int limitShowAllTimes = 0;
    private ProgressRecevier mReceiver;
    private String floatWinTitle;
    private String floatWinCoverUrl;
    private int playingOnReciveNum = 0;
    /**
     * 倒计时结束后收起悬浮窗展开部分
     */
    CountDownTimer countDownTimer = new CountDownTimer(LIMIT_SHOW_ALL_TIMES_LONG, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 4999 ms gives 4.
            int leftSeccond = (int) (millisUntilFinished / 1000);
            Log.d(TAG, "countDownTimer===>onTick---" + leftSeccond);
            limitShowAllTimes = leftSeccond;
        }

        @Override
        public void onFinish() {
            limitShowAllTimes = 0;
            Log.d(TAG, "countDownTimer===>onFinish---");

            // The collapse runs 100 ms after the countdown ends, posted to a Handler bound to the
            // calling thread's looper.
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    showLeftPartView(false);
                    return false;
                }
            });
            handler.sendEmptyMessageDelayed(0, 100);
        }
    };

    /**
     * Builds the overlay parameters, inflates and attaches the layout, looks up the views, wires
     * the six click listeners and registers ProgressRecevier.
     */
    private void createFloatView() {
        mWparams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        // Overlay type by API level: TYPE_APPLICATION_OVERLAY from Android O, TYPE_PHONE from 6.0
        // up to O, TYPE_TOAST below 6.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWparams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT
                < Build.VERSION_CODES.O) {// android6.0以上，TYPE_TOAST已经没法弹出toast了
            mWparams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            mWparams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        mWparams.format = 1;
        // Not focusable, so key input keeps going to the window underneath.
        mWparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|BOTTOM gravity, x and y are offsets from the bottom-left corner: 22 px in and
        // 80 dp up.
        mWparams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        mWparams.x = 22;
        mWparams.y = DisplayUtil.dip2px(getApplication(), 80);
        mWparams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWparams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 加载悬浮窗布局
        mFloatLayout = (LinearLayout) LayoutInflater.from(getApplication()).inflate(R.layout.activity_float_music_play_new, null,
                false);

        // If attaching fails the error is only logged; the views are still looked up and wired on
        // the detached layout.
        try {
            // 将floatLayout添加到mWindowManager
            mWindowManager.addView(mFloatLayout, mWparams);
        } catch (Exception e) {
            LogUtils.logi("mWindowManager.addView Exception" + e.getMessage());
        }

        sll = (LinearLayout) mFloatLayout.findViewById(R.id.root_ll);
        floatLyPaert1 = (LinearLayout) mFloatLayout.findViewById(R.id.float_window_lay_paert1);
        floatLyPaert2 = (LinearLayout) mFloatLayout.findViewById(R.id.float_window_lay_paert2);
        mPayImgCover = (ImageView) mFloatLayout.findViewById(R.id.iv_play_cover);
        mPayImgBtn = (ImageView) mFloatLayout.findViewById(R.id.iv_play);
        mCloseImgBtn = (ImageView) mFloatLayout.findViewById(R.id.iv_play_close);
        tvTitle = (TextView) mFloatLayout.findViewById(R.id.tv_play_title);
        // Uses the app-wide typeface when one is set; otherwise the font asset is loaded again for
        // this view.
        if (AppApplication.typeface != null) {
            tvTitle.setTypeface(AppApplication.typeface);
        } else {
            Typeface typeface = Typeface.createFromAsset(getApplication().getAssets(), "fonts/FZXBSJW.ttf");//方正小标宋
            tvTitle.setTypeface(typeface);
        }

        // Widen the expanded part to 280 dp with 14 dp left, 3 dp top and 4 dp bottom padding.
        if (floatLyPaert1 != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) floatLyPaert1.getLayoutParams();
            params.width = DisplayUtil.dip2px(getApplication(), 280);
            floatLyPaert1.setPadding(
                    (int) DisplayUtil.dip2px(getApplication(), 14)
                    , (int) DisplayUtil.dip2px(getApplication(), 3)
                    , 0
                    , (int) DisplayUtil.dip2px(getApplication(), 4)
            );
            floatLyPaert1.setLayoutParams(params);
        }

        mFloatLayout.setGravity(8);

        // 默认显示关闭按钮
        showLeftPartViewByCountDownTimer();

        // Listener map: the collapsed part expands, the play button toggles playback, the close
        // button shuts down, and the expanded part, cover and title restart the countdown, the
        // last two also opening the detail page.
        floatLyPaert2.setOnClickListener(new FloatMusicService$1(this));

        mPayImgBtn.setOnClickListener(new FloatMusicService$2(this));

        mCloseImgBtn.setOnClickListener(new FloatMusicService$3(this));

        floatLyPaert1.setOnClickListener(new FloatMusicService$4(this));

        mPayImgCover.setOnClickListener(new FloatMusicService$5(this));

        tvTitle.setOnClickListener(new FloatMusicService$6(this));

        // Receives the progress and state updates. On API 33 and up it is registered as not
        // exported; below that only senders signed as this app (holding its signature
        // permission) reach it.
        mReceiver = new ProgressRecevier();
        IntentFilter filter = new IntentFilter();
        // Senders must use this action; the receiver reads progress, order and a serialized
        // AudioEntity from it.
        filter.addAction("gzrb.gzdis.gov.FLOAT_CD_RECEVER");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            registerReceiver(mReceiver, filter, "gzrb.gzdis.gov.permission.FLOAT_CD_RECEVER", null);
        }
    }

    /**
     * Returns without navigating for LiveRadio entries. Otherwise, when the status text equals
     * "1", the service is stopped and stop2hideFloatMusicWinFlag stored before the detail page is
     * opened; in every other case the page is opened directly.
     */
    public void isAllowedGotoAudioContentActivity() {
        if (audioEntity != null
                && "LiveRadio".equals("" + audioEntity.mediumFrom)
                ) {
            return;
        }

        TextView tvStatus = mFloatLayout.findViewById(R.id.music_status);
        if ("1".equals(tvStatus.getText())) {
            Intent intent = new Intent(AppApplication.getAppContext(), FloatMusicService.class);
            stopService(intent);

            SPUtils.put(AppApplication.getAppContext(), "stop2hideFloatMusicWinFlag", true);
            gotoAudioContentActivity(audioEntity);
        } else {
            gotoAudioContentActivity(audioEntity);
        }
    }

    /**
     * 设置View的显示流程
     */
    public void showLeftPartView(boolean isShowFlag) {
        // The parameter shadows the isShowFlag field, which this method leaves unchanged.
        // Expanding needs both parts present; any other call starts a 300 ms slide on the expanded
        // part, hides it and shows the collapsed part.
        if (isShowFlag && floatLyPaert1 != null && floatLyPaert2 != null) {
            floatLyPaert2.setVisibility(View.GONE);
            floatLyPaert1.setVisibility(View.VISIBLE);
        } else {
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translate.setDuration(300);
            floatLyPaert1.startAnimation(translate);

            floatLyPaert1.setVisibility(View.GONE);
            floatLyPaert2.setVisibility(View.VISIBLE);
        }

        try {
            TextView tvStatus = mFloatLayout.findViewById(R.id.music_status);
            if (TextUtils.isEmpty(tvStatus.getText())) {
                if ("1".equals(tvStatus)) {
                }
            }

            // Expanded windows sit 22 px from the left edge; collapsed ones move to -70 px, so
            // part of the window is off screen.
            if (isShowFlag) {
                mWparams.x = 22;
            } else {
                mWparams.x = -70;
            }

            // updateViewLayout fails while the view is detached, for example after hideWindow;
            // that exception is logged and ignored.
            mWindowManager.updateViewLayout(mFloatLayout, mWparams);
        } catch (Exception e) {
            Log.e(TAG, "mWindowManager.addView Exception" + e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new FloatMusicBinder whose getService returns this instance.
        return new FloatMusicBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mFloatLayout != null) {
            try {
                // removeView throws when hideWindow already detached the layout, so that case is
                // only logged.
                mWindowManager.removeView(mFloatLayout);
            } catch (Exception e) {
                LogUtils.logi("nothing view to remove");
            }
        }

        if (mReceiver != null) {
            // Undoes the registerReceiver call made in createFloatView.
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The window is attached and then hidden right away; hideWindow sets isHideOption to "Y",
        // which later tells showWindow to re-add the view.
        createFloatView();

        hideWindow();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cleared on every start; the close button sets it back to true.
        SPUtils.put(AppApplication.getAppContext(), "stop2hideWindowFlag", false);

        // 6.0
        if (!AppStatusUtils.checkAlertWindowsPermission(getApplication()) && Build.VERSION.SDK_INT >= 23) {
            // Without overlay permission on 6.0 and up, show a notice and, 2 seconds later, open
            // this package's overlay-permission settings; the new-task flag is needed to start an
            // activity from a service.
            String text = getApplication().getText(R.string.ADD_FLOAT_WINDOWN_NOTICE_INFO).toString();
            ToastUtil.getInstance().showToast(getApplication(), text);

            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return false;
                }
            });
            handler.sendEmptyMessageDelayed(0, 2000);
        }

        // A missing or empty extra yields ""; showWindow applies the value later.
        audioPlayStatus = getStrValue(intent, AUDIO_PLAY_STATUS, "");
        // Case-insensitive match on mediumFrom, which defaults to "audioPlay" when absent. For
        // XmPlayer entries with a presenter entity, order 200 shows the "0" state with the pause
        // icon, any other order the "1" state with the play icon.
        if ("XmPlayer".toUpperCase().equals(getStrValue(intent, "mediumFrom", "audioPlay").toUpperCase())) {
            if (PlayerPresenter.getPlayerPresenter().getEntity() != null) {
                TextView tvStatus = mFloatLayout.findViewById(R.id.music_status);
                if (order == 200) {
                    tvStatus.setText("0");
                    mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_suspended));
                } else {
                    tvStatus.setText("1");
                    mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_play));
                }
            }
        } else if ("LiveRadio".equals(getStrValue(intent, "mediumFrom", "audioPlay"))) {
            // LiveRadio is matched case-sensitively here and only updates the icon while the live
            // player reports playing; in the 200 case a collapsed window is expanded again with a
            // fresh countdown.
            if (LivePlayerPresenter.getPlayerPresenter(AppApplication.getAppContext()).getLiveRadioPlayingState()) {
                TextView tvStatus = mFloatLayout.findViewById(R.id.music_status);
                if (order == 200) {
                    tvStatus.setText("0");
                    mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_suspended));
                    //更新播放状态时,展开部分未显示则直接显示关闭按钮
                    if (floatLyPaert1 != null && floatLyPaert1.getVisibility() != View.VISIBLE) {
                        countDownTimer.cancel();
                        showLeftPartViewByCountDownTimer();
                    }
                } else {
                    tvStatus.setText("1");
                    mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_play));
                }
            }
        }

        // Title and cover come from the serialized AudioEntity extra when it has a title.
        setTitleCoverThum(intent);
        // A missing extra means false, so a start intent without it hides the window below.
        isShowFlag = getBooleanValue(intent, IS_FLOAT_WINDOWN_SHOW_FLAG, false);
        String isFloatWinByAudioContentActivityFlag = getStrValue(intent, IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG, "N");
        if (!TextUtils.isEmpty(isFloatWinByAudioContentActivityFlag)) {
            isFirstFloatWindByAudioContentActivityFlag = isFloatWinByAudioContentActivityFlag;
        }
        // The window is shown only when the flag is "Y" and the show flag is true; "Y" with show
        // false, or "N" with show true, both hide it.
        if ("Y".equals(isFirstFloatWindByAudioContentActivityFlag)) {
            if (isShowFlag) {
                showWindow();
            } else {
                hideWindow();
            }
        } else {
            hideWindow();
        }

        // Reapply the gray or normal theme to the root layout on every start.
        updateRotateViewByAppThemeStyle();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Stores the title and cover URL only from an entity with a non-empty mediumTitle and updates
     * the views when they exist; a null intent or an extra of the wrong type is caught and logged.
     */
    private void setTitleCoverThum(Intent intent) {
        try {
            AudioEntity floatWinAudioEntity = (AudioEntity) intent.getSerializableExtra(AudioEntity.class.getName());
            if (floatWinAudioEntity != null && !StringUtils.isEmpty(floatWinAudioEntity.mediumTitle)) {
                floatWinTitle = floatWinAudioEntity.mediumTitle;
                floatWinCoverUrl = floatWinAudioEntity.audioBgImg;
                if (tvTitle != null && mPayImgCover != null) {
                    tvTitle.setText(floatWinAudioEntity.mediumTitle);
                    ImageLoaderUtils.display(AppApplication.getAppContext(), mPayImgCover, floatWinAudioEntity.audioBgImg, R.drawable.default1_1);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "FloatMusicService onStartCommand --> setTitleCoverThum Exception: " + e.getMessage());
        }
    }

    /**
     * Turns the status text into a player command: "0" means start or resume, anything else
     * pauses. Nothing happens without an entity or while order is -1.
     */
    final void startPlay() {
        xmPlayerFloatPlayIconClick = false;
        if (audioEntity == null || order == -1) {
            return;
        }

        // Prefixing with "" turns a null mediumFrom into "null", so the comparison cannot throw.
        if ("XmPlayer".toUpperCase().equals(("" + audioEntity.mediumFrom).toUpperCase())) {
            TextView tvStatus = mFloatLayout.findViewById(R.id.music_status);
            xmPlayerFloatPlayIconClick = true;

            if ("0".equals("" + tvStatus.getText())) {
                // When the player is preparing or stopped, the play list is reloaded at the
                // current index with breakpoint resume turned off; in other states play is called.
                if (PlayerPresenter.getPlayerPresenter().getPlayerStatus() == PlayerPresenter.STATUS_PREPARING
                        || PlayerPresenter.getPlayerPresenter().getPlayerStatus() == PlayerPresenter.STATUS_STOPPED) {
                    PlayerPresenter.getPlayerPresenter().setBreakpointResume(false);
                    PlayerPresenter.getPlayerPresenter().updatePlayList(PlayerPresenter.getPlayerPresenter().getPlayTackList(), PlayerPresenter.getPlayerPresenter().getCurrentIndex());
                } else {
                    PlayerPresenter.getPlayerPresenter().play();
                }
            } else {
                PlayerPresenter.getPlayerPresenter().pause();
            }
        } else if ("LiveRadio".toUpperCase().equals(("" + audioEntity.mediumFrom).toUpperCase())) {
            // LiveRadio goes to the live player and leaves xmPlayerFloatPlayIconClick false.
            TextView tvStatus = mFloatLayout.findViewById(R.id.music_status);

            if ("0".equals("" + tvStatus.getText())) {
                LivePlayerPresenter.getPlayerPresenter().startPlay();
            } else {
                LivePlayerPresenter.getPlayerPresenter().pausePlay();
            }
        } else {
            // Any other source is driven through PlayerPresenter exactly as XmPlayer is.
            TextView tvStatus = mFloatLayout.findViewById(R.id.music_status);
            xmPlayerFloatPlayIconClick = true;

            if ("0".equals("" + tvStatus.getText())) {
                if (PlayerPresenter.getPlayerPresenter().getPlayerStatus() == PlayerPresenter.STATUS_PREPARING
                        || PlayerPresenter.getPlayerPresenter().getPlayerStatus() == PlayerPresenter.STATUS_STOPPED) {
                    PlayerPresenter.getPlayerPresenter().setBreakpointResume(false);
                    PlayerPresenter.getPlayerPresenter().updatePlayList(PlayerPresenter.getPlayerPresenter().getPlayTackList(), PlayerPresenter.getPlayerPresenter().getCurrentIndex());
                } else {
                    PlayerPresenter.getPlayerPresenter().play();
                }
            } else {
                PlayerPresenter.getPlayerPresenter().pause();
            }
        }
    }

    /**
     * Clears the title, the liveRadio and audio cache entries and firstNewsId, marks the window
     * closed, stops both players and asks the system to stop this service.
     */
    final void closeFloatWiew() {
        xmPlayerFloatPlayIconClick = false;
        tvTitle.setText("");
        ACache.get(AppApplication.getAppContext()).put("liveRadio", "");
        ACache.get(AppApplication.getAppContext()).put("audio", "");
        SPUtils.put(AppApplication.getAppContext(), "firstNewsId", "");

        // showWindow sets this flag back to false.
        SPUtils.put(AppApplication.getAppContext(), "closeFloatWindowServiceFlag", true);
        //  停止播放
        PlayerPresenter.getPlayerPresenter().stop();
        LivePlayerPresenter.getPlayerPresenter().stopPlay();

        //  关闭服务
        Intent intent = new Intent(AppApplication.getAppContext(), FloatMusicService.class);
        stopService(intent);
    }

    /**
     * 更新浮动窗口播放暂停图标
     */
    private void changeIconBtn(int curState, int progress) {
        // Progress of 100 or more counts as finished: the paused state is shown, everything is
        // closed, and order and curState become 300 and 700. Below that, curState 200 shows the
        // "0" state with a scrolling title and any other value the "1" state; e.g. progress 40
        // with curState 200 gives "0".
        TextView tvStatus = mFloatLayout.findViewById(R.id.music_status);
        if (progress >= 100) {
            tvStatus.setText("1");
            mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_play));
            closeFloatWiew();

            this.order = 300;
            // audioEntity is non-null here because ProgressRecevier returns before this call when
            // it is null.
            audioEntity.curState = 700;
        } else {
            if (curState == 200) {
                tvStatus.setText("0");
                mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_suspended));
                changeFloatWinAllPart(true, false);
            } else {
                tvStatus.setText("1");
                mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_play));
            }
        }
    }

    /**
     * Same as changeIconBtn but for XmPlayer: finishing sets order and curState to 500, and the
     * "0" state also needs PlayerPresenter to report STATUS_STARTED; every other case shows "1"
     * and stops the title scrolling.
     */
    private void changeXmPlayFloatIconBtn(int curState, int progress) {
        TextView tvStatus = mFloatLayout.findViewById(R.id.music_status);
        if (progress >= 100) {
            tvStatus.setText("1");
            mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_play));
            closeFloatWiew();

            this.order = 500;
            audioEntity.curState = 500;//已播放结束
        } else {
            if (curState == 200 && PlayerPresenter.getPlayerPresenter().getPlayerStatus() == PlayerPresenter.STATUS_STARTED) {
                tvStatus.setText("0");
                mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_suspended));
                changeFloatWinAllPart(true, false);
            } else {
                tvStatus.setText("1");
                mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_play));
                changeFloatWinAllPart(false, false);
            }
        }
    }

    /**
     * Expands the window and restarts the countdown, whose onFinish collapses it again;
     * limitShowAllTimes starts at LIMIT_SHOW_ALL_TIMES_LONG and then holds the seconds left.
     */
    final void showLeftPartViewByCountDownTimer() {
        limitShowAllTimes = LIMIT_SHOW_ALL_TIMES_LONG;
        showLeftPartView(true);
        countDownTimer.start();
    }

    final void changeFloatWinAllPart(boolean startMarquee, boolean isClick) {
        // Only the title's ellipsize changes: MARQUEE when true, none when false.
        tvTitle.setEllipsize(startMarquee ? TextUtils.TruncateAt.MARQUEE : null);
    }

    /**
     * 接收信息进度更新
     */
    public class ProgressRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras give progress 0 and order -1; order -1 makes startPlay a no-op until
            // a later broadcast or click sets it.
            progress = intent.getIntExtra("progress", 0);
            order = intent.getIntExtra("order", -1);

            // The window is shown first if flagged; the check below may hide it again in the same
            // call.
            if (isShowFlag) {
                showWindow();
            }

            // 只有首次从音频详情页进来的，在音频详情页或新闻详情页处于栈顶时按显示标识显示或隐藏；其余情况隐藏
            if ("Y".equals(isFirstFloatWindByAudioContentActivityFlag)) {
                if (AppStatusUtils.isActivityTop(TyAudioContentActivity.class, getApplication())
                        || AppStatusUtils.isActivityTop(NewsDetailActivity.class, getApplication())) {
                    if (isShowFlag) {
                        showWindow();
                    } else {
                        hideWindow();
                    }
                }
            } else {
                hideWindow();
            }

            if (audioEntity == null) {
                audioEntity = new AudioEntity();
            }
            // The field is replaced by the broadcast's entity, which may be null.
            audioEntity = (AudioEntity) intent.getSerializableExtra(AudioEntity.class.getName());

            // A missing entity or empty id hides and closes everything; a null entity stops here,
            // while an entity with an empty id still goes on to the icon update.
            if (audioEntity == null || TextUtils.isEmpty(audioEntity.id)) {
                hideWindow();

                FloatMusicService.this.closeFloatWiew();
                if (audioEntity == null) {
                    return;
                }
            }

            Log.d(TAG, "ProgressRecevier floatwin - "
                    + isFirstFloatWindByAudioContentActivityFlag
                    + " progress - " + progress
                    + " ----order=" + order
                    + "==========audioEntity=" + audioEntity.id
                    + "==mediumFrom=" + audioEntity.mediumFrom
            );

            // After 100 ms, fill title and cover only if the title is still empty, so values from
            // setTitleCoverThum stay in place.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvTitle != null && mPayImgCover != null) {
                        if (audioEntity != null && TextUtils.isEmpty(tvTitle.getText())) {
                            tvTitle.setText(audioEntity.mediumTitle);
                            ImageLoaderUtils.display(AppApplication.getAppContext(), mPayImgCover, audioEntity.audioBgImg, R.drawable.default1_1);
                        }
                    }
                }
            }, 100);

            // ================= 对小喜马拉雅处理 BEGIN ================
            if ("XmPlayer".toUpperCase().equals(("" + audioEntity.mediumFrom).toUpperCase())) {
                // 清空首条新闻ID
                SPUtils.put(AppApplication.getAppContext(), "firstNewsId", "");
            }

            // Player status 5 closes the window unless the last startPlay was for a
            // PlayerPresenter source; startPlay resets that flag on every call.
            if (5 == PlayerPresenter.getPlayerPresenter().getPlayerStatus() && !xmPlayerFloatPlayIconClick) {
                closeFloatWiew();
                return;
            }
            // ================= 对小喜马拉雅处理 END ================

            if ("XmPlayer".toUpperCase().equals(("" + audioEntity.mediumFrom).toUpperCase())) {
                // XmPlayer entries also check the presenter state; every other source uses
                // changeIconBtn.
                changeXmPlayFloatIconBtn(audioEntity.curState, progress);
            } else {
                changeIconBtn(audioEntity.curState, progress);
            }
        }
    }

    /**
     * 通过自定义Binder内部类，与Activity完成通信
     */
    public class FloatMusicBinder extends Binder {
        /**
         * 获取当前Service的实例
         */
        public FloatMusicService getService() {
            // Bound clients receive this service instance directly.
            return FloatMusicService.this;
        }
    }

    /****===================== 播放音频新闻详情页面，需添加，通用方法===================****/

    public void gotoAudioContentActivity(AudioEntity audioEntity) {
        // Chooses the target by mediumFrom: "speechSoundPlay" (exact case) opens
        // NewsDetailActivity, XmPlayer opens nothing, and everything else opens
        // TyAudioContentActivity; each target is skipped when already on top.
        if (audioEntity == null) {
            return;
        }

        // 老新闻
        if ("speechSoundPlay".equals(audioEntity.mediumFrom)) {
            if (!AppStatusUtils.isActivityTop(NewsDetailActivity.class, getApplication())
                    && audioEntity != null) {
                Intent mIntent = new Intent(getApplication(), NewsDetailActivity.class);
                mIntent.putExtra("id", audioEntity.id);
                mIntent.putExtra("resumepeechSoundPlay", "true");
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
            return;
        }

        //  喜马拉雅播放不跳转
        if ("XmPlayer".toUpperCase().equals(("" + audioEntity.mediumFrom).toUpperCase())) {
            return;
        }

        //  其他音频
        if (!AppStatusUtils.isActivityTop(TyAudioContentActivity.class, getApplication())
                && audioEntity != null) {
            // 获取当前内容的专辑列表；
            // 声音列表详情，需要声音的专辑ID(albumId)
            String albumId = null;
            try {
                // A failing preference read leaves albumId null, which later counts as empty.
                albumId = (String) SPUtils.get(getApplication(), "mAudioAblumId", "");
            } catch (Exception e) {

            }

            Track lastTrack = PlayerPresenter.getPlayerPresenter().getmCurrentTrack();
            String audioId = audioEntity.id;
            // When the current track matches the entity id its id is used; any current track,
            // matching or not, supplies the title and cover below.
            if (lastTrack != null && audioEntity.id.equals("" + lastTrack.getDataId())) {
                audioId = "" + lastTrack.getDataId();
            }

            Intent intent = new Intent(getApplication(), TyAudioContentActivity.class);
            // Album extras follow albumId: "" or null gives isShowListIconBtn false and staue 0,
            // any other value true and 1.
            intent.putExtra("isShowListIconBtn", !TextUtils.isEmpty(albumId));
            intent.putExtra("id", audioId);
            intent.putExtra("audioAblumId", albumId);

            intent.putExtra("tittle", lastTrack != null ? lastTrack.getTrackTitle() : audioEntity.mediumTitle);
            intent.putExtra("bgImg", lastTrack != null ? lastTrack.getCoverUrlMiddle() : audioEntity.audioBgImg);
            intent.putExtra("shareUrl", "");
            intent.putExtra("staue", TextUtils.isEmpty(albumId) ? 0 : 1);// 当前声音是否属于专辑
            intent.putExtra("position", 0);
            intent.putExtra("isResetListDatas", true);// 重置更新内容列表标识;
            intent.putExtra("audioAblumSuorceFrom", "1");// isFloatWindow = 1
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 获取WindowManager
     */
    private static WindowManager getWindowManager(Context context) {
        // Returns the shared static manager, fetching it from the context only when it is still
        // null.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public void showWindow() {
        // Runs on every call, even when isShowFlag is false and nothing is shown.
        SPUtils.put(AppApplication.getAppContext(), "closeFloatWindowServiceFlag", false);

        // Re-adds the layout only after hideWindow marked it hidden ("Y"); without a manager or
        // layout the whole window is built again. Example: after onCreate hid the window, a start
        // intent with flag "Y" and show true re-adds it here.
        if (isShowFlag) {
            //判断view是否已经存在
            if (mWindowManager != null && mFloatLayout != null) {
                // 之前关闭过则重新添加
                if ("Y".equals(isHideOption)) {
                    try {
                        mWindowManager.addView(mFloatLayout, mWparams);
                    } catch (Exception e) {
                        LogUtils.logi("mWindowManager.addView Exception" + e.getMessage());
                    }
                }
            } else {
                createFloatView();
            }

            // Sync the play icon with the state from the last start intent.
            if (!TextUtils.isEmpty(audioPlayStatus)) {
                changePayAudioStatus(audioPlayStatus);
            }

            isShowFlag = true;
            isHideOption = "";
        }
    }

    public void hideWindow() {
        // 已关闭过直接跳过，可以通过重新播放显示，
        if (mFloatLayout == null || "Y".equals(isHideOption)) {
            return;
        }

        // getWindowManager fetches the static manager if it is still null before the removal.
        WindowManager floatWindow = getWindowManager(getApplication());
        try {
            floatWindow.removeView(mFloatLayout);
        } catch (Exception e) {
            LogUtils.logi("mWindowManager.removeView Exception" + e.getMessage());
        }

        isShowFlag = false;
        // Marks the view detached, so the next showWindow re-adds it and later hideWindow calls
        // return early.
        isHideOption = "Y";
    }

    /**
     * 更新悬浮框的播放状态图标
     */
    private void changePayAudioStatus(String audioPlayStatus) {
        TextView tvStatus = mFloatLayout.findViewById(R.id.music_status);
        // Any value except "N" counts as playing and shows the "0" state with the pause icon.
        if (!"N".equals(audioPlayStatus)) {
            tvStatus.setText("0");
            mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_suspended));
        } else {
            tvStatus.setText("1");
            mPayImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.music_controls_play));
        }
    }

    /**
     * 是否是home界面
     */
    private boolean isHome() {
        boolean isHome = false;
        try {
            // Any exception is swallowed and reported as not home.
            isHome = AppStatusUtils.isHome(getApplication());
        } catch (Exception e) {
        }

        return isHome;
    }

    /**
     * 从Intent中获取字符串，获取不到时返回默认值
     */
    private static String getStrValue(Intent intent, String name, String defaultVal) {
        // Missing, null or empty extras return defaultVal; a failure inside getStringExtra, such
        // as a null intent, returns defaultVal, or "" when defaultVal is empty. Example: an extra
        // of "" with default "N" returns "N".
        String strValue = name;

        try {
            strValue = intent.getStringExtra(name);
            if (TextUtils.isEmpty(strValue)) {
                return defaultVal;
            }
        } catch (Exception e) {
            return TextUtils.isEmpty(defaultVal) ? "" : defaultVal;
        }

        return strValue;
    }

    private static boolean getBooleanValue(Intent intent, String name, boolean defaultVal) {
        try {
            // A null intent leaves defaultVal as the result.
            defaultVal = intent.getBooleanExtra(name, defaultVal);
        } catch (Exception e) {
        }

        return defaultVal;
    }

    /************************************** 黑白主题模式处理  ==BEGIN====*************************************/
    public void updateRotateViewByAppThemeStyle() {
        View rootView = sll;
        changeAppThemeStyleDefaultOrGrayWhite(rootView);
    }

    public void changeAppThemeStyleDefaultOrGrayWhite(View animtionDrawble) {
        try {
            // Gray-white when the forcing status is on, normal otherwise; any failure is only
            // logged.
            if (EyesNewsThemeStleUtil.getChangeAppThemeStyleForcingNowByStatus(this)) {
                EyesNewsThemeStleUtil.changeGrayWhiteAppTheme(animtionDrawble);
            } else {
                EyesNewsThemeStleUtil.restNormalAppTheme(animtionDrawble);
            }
        } catch (Exception e) {
            LogUtils.loge("mWindowManager.changeAppThemeStyleDefaultOrGrayWhite Exception" + e.getMessage());
        }
    }

    /************************************** 黑白主题模式处理  ==END========*************************************/

}
