/*
 * Listener for playback events. PlayerPresenter calls it on start, pause, stop, error, track and
 * list changes, mode changes, preparation, completion and progress.
 */
package gzrb.gzdis.gov.service.ximalaya.interfaces;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import java.util.List;

/**
 * 音频播放器的状态通知
 */
public interface IPlayerCallback {
    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onPlayError();

    void nextPlay(Track track);

    void onPrePlay(Track track);

    void onListLoaded(List<Track> list);

    void onPlayModeChange(XmPlayListControl.PlayMode playMode);

    /**
     * Called about every 500 ms while playing, with positions in milliseconds as MediaPlayer
     * reports them; total can be -1 when the duration is unknown.
     */
    void onProgressChange(int current, int total);

    void onAdLoading();

    void onAdFinished();

    void onTrackUpdate(Track track, int index);

    void onSoundPlayComplete();

    void onSoundPrepared();

    void updateListOrder(boolean isReverse);
}
