/*
 * Plays a list of Tracks through one MediaPlayer at a time, as a process-wide singleton. playIndex
 * builds a fresh player for each track: when prepared it starts, on completion it picks the next
 * index from the play mode, and on error it records the failure. changeState sets status and
 * curState together and sends both broadcasts. progressTask polls the position during playback.
 * Callback lists are copied before each notification, so a callback can unregister while being
 * notified.
 */
package gzrb.gzdis.gov.service.ximalaya.presenters;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jaydenxiao.common.commonutils.LogUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.service.AudioEntity;
import gzrb.gzdis.gov.service.ximalaya.interfaces.IBasePresenter;
import gzrb.gzdis.gov.service.ximalaya.interfaces.IPlayerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放(android.media.MediaPlayer)：播放列表、播放模式、进度，状态通知注册的页面，
 * 并以ACTION_XMPLAYER_AUDIO广播当前音频(AudioEntity)的状态，同时通知悬浮窗(FLOAT_CD_RECEVER)
 */
public class PlayerPresenter implements IBasePresenter<IPlayerCallback> {
    public static final String ACTION_XMPLAYER_AUDIO = "action_xmplayer_audio";
    /** AudioEntity.curState：出错 */
    public static final int STATEERROR = 400;

    /** getPlayerStatus()：空闲、播放中、已停止、已暂停、已播完、出错、准备中 */
    public static final int STATUS_IDLE = 0;
    /**
     * changeState pairs each STATUS_ value with a curState code for the broadcasts: preparing 100,
     * started 200, paused 300, completed 500, stopped 700, and error STATEERROR.
     */
    public static final int STATUS_STARTED = 3;
    public static final int STATUS_STOPPED = 4;
    public static final int STATUS_PAUSED = 5;
    public static final int STATUS_COMPLETED = 6;
    public static final int STATUS_ERROR = 7;
    public static final int STATUS_PREPARING = 9;

    private static final long PROGRESS_INTERVAL_MILLIS = 500;
    private static PlayerPresenter instance;

