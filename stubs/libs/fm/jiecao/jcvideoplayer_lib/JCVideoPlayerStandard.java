// Stand-in for fm.jiecao:jiecaovideoplayer (no served version fits): the player with a thumbnail,
// a start button and a progress bar.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import gzrb.gzdis.gov.R;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView thumbImageView;
    public ImageView coverImageView;
    public ProgressBar bottomProgressBar;
    public ProgressBar loadingProgressBar;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    public TextView replayTextView;
    private OnItemClickListener onItemClickListener;
    private int flig;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_standard;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        coverImageView = (ImageView) findViewById(R.id.cover);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        topContainer = (ViewGroup) findViewById(R.id.layout_top);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        replayTextView = (TextView) findViewById(R.id.replay_text);
        thumbImageView.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** With flag 1 a tap only reaches the item click listener and plays nothing. */
    public void setFlig(int flig) {
        this.flig = flig;
    }

    @Override
    public void onClick(View v) {
        boolean startTap = v.getId() == R.id.start || v.getId() == R.id.thumb && currentState == CURRENT_STATE_NORMAL;
        if (startTap && onItemClickListener != null && currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) {
            onItemClickListener.onItemClick(v);
        }
        if (flig == 1) {
            return;
        }
        // Here the thumbnail start is reported as ON_CLICK_START_ICON and skips two checks the
        // library runs before playing from the thumbnail: whether the url is empty and whether the
        // device is on Wi-Fi.
        if (v.getId() == R.id.thumb && currentState == CURRENT_STATE_NORMAL) {
            onEvent(JCUserAction.ON_CLICK_START_ICON);
            prepareVideo();
            return;
        }
        super.onClick(v);
    }

    public void startPlayLogic() {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this);
        }
        onEvent(JCUserAction.ON_CLICK_START_ICON);
        prepareVideo();
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        switch (state) {
            case CURRENT_STATE_PREPARING:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                startButton.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case CURRENT_STATE_PAUSE:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            case CURRENT_STATE_ERROR:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            default:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro, int replayTextView) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
        this.replayTextView.setVisibility(replayTextView);
    }

    /**
     * Only the buffered share reaches the bottom bar in this stub, and nothing sets its playback
     * progress. The library updates that progress from a timer while playing.
     */
    @Override
    public void onBufferingUpdate(int percent) {
        bottomProgressBar.setSecondaryProgress(percent);
    }
}
