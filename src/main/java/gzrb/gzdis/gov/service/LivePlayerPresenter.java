package gzrb.gzdis.gov.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jaydenxiao.common.commonutils.ACache;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.widget.LiveBroadcastPlayerView;

/**
 * Controls live-radio playback on the app-wide JC video player and announces every state change.
 * State is shared through two things outside the instance: the AudioEntity cached under
 * "liveRadio" in ACache, and JCMediaManager's single mediaPlayer. getLiveRadioPlayingState
 * combines both, and the release methods use it to decide whether to act. State changes go out in
 * three ways. A local broadcast carries the top play-icon flag. A global broadcast on
 * ACTION_LIVE_LAYER_RADIO carries the entity. A broadcast to the floating window carries
 * "progress" and "order".
 */
public class LivePlayerPresenter {

    private LiveBroadcastPlayerView jcVideoPlayerStandard;
    private Context mContext;
    /**
     * A single shared instance, made by whichever getPlayerPresenter overload runs first. mContext
     * keeps that first caller's context, or null if the no-argument overload ran first.
     */
    private static LivePlayerPresenter mLivePlayerPresenter;
    public static String ACTION_LIVE_LAYER_RADIO = "action_liveplayer_radio";
    private static final String TAG = "LivePlayerPresenter";

    public LivePlayerPresenter(Context context) {
        mContext = context;
    }

    public LivePlayerPresenter() {
    }

    public static LivePlayerPresenter getPlayerPresenter(Context context) {

        // Double-checked locking: only the first call builds the instance, and the context passed
        // in any later call is ignored.
        if (mLivePlayerPresenter == null) {
            synchronized (LivePlayerPresenter.class) {
                if (mLivePlayerPresenter == null) {
                    mLivePlayerPresenter = new LivePlayerPresenter(context);
                }
            }
        }
        return mLivePlayerPresenter;
    }

    public static LivePlayerPresenter getPlayerPresenter() {

        if (mLivePlayerPresenter == null) {
            synchronized (LivePlayerPresenter.class) {
                if (mLivePlayerPresenter == null) {
                    mLivePlayerPresenter = new LivePlayerPresenter();
                }
            }
        }
        return mLivePlayerPresenter;
    }


    public void stopPlay() {
        try {
            Log.d(TAG, "sotVideo [" + this.hashCode() + "] ");
            // The icon is reset first. Then both the current and the previous JC listeners get
            // onCompletion, and the shared media player is released only after that. Any exception
            // is logged, so the method does not throw.
            sendBroadcastFragmentTopPlayIconStatus(false);
            if (JCVideoPlayerManager.listener() != null) {
                JCVideoPlayerManager.listener().onCompletion();
            }
            if (JCVideoPlayerManager.lastListener() != null) {
                JCVideoPlayerManager.lastListener().onCompletion();
            }
            JCMediaManager.instance().releaseMediaPlayer();
        } catch (Exception e) {
            Log.d(TAG, "sotVideo Exception [" + e.getMessage() + "] ");
        }
    }

    public void startPlay() {
        Log.d(TAG, "startVideo [" + this.hashCode() + "] ");
        try {
            if (jcVideoPlayerStandard != null) {
                jcVideoPlayerStandard.reStartPlay();
            } else {
                // Without a player view, playback resumes on JCMediaManager's media player
                // directly; if that player is null, the exception is caught and logged.
                JCMediaManager.instance().mediaPlayer.start();
            }
        } catch (Exception e) {
            Log.d(TAG, "startPlay Exception [" + e.getMessage() + "] ");
        }
    }