    private final List<IPlayerCallback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Track> playList = new ArrayList<>();
    private int currentIndex;
    private MediaPlayer mediaPlayer;
    private int status = STATUS_IDLE;
    /**
     * breakpointResume and breakpointPosition together decide where playIndex starts; pause and
     * stop save the position in milliseconds.
     */
    private boolean breakpointResume;
    private int breakpointPosition;
    private XmPlayListControl.PlayMode playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;
    private AudioEntity entity = new AudioEntity();
    /** 已播放的百分比，悬浮窗按百分比判断是否播完 */
    private int playedPercent;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Runs only while STATUS_STARTED and reschedules itself only in that state, so pause,
            // stop or release ends the loop.
            if (mediaPlayer != null && status == STATUS_STARTED) {
                int current = mediaPlayer.getCurrentPosition();
                int total = mediaPlayer.getDuration();
                entity.curPos = current;
                // Long arithmetic keeps current*100 from overflowing an int on long tracks. For
                // example, 90,000 of 180,000 ms gives 50, and an unknown duration (0 or -1) gives
                // 0.
                playedPercent = total > 0 ? (int) (current * 100L / total) : 0;
                notifyFloatWindow();
                for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
                    callback.onProgressChange(current, total);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MILLIS);
            }
        }
    };

    public static synchronized PlayerPresenter getPlayerPresenter() {
        if (instance == null) {
            instance = new PlayerPresenter();
        }
        return instance;
    }

    @Override
    public void registerViewCallback(IPlayerCallback viewCallBack) {
        // contains uses equals, so registering the same callback twice adds it only once.
        if (!callbacks.contains(viewCallBack)) {
            callbacks.add(viewCallBack);
        }
    }

    @Override
    public void unRegisterViewCallback(IPlayerCallback viewCallBack) {
        callbacks.remove(viewCallBack);
    }

    /** 设置播放列表并从index开始播放；resume为true时从上次停下的位置接着播 */
    public void setPlayList(List<Track> list, int index, boolean resume) {
        // Copies the list, so later changes by the caller do not affect playback; a null list
        // becomes an empty one.
        playList = list == null ? new ArrayList<Track>() : new ArrayList<>(list);
        for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
            callback.onListLoaded(playList);
        }
        breakpointResume = resume;
        // An out-of-range index, which includes any index on an empty list, still replaces the
        // list but leaves the current player running untouched.
        playIndex(index);
    }

    public void updatePlayList(List<Track> list, int index, boolean resume) {
        setPlayList(list, index, resume);
    }

    public void updatePlayList(List<Track> list, int index) {
        setPlayList(list, index, breakpointResume);
    }

    public void setBreakpointResume(boolean breakpointResume) {
        this.breakpointResume = breakpointResume;
    }

    public void switchPlayMode(XmPlayListControl.PlayMode mode) {
        playMode = mode;
        for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
            callback.onPlayModeChange(mode);
        }
    }

    private void playIndex(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        // This is computed before currentIndex changes, because resuming applies only to the same
        // index. For example, after pausing at 42,000 ms on index 2, replaying index 2 with resume
        // seeks to 42,000, while index 3 starts at 0.
        int resumeAt = breakpointResume && index == currentIndex ? breakpointPosition : 0;
        currentIndex = index;
        final Track track = playList.get(index);
        // The old player and its progress polling are released before the new player exists, and
        // the fresh entity carries no position or state from the previous track.
        releasePlayer();
        entity = new AudioEntity();
        playedPercent = 0;
        entity.id = "" + track.getDataId();
        entity.mediumTitle = track.getTrackTitle();
        entity.audioBgImg = track.getCoverUrlMiddle();
        entity.duration = track.getDuration();
        String url = !TextUtils.isEmpty(track.getPlayUrl64()) ? track.getPlayUrl64() : track.getPlayUrl32();
        for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
            callback.onTrackUpdate(track, index);
        }
        final int startAt = resumeAt;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
                    callback.onSoundPrepared();
                }
                // Seeks before starting, so playback begins at the resume point rather than at
                // zero.
                if (startAt > 0) {
                    mp.seekTo(startAt);
                }
                startPlayback();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                changeState(STATUS_COMPLETED, 500);
                for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
                    callback.onSoundPlayComplete();
                }
                // The play mode chooses the next index. Single loop repeats the current track. Any
                // mode except single moves forward while tracks remain. List loop wraps to 0 at
                // the end. Otherwise playback stays completed. For example, at index 2 of 3, list
                // loop plays index 0 and plain list stops.
                int nextIndex = -1;
                if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP) {
                    nextIndex = currentIndex;
                } else if (playMode != XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE && currentIndex + 1 < playList.size()) {
                    nextIndex = currentIndex + 1;
                } else if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP && !playList.isEmpty()) {
                    nextIndex = 0;
                }
                if (nextIndex >= 0) {
                    Track next = playList.get(nextIndex);
                    for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
                        callback.nextPlay(next);
                    }
                    // Cleared so the next track starts at 0. In single loop the index does not
                    // change, so the player would otherwise seek to the stale breakpoint.
                    breakpointResume = false;
                    playIndex(nextIndex);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                changeState(STATUS_ERROR, STATEERROR);
                for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPlayError();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and advance the list.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // PREPARING is set before prepareAsync, so play() waits for onPrepared instead of
            // starting an unprepared player.
            changeState(STATUS_PREPARING, 100);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.loge("PlayerPresenter", "cannot play " + url + ": " + e.getMessage());
            changeState(STATUS_ERROR, STATEERROR);
            for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
                callback.onPlayError();
            }
        }
    }

    /** 播放或接着播；准备中时准备好后自动开始 */
    public void play() {
        // With no player, as after stop, the current index is rebuilt, and resume makes it seek to
        // the saved breakpoint. While preparing, onPrepared starts playback; in the error state
        // nothing happens until another list is set.
        if (mediaPlayer == null) {
            playIndex(currentIndex);
        } else if (status != STATUS_PREPARING && status != STATUS_ERROR) {
            startPlayback();
        }
    }

    private void startPlayback() {
        mediaPlayer.start();
        changeState(STATUS_STARTED, 200);
        for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
            callback.onPlayStart();
        }
        // Removing the task before posting it keeps a single progress loop even if playback is
        // started twice.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        if (mediaPlayer != null && status == STATUS_STARTED) {
            mediaPlayer.pause();
            // Saved so that a later rebuild of this index with resume on continues from here.
            breakpointPosition = mediaPlayer.getCurrentPosition();
            changeState(STATUS_PAUSED, 300);
            for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
                callback.onPlayPause();
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null && (status == STATUS_STARTED || status == STATUS_PAUSED || status == STATUS_PREPARING)) {
            // While preparing, the position is not read and stop is not called; the player is only
            // released.
            if (status != STATUS_PREPARING) {
                breakpointPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();
            }
            // Releasing sets mediaPlayer to null, so the next play() rebuilds the track. In IDLE,
            // COMPLETED or ERROR this method does nothing at all.
            releasePlayer();
            changeState(STATUS_STOPPED, 700);
            for (IPlayerCallback callback : new ArrayList<>(callbacks)) {
                callback.onPlayStop();
            }
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null && (status == STATUS_STARTED || status == STATUS_PAUSED)) {
            mediaPlayer.seekTo(position);
        }
    }

    public boolean isPlaying() {
        return status == STATUS_STARTED;
    }

    public boolean checkNowXmPlayerIsPlaying() {
        return isPlaying();
    }

    public int getPlayerStatus() {
        return status;
    }

    public int getPlayCurrPositon() {
        return mediaPlayer != null && (status == STATUS_STARTED || status == STATUS_PAUSED)
                ? mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean hasPlayList() {
        return !playList.isEmpty();
    }

    public List<Track> getPlayTackList() {
        return playList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Track getmCurrentTrack() {
        // Never returns null: an empty Track comes back when the index is past the end of the
        // list, as after clearXmPlayerCatchAudio.
        return currentIndex < playList.size() ? playList.get(currentIndex) : new Track();
    }

    public AudioEntity getEntity() {
        return entity;
    }

    public void setEntity(AudioEntity entity) {
        this.entity = entity;
    }

    /** 有播放列表时的当前音频，否则为null */
    public AudioEntity checkNowState() {
        return hasPlayList() ? entity : null;
    }

    /** 清掉当前音频与播放列表 */
    public void clearXmPlayerCatchAudio() {
        // Stops first, so status and the broadcasts reflect the stop before the list and entity
        // are reset; the reset itself sends no broadcast.
        stop();
        playList = new ArrayList<>();
        currentIndex = 0;
        entity = new AudioEntity();
    }

    /** 释放播放器 */
    public void destroy() {
        // Drops all callbacks and sets status to IDLE without broadcasting; the singleton keeps
        // its list and index.
        releasePlayer();
        status = STATUS_IDLE;
        callbacks.clear();
    }

    private void releasePlayer() {
        // The polling task is removed first, so it never reads a released player.
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** 更新状态并广播当前音频 */
    private void changeState(int playerStatus, int entityState) {
        status = playerStatus;
        entity.curState = entityState;
        Intent intent = new Intent(ACTION_XMPLAYER_AUDIO);
        intent.putExtra(AudioEntity.class.getName(), entity);
        intent.putExtra("SEND_BROADCAST_FROM", "audioPlay");
        AppApplication.getAppContext().sendBroadcast(intent);
        notifyFloatWindow();
    }

    /** 通知悬浮窗更新：进度、状态与当前音频 */
    private void notifyFloatWindow() {
        Intent intentFloat = new Intent("gzrb.gzdis.gov.FLOAT_CD_RECEVER");
        intentFloat.putExtra("progress", playedPercent);
        intentFloat.putExtra("order", entity.curState);
        intentFloat.putExtra(AudioEntity.class.getName(), entity);
        AppApplication.getAppContext().sendBroadcast(intentFloat);
    }
}
