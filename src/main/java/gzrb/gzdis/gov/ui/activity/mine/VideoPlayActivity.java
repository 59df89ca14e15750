/*
 * Plays the video at the URL from the intent's "url" extra. If the player accepts that URL, the
 * activity stops other audio the app may be playing: it stops Ximalaya playback, overwrites the
 * cached "audio" entry with an empty AudioEntity, and stops FloatMusicService if it is running.
 * The back button finishes the screen, and each pause releases all videos through
 * LivePlayerPresenter.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.service.AudioEntity;
import gzrb.gzdis.gov.service.FloatMusicService;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;
import gzrb.gzdis.gov.utils.AppStatusUtils;

public class VideoPlayActivity extends BaseActivity {
    private String url;
    private byte[] bytes;
    JCVideoPlayerStandard videoplayer;
    ImageView commonTitleIvBack;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills videoplayer and commonTitleIvBack through the generated ViewBinder and connects
        // the back button to onClick.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        StatusBarCompat.setStatusBarDarkFont(this, false);
        url = getIntent().getStringExtra("url");
        String playUrl = url;

        // Only the audio shutdown below depends on setUp's result; startPlayLogic runs whether
        // setUp returned true or false.
        boolean setUp1 = videoplayer.setUp(playUrl, 0, "");

        videoplayer.startPlayLogic();

//停止喜马拉雅音频播放
        if (setUp1) {
            if (PlayerPresenter.getPlayerPresenter().checkNowXmPlayerIsPlaying()) {

                PlayerPresenter.getPlayerPresenter().stop();


            }
            AudioEntity audioEntity = (AudioEntity) ACache.get(this).getAsObject("audio");

            // An entry is replaced only when its id is non-empty, so an empty or missing cache
            // entry is left as it is.
            if (audioEntity != null && !TextUtils.isEmpty(audioEntity.id)) {
                ACache.get(this).put("audio", new AudioEntity());


            }
            // The service is found by its fully qualified class name as a string, so this literal
            // must change if FloatMusicService is moved or renamed.
            if (AppStatusUtils.isServiceRunning(AppApplication.getAppContext(), "gzrb.gzdis.gov.service.FloatMusicService")) {
                AppApplication.getAppContext().stopService(new Intent(AppApplication.getAppContext(), FloatMusicService.class));

            }


        }

    }

    public void onClick() {
        normalFinish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause releases the players, so a video does not keep playing after the screen
        // leaves the foreground.
        LivePlayerPresenter.getPlayerPresenter().releaseAllVideos();
    }
}