    public void pausePlay() {
        Log.d(TAG, "pauseVideo [" + this.hashCode() + "] ");
        try {
            AudioEntity audioEntity = (AudioEntity) ACache.get(AppApplication.getAppContext()).getAsObject("liveRadio");
            // The state is only broadcast when the cache holds an entity with a non-empty id; a
            // freshly reset AudioEntity has id "" and is skipped.
            if (audioEntity != null && !TextUtils.isEmpty(audioEntity.id)) {
                audioEntity.curState = 300;
                // Sent before the player pauses and with animaFlag true, so the static method
                // passes 300 through as "order" without checking isPlaying. It also writes the
                // changed entity back to the cache.
                LivePlayerPresenter.getPlayerPresenter(AppApplication.getAppContext()).sendBroadcastCurLiveRadioState(audioEntity,
                        audioEntity.curState, jcVideoPlayerStandard, true);
            }

            sendBroadcastFragmentTopPlayIconStatus(false);
            if (jcVideoPlayerStandard != null) {
                jcVideoPlayerStandard.pause();
            } else {
                JCMediaManager.instance().mediaPlayer.pause();
            }
        } catch (Exception e) {
            Log.d(TAG, "pausePlay Exception [" + e.getMessage() + "] ");
        }
    }

    /**
     * 若正在播放的播放器位于 view 中且直播广播正在播放，则释放所有播放器；
     * view 为空时按 releaseAllVideos() 处理
     */
    public void releaseAllVideos(View view) {
        sendBroadcastFragmentTopPlayIconStatus(false);
        if (JCVideoPlayerManager.listener() != null) {

            JCVideoPlayer player = (JCVideoPlayer) JCVideoPlayerManager.listener();
            if (view != null) {
                // view must be a ViewGroup, or the cast throws. indexOfChild returns -1 when the
                // playing player is not a direct child, and then nothing is released.
                int index = ((ViewGroup) view).indexOfChild(player);
                if ((index != -1)) {
                    if (player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                        // This path releases only when live radio is playing, while the
                        // no-argument releaseAllVideos releases only when it is not.
                        if (getLiveRadioPlayingState()) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            } else {
                releaseAllVideos();
            }
        }
    }

    /**
     * 直播广播未在播放且播放器处于播放状态时，释放所有播放器并清空缓存的直播广播
     */
    public void releaseAllVideos() {
        Log.d(TAG, " releaseAllVideos() ===  [" + this.hashCode() + "] ");
        sendBroadcastFragmentTopPlayIconStatus(false);
        if (JCVideoPlayerManager.listener() != null) {

            JCVideoPlayer player = (JCVideoPlayer) JCVideoPlayerManager.listener();
            // Example: the cache holds an entity with id "5" and mediumFrom "LiveRadio", and the
            // media player is playing. getLiveRadioPlayingState is then true, so nothing is
            // released and the cache is kept.
            if (!getLiveRadioPlayingState()) {
                if (player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                    Log.d(TAG, " releaseAllVideos===  [" + this.hashCode() + "] ");
                    JCVideoPlayer.releaseAllVideos();
                    // A fresh AudioEntity has an empty id and mediumFrom "audioPlay", so
                    // getLiveRadioPlayingState returns false until a new live-radio entity is
                    // cached.
                    ACache.get(AppApplication.getAppContext()).put("liveRadio", new AudioEntity());
                }
            }
        }
    }

    public void releaseOnlyLiveRadioVideo() {
        Log.d(TAG, " releaseAllVideos() ===  [" + this.hashCode() + "] ");
        // The floating music service is stopped only if it is running. The release and the cache
        // reset that follow happen in every case.
        if (AppStatusUtils.isServiceRunning(AppApplication.getAppContext(), "gzrb.gzdis.gov.service.FloatMusicService")) {
            AppApplication.getAppContext().stopService(new Intent(AppApplication.getAppContext(), FloatMusicService.class));
        }
        JCVideoPlayer.releaseAllVideos();
        ACache.get(AppApplication.getAppContext()).put("liveRadio", new AudioEntity());

    }

    public boolean getLiveRadioPlayingState() {
        try {
            AudioEntity audioEntity = (AudioEntity) ACache.get(AppApplication.getAppContext()).getAsObject("liveRadio");
            // All three conditions must hold. An entity that was never sent through
            // sendBroadcastCurLiveRadioState keeps mediumFrom "audioPlay" and does not count. Any
            // exception, such as a null media player, makes the result false.
            boolean isLiveRadio = audioEntity != null && !TextUtils.isEmpty(audioEntity.id) && "LiveRadio".equals(audioEntity.mediumFrom);
            boolean isAudioPlaying = JCMediaManager.instance().mediaPlayer.isPlaying() && isLiveRadio;
            Log.d(TAG, " getLiveRadioPlayingState ===  [" + isAudioPlaying + "] ");
            return isAudioPlaying;
        } catch (Exception e) {
            return false;
        }
    }

    public void sendBroadcastCurLiveRadioState(AudioEntity entity, int liveRadioState, LiveBroadcastPlayerView jcVideoPlayerStandard) {
        // Delegates to the static method with animaFlag false; the player-view argument is not
        // passed on.
        sendBroadcastCurLiveRadioState(entity, liveRadioState, false);
    }

    public void sendBroadcastCurLiveRadioState(AudioEntity entity, int liveRadioState, LiveBroadcastPlayerView jcVideoPlayerStandard, boolean animaFlag) {
        sendBroadcastCurLiveRadioState(entity, liveRadioState, animaFlag);
    }

    public static void sendBroadcastCurLiveRadioState(AudioEntity entity, int liveRadioState, boolean animaFlag) {
        // When animaFlag is false and the media player is not playing, the requested state is
        // replaced by 300. Example: a request for 200 while paused goes out as "order" 300.
        if (!animaFlag) {
            if (!JCMediaManager.instance().mediaPlayer.isPlaying()) {
                liveRadioState = 300;
            }
        }
        // Changes the caller's entity in place, then caches it, so getLiveRadioPlayingState treats
        // it as live radio from then on.
        entity.mediumFrom = "LiveRadio";
        Intent intent = new Intent();
        intent.setAction(ACTION_LIVE_LAYER_RADIO);
        intent.putExtra(AudioEntity.class.getName(), entity);
        intent.putExtra("SEND_BROADCAST_FROM", "LiveRadio");
        ACache.get(AppApplication.getAppContext()).put("liveRadio", entity);
        Log.d(TAG, " sendBroadcastCurState====LiveRadio ----" + entity.curState + " , " + entity.id + "=====isPlaying=====" + JCMediaManager.instance().mediaPlayer.isPlaying());
        AppApplication.getAppContext().sendBroadcast(intent);
        // 通知悬浮窗更新
        Intent intentFloat = new Intent("gzrb.gzdis.gov.FLOAT_CD_RECEVER");
        // 控制动作
        intentFloat.putExtra("progress", entity.curPos);
        // Only the "order" extra carries the possibly replaced state; entity.curState is left as
        // it was.
        intentFloat.putExtra("order", liveRadioState);
        intentFloat.putExtra(AudioEntity.class.getName(), entity);
        AppApplication.getAppContext().sendBroadcast(intentFloat);
    }

    public void openFloatMusicWin(Context context, boolean oFlag, AudioEntity entity) {
        Intent intent = new Intent(context, FloatMusicService.class);
        // The service receives the show flag, the source "LiveRadio", the entity and a "Y" marker.
        intent.putExtra("IS_FLOAT_WINDOWN_SHOW_FLAG", oFlag);
        intent.putExtra("mediumFrom", "LiveRadio");
        intent.putExtra(AudioEntity.class.getName(), entity);
        intent.putExtra("IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG", "Y");
        context.startService(intent);
    }

    public void sendBroadcastFragmentTopPlayIconStatus(boolean isPlaying) {
        try {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(AppApplication.getAppContext());
            Intent localIntent = new Intent("gzrb.gzdis.gov.action.flag");
            // The flag is sent as the string "1" or "0", through LocalBroadcastManager, so only
            // receivers in this process get it.
            localIntent.putExtra("FLAG", (isPlaying ? 1 : 0) + "");
            localBroadcastManager.sendBroadcast(localIntent);

        } catch (Exception e) {
            Log.e(TAG, " sendBroadcastFragmentTopPlayIconStatus() ===  [" + e.getMessage() + "] ");
        }
    }

}
