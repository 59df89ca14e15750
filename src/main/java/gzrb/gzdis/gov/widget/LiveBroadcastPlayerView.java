/*
 * Turns the library's standard video player into a live-stream view. Its look comes from XML
 * attributes, its top and bottom control bars stay hidden, and taps on the thumbnail or start
 * button only resume a stream that is already playing or paused. The two-argument constructor
 * reads the attributes and applies them to the inherited views, and init applies the same styling
 * when it runs. Playback goes through the shared JCMediaManager instance's mediaPlayer: each
 * action is reported with onEvent, then the UI state is set with setUiWitStateAndScreen. Pause and
 * the MediaPlayer callbacks go first to an optional OnLiveJCMediaPlayerListener, then to the base
 * class.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import gzrb.gzdis.gov.R;

public class LiveBroadcastPlayerView extends JCVideoPlayerStandard {

    /**
     * Root layout found in init; it stays null until init has run, and applyStyledAttributes
     * depends on it.
     */
    private RelativeLayout jc_layout_root;

    private Drawable coverImgDraw;
    private float startButtonIconAlphaVal;
    private boolean isShowbottomProgressBarFlag;
    public int defaultBackgroundColor;
    /**
     * Thumbnail size in pixels, as getDimension returns it. A size is applied only when both
     * values are above zero, so the default 0 keeps the layout's own size.
     */
    private float thumbImageViewWidth=0, thumbImageViewHight=0;

    /**
     * Control bars found in init and kept hidden by both init and setAllControlsVisible.
     */
    private LinearLayout layout_top,layout_bottom;

    private static final String TAG1 = LiveBroadcastPlayerView.class.getSimpleName();

    /**
     * Reads no attributes, so the styling fields keep their Java defaults: null drawable, 0 alpha,
     * 0 color and 0 size.
     */
    public LiveBroadcastPlayerView(Context context) {
        super(context);
    }

    public LiveBroadcastPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The indices are positions in R.styleable.LiveBroadcastPlayerView. Missing attributes
        // fall back to alpha 1.0, progress bar shown, transparent color and size 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveBroadcastPlayerView);
        coverImgDraw = ta.getDrawable(2);
        startButtonIconAlphaVal=ta.getFloat(4,1.0f);
        isShowbottomProgressBarFlag=ta.getBoolean(3,true);
        defaultBackgroundColor=ta.getColor(1, 0x00000000);
        thumbImageViewHight=ta.getDimension(5, 0);
        thumbImageViewWidth=ta.getDimension(6, 0);
        // Each value has already been copied into a field, so the TypedArray can be recycled
        // before the styling is applied.
        ta.recycle();
        // The fields get their values only after super returns, so any styling init applied
        // earlier used the old field values; this applies it again with the values just read.
        applyStyledAttributes();
    }

    /**
     * Needs jc_layout_root and the inherited views to exist already, or these calls fail.
     */
    private void applyStyledAttributes() {
        jc_layout_root.setBackgroundColor(defaultBackgroundColor);
        thumbImageView.setBackgroundColor(defaultBackgroundColor);
        if (coverImgDraw!=null)
            thumbImageView.setImageDrawable(coverImgDraw);
        if (thumbImageViewWidth>0 && thumbImageViewHight>0){
            // The cast to int truncates, so 120.7f pixels gives 120.
            thumbImageView.setLayoutParams(new LinearLayout.LayoutParams((int)thumbImageViewWidth,(int)thumbImageViewHight));
        }
        // One alpha value is shared by the start button, the cover image and the bottom progress
        // bar.
        startButton.setAlpha(startButtonIconAlphaVal);
        coverImageView.setAlpha(startButtonIconAlphaVal);
        bottomProgressBar.setAlpha(startButtonIconAlphaVal);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // The casts assume these ids are a RelativeLayout and two LinearLayouts in the inflated
        // player layout.
        jc_layout_root = (RelativeLayout) findViewById(R.id.jc_layout_root);
        layout_top = (LinearLayout) findViewById(R.id.layout_top);
        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);

        jc_layout_root.setBackgroundColor(defaultBackgroundColor);

        thumbImageView.setBackgroundColor(defaultBackgroundColor);

        if (coverImgDraw!=null)
            thumbImageView.setImageDrawable(coverImgDraw);

        if (thumbImageViewWidth>0 && thumbImageViewHight>0){
            LinearLayout.LayoutParams thumbImageViewParams=new LinearLayout.LayoutParams((int)thumbImageViewWidth,(int)thumbImageViewHight);
            thumbImageView.setLayoutParams(thumbImageViewParams);
        }

        startButton.setAlpha(startButtonIconAlphaVal);
        coverImageView.setAlpha(startButtonIconAlphaVal);

        // The bars are hidden three ways at once: GONE, alpha 0 and a transparent background.
        layout_top.setVisibility(GONE);
        layout_top.setAlpha(0f);

        layout_bottom.setVisibility(GONE);
        layout_bottom.setAlpha(0f);
        layout_bottom.setBackgroundColor(0x00000000);
        layout_top.setBackgroundColor(0x00000000);

        bottomProgressBar.setAlpha(startButtonIconAlphaVal);
    }

    /**
     * 顶部和底部控制栏始终隐藏
     */
    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int replayTextView) {
        // The caller's loadingPro, thumbImg and bottomPro are ignored: loading is always GONE, the
        // thumbnail VISIBLE and the bottom progress INVISIBLE. The other arguments pass through
        // unchanged.
        super.setAllControlsVisible(topCon, bottomCon, startBtn, View.GONE, View.VISIBLE, View.INVISIBLE, replayTextView);

        // The bars are hidden again after super, so they stay hidden whatever topCon and bottomCon
        // asked for.
        layout_top.setVisibility(GONE);
        layout_top.setAlpha(0f);

        layout_bottom.setVisibility(GONE);
        layout_bottom.setAlpha(0f);
        layout_bottom.setBackgroundColor(0x00000000);
        layout_top.setBackgroundColor(0x00000000);
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first; the branches below then add a resume for this
        // player.
        super.onClick(v);

        int id = v.getId();
        if (id == gzrb.gzdis.gov.R.id.thumb) {
            // Only PLAYING or PAUSE triggers the resume; any other state is left to the base class
            // handling.
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                onEvent(JCUserAction.ON_CLICK_RESUME);
                JCMediaManager.instance().mediaPlayer.start();
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);

                {
                    // Pushes a buffer value of at least 1: a bufferPercent of 0 becomes 1, while
                    // 40 stays 40.
                    int progress = JCMediaManager.instance().bufferPercent >= 1 ? JCMediaManager.instance().bufferPercent : 1;
                    onBufferingUpdate(progress);
                }
            }
        } else if (id == gzrb.gzdis.gov.R.id.start) {
            Log.i(TAG1, "onClick start [" + this.hashCode() + "] ");


            // Same resume as the thumbnail branch, but without the buffering update.
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                onEvent(JCUserAction.ON_CLICK_RESUME);
                JCMediaManager.instance().mediaPlayer.start();
                setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause(){
        // The listener hears about the pause before the media player is paused.
        if (mOnLiveJCMediaPlayerListener!=null)mOnLiveJCMediaPlayerListener.onPause();

        onEvent(JCUserAction.ON_CLICK_PAUSE);
        Log.d(TAG1, "pauseVideo [" + this.hashCode() + "] ");
        JCMediaManager.instance().mediaPlayer.pause();
        setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
    }

    /**
     * 重新新播放
     */
    public void reStartPlay(){
        // Resuming is reported to the listener as onPrepared; the interface has no separate resume
        // callback.
        if (mOnLiveJCMediaPlayerListener!=null)mOnLiveJCMediaPlayerListener.onPrepared();
        Log.d(TAG1, "rePlaying [" + this.hashCode() + "] ");
        onEvent(JCUserAction.ON_CLICK_RESUME);
        JCMediaManager.instance().mediaPlayer.start();
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    /**
     * 播放开始，
     */
    public void startPlay() {
        if (mOnLiveJCMediaPlayerListener!=null)mOnLiveJCMediaPlayerListener.onPrepared();
        Log.d(TAG1, "startPlay [" + this.hashCode() + "] ");
        prepareVideo();
        // The state is read after prepareVideo, so a prepare that ends in CURRENT_STATE_ERROR is
        // reported as ON_CLICK_START_ERROR.
        onEvent(currentState != CURRENT_STATE_ERROR ? JCUserAction.ON_CLICK_START_ICON : JCUserAction.ON_CLICK_START_ERROR);
    }

    /**
     * 中间播放图标alpha值
     */
    public void setPlayImgIcon2AlphaVal(float val) {
        // Changes only the start button's alpha, not the cover image or progress bar that share it
        // in the styling code.
        startButton.setAlpha(val);
    }



    /**
     * 底部进度条
     *显示不显示
     *
     * @param flag
     */
    public  void showBottomProgressBar(boolean flag) {
        // INVISIBLE hides the bar but keeps the space it takes in the layout.
        bottomProgressBar.setVisibility(flag?VISIBLE:INVISIBLE);
    }


    @Override
    public void onBufferingUpdate(int percent) {
        // The listener gets the value before the base class does; onPrepared, onCompletion and
        // onError follow the same order.
        if (mOnLiveJCMediaPlayerListener!=null)mOnLiveJCMediaPlayerListener.onBufferingUpdate(percent);

        super.onBufferingUpdate(percent);
        Log.v(TAG1, "onBufferingUpdate " + TAG1 + " ======" + percent + " [" + this.hashCode() + "] ");
    }
    @Override
    public void onPrepared() {
        if (mOnLiveJCMediaPlayerListener!=null)mOnLiveJCMediaPlayerListener.onPrepared();

        super.onPrepared();
        Log.i(TAG1, "onPrepared " + " [" + this.hashCode() + "] ");
    }

    @Override
    public void onCompletion() {
        if (mOnLiveJCMediaPlayerListener!=null)mOnLiveJCMediaPlayerListener.onCompletion();

        super.onCompletion();
        Log.i(TAG1, "onCompletion " + " [" + this.hashCode() + "] ");
    }

    @Override
    public void onError(int what, int extra) {
        if (mOnLiveJCMediaPlayerListener!=null)mOnLiveJCMediaPlayerListener.onError(what,extra);

        super.onError(what, extra);
        Log.e(TAG1, "onError " + what + " - " + extra + " [" + this.hashCode() + "] ");
    }

    public  int getJCVideoPlayerState() {
        // Returns the raw CURRENT_STATE_ constant from the base class.
        return currentState;
    }

    public interface OnStartClickListener{

        /**
         * 点击播放
         * @param player  用于传入播放地址
         */
        void onStartClick(Player player);
    }

    /**
     * 直播通信播放器
     * <p>
     * 传递参数
     */
    public interface Player {
        void onPlayer(String url);
    }
    /**
     * 点击播放按钮
     */
    private OnStartClickListener mOnStartClickListener;
    /**
     * Replaces any earlier listener.
     */
    public void setOnStartClickListener(OnStartClickListener listener) {
        mOnStartClickListener = listener;
    }


    /**
     * 视频内部MediaPlayer回调接口
     */
    public  interface OnLiveJCMediaPlayerListener {
        /**
         * 缓存回调
         */
        void onBufferingUpdate(int percent);

        /**
         * 加载预装的回调
         */
        void onPrepared();
        /**
         * 结束
         */
        void onCompletion();
        /**
         * 错误
         */
        void onError(int what, int extra);

        /**
         * 暂停
         */
        void onPause();

    }

    /**
     * 视频内部MediaPlayer回调接口
     */
    private OnLiveJCMediaPlayerListener mOnLiveJCMediaPlayerListener;
    /**
     * Replaces any earlier listener. Passing null stops forwarding, since every call checks for
     * null first.
     */
    public void setOnLiveJCMediaPlayerListener(OnLiveJCMediaPlayerListener listener) {
        mOnLiveJCMediaPlayerListener = listener;
    }
}
