/*
 * Plays a splash video for a single advertisement passed in the intent, then opens MainActivity.
 * initView reads the ad list and calls initializeVideo, which uses the "filepath" and "videoname"
 * preferences to choose a source: stream through a caching proxy when no URL is stored, otherwise
 * play a cached local file. Video completion, the skip text, and (on the streaming path) a
 * ten-second timer lead to MainActivity and finish. delFolder clears both preferences, empties the
 * cache folder and starts DownloadVideoService for the current URL.
 */
package gzrb.gzdis.gov.ui.activity.welcome;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.danikula.videocache.HttpProxyCacheServer;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.bean.AdvertiseBean;
import gzrb.gzdis.gov.service.DownloadVideoService;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.utils.ScreenAdapterUtil;
import gzrb.gzdis.gov.utils.WelcomeSysUtil;

import java.io.File;
import java.util.List;

public class VideoStarActivity extends BaseActivity {

    /**
     * Filled by the generated view binder and set to null again on unbind.
     */
    VideoView atarVideo;

    TextView tvStarApp;

    FrameLayout background;

    /**
     * URL saved in preferences by an earlier launch, or the empty-string default when none was
     * saved.
     */
    private String filepath;
    /**
     * Remote URL of the one advertisement being shown; it is also handed to the download service.
     */
    private String apd_filepath;
    /**
     * Taken from the intent extra; playback happens only when it holds exactly one item.
     */
    private List<AdvertiseBean.AdsListBean> ads_list;

    //缓存的视频与当前视频不一致，播放结束后需清除缓存
    private boolean symbol = false;
    //视频是否已开始渲染
    private boolean matr = false;

