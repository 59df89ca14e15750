// Stand-in for fm.jiecao:jiecaovideoplayer (no served version fits): a player view that plays one
// URL through android.media.MediaPlayer (JCMediaManager) and keeps its state.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public int currentState = -1;
    public String url = "";
    public ImageView startButton;
    public ViewGroup textureViewContainer;
    private SurfaceView surfaceView;

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        startButton = (ImageView) findViewById(gzrb.gzdis.gov.R.id.start);
        textureViewContainer = (ViewGroup) findViewById(gzrb.gzdis.gov.R.id.surface_container);
        startButton.setOnClickListener(this);
    }

    /**
     * In this stub, screen and objects are ignored. The library keeps the screen mode, and its
     * standard player shows objects[0] as the title.
     */
    public boolean setUp(String url, int screen, Object... objects) {
        if (url == null || url.equals(this.url) && currentState == CURRENT_STATE_PLAYING) {
            return false;
        }
        this.url = url;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != gzrb.gzdis.gov.R.id.start) {
            return;
        }
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                || currentState == CURRENT_STATE_AUTO_COMPLETE) {
            onEvent(currentState == CURRENT_STATE_ERROR ? JCUserAction.ON_CLICK_START_ERROR : JCUserAction.ON_CLICK_START_ICON);
            prepareVideo();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            onEvent(JCUserAction.ON_CLICK_PAUSE);
            JCMediaManager.instance().mediaPlayer.pause();
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onEvent(JCUserAction.ON_CLICK_RESUME);
            JCMediaManager.instance().mediaPlayer.start();
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops whichever player has the media player, then prepares this one's URL. */
    protected void prepareVideo() {
        JCVideoPlayer previous = JCVideoPlayerManager.listener();
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        JCVideoPlayerManager.setListener(this);
        textureViewContainer.removeAllViews();
        // This stub uses a SurfaceView, where the library adds its own TextureView and hands that
        // view's surface texture to JCMediaManager.
        surfaceView = new SurfaceView(getContext());
        textureViewContainer.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (JCVideoPlayerManager.listener() == JCVideoPlayer.this) {
                    JCMediaManager.instance().mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        JCMediaManager.instance().prepare(url, null);
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    public void setUiWitStateAndScreen(int state) {
        currentState = state;
    }

    /** A user action; subclasses may report it. */
    public void onEvent(int type) {
    }

    public void onPrepared() {
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }

    /**
     * The end of playback also lands here and resets to NORMAL, so this stub never sets
     * CURRENT_STATE_AUTO_COMPLETE. The library calls onAutoCompletion instead, which enters that
     * state.
     */
    public void onCompletion() {
        textureViewContainer.removeAllViews();
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public void onBufferingUpdate(int percent) {
    }

    public void onError(int what, int extra) {
        setUiWitStateAndScreen(CURRENT_STATE_ERROR);
    }

    public static void releaseAllVideos() {
        JCVideoPlayer player = JCVideoPlayerManager.listener();
        JCMediaManager.instance().releaseMediaPlayer();
        if (player != null) {
            player.onCompletion();
        }
        JCVideoPlayerManager.setListener(null);
    }

    /** No full-screen mode here, so the back key is never taken. */
    public static boolean backPress() {
        return false;
    }
}
