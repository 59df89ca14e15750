// Stand-in for fm.jiecao:jiecaovideoplayer (no served version fits): the one MediaPlayer all
// players share; its events go to the player that has it now.
package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

public class JCMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    private static JCMediaManager instance;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public int bufferPercent;

    public static synchronized JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    /**
     * In this stub, prepare and releaseMediaPlayer act at once on the calling thread, and the
     * player callbacks reach the listener directly. The library posts both calls to its own
     * background HandlerThread and delivers the callbacks through a main-thread Handler.
     */
    void prepare(String url, SurfaceHolder display) {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        bufferPercent = 0;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (display != null) {
                mediaPlayer.setDisplay(display);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void releaseMediaPlayer() {
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (JCVideoPlayerManager.listener() != null) {
            JCVideoPlayerManager.listener().onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (JCVideoPlayerManager.listener() != null) {
            JCVideoPlayerManager.listener().onCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
        if (JCVideoPlayerManager.listener() != null) {
            JCVideoPlayerManager.listener().onBufferingUpdate(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (JCVideoPlayerManager.listener() != null) {
            JCVideoPlayerManager.listener().onError(what, extra);
        }
        return true;
    }
}