    @Override
    public void initPresenter() {
        defualtChangeThemFlag = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voideo_star;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields stay null until this call populates them.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // On notched screens the video is sized to the screen height plus the status bar height,
        // so it reaches under the cutout; e.g. a 2160 px screen and an 80 px bar give a 2240 px
        // tall view.
        if (ScreenAdapterUtil.hasNotchScreen(this)) {
            setInit();//设置状态栏和全屏
            //适配
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //获取屏幕的宽高
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;
            int screenWidth = displayMetrics.widthPixels;
            //获取状态栏高度
            int statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height",
                    "dimen", "android"));
            ViewGroup.LayoutParams s_layoutParams = atarVideo.getLayoutParams();
            s_layoutParams.height = screenHeight + statusBarHeight;
            s_layoutParams.width = (int) screenWidth;
            atarVideo.setLayoutParams(s_layoutParams);
        }

        // Fullscreen is applied on every screen, notched or not.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ads_list = (List<AdvertiseBean.AdsListBean>) getIntent().getSerializableExtra("ads_list");

        // A null or empty list shows a network toast, and a list of two or more shows a video
        // toast; in both cases the app goes straight to MainActivity without playing.
        if (ads_list != null && ads_list.size() == 1) {
            apd_filepath = ads_list.get(0).getApd_filepath();
            initializeVideo();
        } else if (ads_list != null && ads_list.size() > 1) {
            Toast.makeText(VideoStarActivity.this, "启动页视频异常", Toast.LENGTH_LONG).show();
            MainActivity.startAction(VideoStarActivity.this);
            VideoStarActivity.this.finish();
        } else {
            Toast.makeText(VideoStarActivity.this, "网络异常", Toast.LENGTH_LONG).show();
            MainActivity.startAction(VideoStarActivity.this);
            VideoStarActivity.this.finish();
        }

        //视频结束的监听
        atarVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                if (symbol) {
                    delFolder();
                }
                MainActivity.startAction(VideoStarActivity.this);
                VideoStarActivity.this.finish();
            }
        });
    }

    private void initializeVideo() {

        // A missing stored URL streams through the proxy. A stored URL that differs from the
        // current one plays the older cached file and marks it stale. An equal URL plays the
        // cached file if it still exists.
        filepath = (String) SPUtils.get(VideoStarActivity.this, "filepath", "");

        if (filepath == null || "".equals(filepath)) {
            //缓存
            String videoname = WelcomeSysUtil.getFileNameWithoutExtension(apd_filepath);
            appApplication = (AppApplication) getApplication();
            // The name derived from the URL goes to getProxy and is saved under "videoname" below,
            // so later launches can rebuild the cached file path.
            proxy = AppApplication.getProxy(this, videoname);
            // With true, the cache server returns a local file URI when the video is already fully
            // cached; otherwise it returns a proxy URL that caches while playing.
            String proxyUrl = proxy.getProxyUrl(apd_filepath, true);
            atarVideo.setVideoURI(Uri.parse(proxyUrl));//通过缓存代理播放
            atarVideo.start();//开始播放
            // The timer is started only on this streaming path, so the cached-file paths have no
            // timeout.
            timer.start();
            atarVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // Other info events are consumed and ignored; only the first rendered
                            // frame reveals the video and skip text and hides the background.
                            if (what != mp.MEDIA_INFO_VIDEO_RENDERING_START) {
                                return true;
                            }
                            atarVideo.setVisibility(View.VISIBLE);
                            tvStarApp.setVisibility(View.VISIBLE);
                            atarVideo.setBackgroundColor(0);
                            background.setVisibility(View.INVISIBLE);
                            // matr is set only here, so the timer's fallback runs unless streaming
                            // rendered a frame within ten seconds.
                            matr = true;
                            return true;
                        }
                    });
                }
            });

            // Both keys are saved right after playback starts, so the next launch takes a
            // cached-file branch.
            SPUtils.put(VideoStarActivity.this, "filepath", apd_filepath);
            SPUtils.put(VideoStarActivity.this, "videoname", videoname);

        } else if (!filepath.equals(apd_filepath)) {

            String videoname = (String) SPUtils.get(VideoStarActivity.this, "videoname", "");
            // The cached file is the saved name plus ".mp4" in the cache folder; e.g. a saved name
            // of intro gives .../audio-cache/intro.mp4.
            String name = "/storage/emulated/0/Android/data/gzrb.gzdis.gov/files/Video/audio-cache/" + videoname + ".mp4";
            atarVideo.setVideoPath(name);
            atarVideo.start();
            atarVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what != mp.MEDIA_INFO_VIDEO_RENDERING_START) {
                                return true;
                            }
                            atarVideo.setVisibility(View.VISIBLE);
                            tvStarApp.setVisibility(View.VISIBLE);
                            atarVideo.setBackgroundColor(0);
                            background.setVisibility(View.INVISIBLE);
                            return true;
                        }
                    });
                }
            });

            // Marks the cached video as outdated, so completion or the skip button clears the
            // folder and downloads the new URL.
            symbol = true;
        } else {
            String videoname = (String) SPUtils.get(VideoStarActivity.this, "videoname", "");
            String name = "/storage/emulated/0/Android/data/gzrb.gzdis.gov/files/Video/audio-cache/" + videoname + ".mp4";

            // If the file is gone, the cache is cleared and a download starts, and the app moves
            // on with no splash.
            if (fileIsExists(name)) {

                atarVideo.setVideoPath(name);
                atarVideo.start();
                atarVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                if (what != mp.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    return true;
                                }
                                atarVideo.setVisibility(View.VISIBLE);
                                tvStarApp.setVisibility(View.VISIBLE);
                                atarVideo.setBackgroundColor(0);
                                background.setVisibility(View.INVISIBLE);
                                return true;
                            }
                        });
                    }
                });

            } else {
                delFolder();
                MainActivity.startAction(VideoStarActivity.this);
                VideoStarActivity.this.finish();
            }
        }

    }

    /**
     * 清除缓存
     */
    public void delFolder() {

        // The download name here is the current time in milliseconds, unlike the timer path, which
        // passes the name derived from the URL.
        String name = String.valueOf(System.currentTimeMillis());
        // With both keys removed, the next launch takes the streaming branch again.
        SPUtils.remove(VideoStarActivity.this, "filepath");
        SPUtils.remove(VideoStarActivity.this, "videoname");

        //删除缓存
        final String savePath = "/storage/emulated/0/Android/data/gzrb.gzdis.gov/files/Video/audio-cache";
        // Deletes files only; the folder and its subfolders stay in place.
        delAllFile(savePath);

        //重新下载视频
        Intent intent = new Intent(VideoStarActivity.this, DownloadVideoService.class);
        intent.putExtra("url", apd_filepath);
        intent.putExtra("name", name);
        startService(intent);//启动服务传输数据
    }

    /**
     * Fires once after 10,000 ms; the 1,000 ms ticks do nothing. onDestroy cancels it so onFinish
     * cannot run after the activity is gone.
     */
    CountDownTimer timer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // If no frame has rendered by this point, the video is downloaded in the background
            // and the app continues without the splash.
            if (!matr) {
                //后台下载视频
                String videoname = WelcomeSysUtil.getFileNameWithoutExtension(apd_filepath);
                Intent intent = new Intent(VideoStarActivity.this, DownloadVideoService.class);
                intent.putExtra("url", apd_filepath);
                intent.putExtra("name", videoname);
                startService(intent);//启动服务传输数据

                MainActivity.startAction(VideoStarActivity.this);
                VideoStarActivity.this.finish();
            }
        }
    };

    /**
     * Skip handler: playback is stopped before MainActivity starts, and a stale cache is cleared
     * before finish.
     */
    public void onClick(View view) {
        atarVideo.pause();
        atarVideo.stopPlayback();
        MainActivity.startAction(VideoStarActivity.this);
        if (symbol) {
            delFolder();
        }
        VideoStarActivity.this.finish();
    }

    //判断文件是否存在的方法
    public boolean fileIsExists(String filePath) {
        // Any exception thrown while checking, such as a SecurityException, is reported as a
        // missing file.
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 删除指定文件夹下所有文件
     * param path 文件夹完整绝对路径
     */
    public void delAllFile(String path) {
        File file = new File(path);
        // Returns silently when the path is missing or is not a directory.
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Adds a separator only when the path lacks a trailing one; e.g. "a/b" and "c.mp4"
            // give "a/b/c.mp4".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Recurses into subfolders to delete their files while leaving the folders themselves.
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);//删除子文件夹里面的文件
            }
        }
    }

    /**
     * 设置透明状态栏并允许内容延伸到刘海区
     */
    private void setInit() {
        // Lays content out behind the status bar, which is then made transparent below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Cutout modes need API 28; SHORT_EDGES lets the window extend into a cutout on the
        // screen's short edges.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // Stops the pending timer so it cannot start MainActivity or the download service after
        // destruction.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Set only on the streaming path; the proxy serves the video and caches it while it plays.
     */
    private HttpProxyCacheServer proxy;
    private AppApplication appApplication;

}
