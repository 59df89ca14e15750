/*
 * Application entry point. It publishes itself as a static instance and context, registers
 * activity lifecycle callbacks and loads the title font. Third-party SDKs start only once the
 * agreement flag is set. getProxy keeps a single video cache proxy for the process.
 */
package gzrb.gzdis.gov.app;

import android.content.Context;
import android.graphics.Typeface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.liulishuo.filedownloader.FileDownloader;

import cn.jiguang.api.utils.JCollectionAuth;
import gzrb.gzdis.gov.aspectjx.AspectConfig;
import gzrb.gzdis.gov.utils.AppStatusUtils;

import java.io.File;

/**
 * 应用入口：保存全局实例与Context，登记页面生命周期回调；第三方SDK在用户同意协议后才初始化
 */
public class AppApplication extends BaseApplication {
    private static AppApplication instance;
    /** 标题字体(方正小标宋) */
    public static Typeface typeface;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks.build());
        try {
            // createFromAsset throws a RuntimeException when the font asset is missing or
            // unreadable; catching it leaves typeface null, so readers must handle null.
            typeface = Typeface.createFromAsset(getAssets(), "fonts/FZXBSJW.ttf");
        } catch (RuntimeException e) {
            LogUtils.loge("AppApplication", "font not loaded: " + e.getMessage());
        }
        // 以前已同意协议的启动
        if (AppStatusUtils.hasAgreeAgreementInfoFlag(this)) {
            initializeThirdSdkDatas();
        }
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** 同意协议后初始化埋点、推送的数据收集与下载器，只做一次 */
    public void initializeThirdSdkDatas() {
        // The static flag makes this run once per process, whether it is called from onCreate for
        // an earlier agreement or later when the user agrees.
        if (AppConstant.USE_SDK_INIT_FLAG) {
            return;
        }
        AppConstant.USE_SDK_INIT_FLAG = true;
        AspectConfig.initTrackerApp(this, true);
        JCollectionAuth.setAuth(this, true);
        FileDownloader.setup(this);
    }

    /**
     * 启动视频的缓存代理：缓存目录与DownloadVideoService下载的目录相同，文件名为videoName.mp4
     */
    public static HttpProxyCacheServer getProxy(Context context, final String videoName) {
        // getExternalFilesDir returns null when external storage is unavailable, so the cache
        // falls back to a Video folder under internal files.
        File externalFiles = context.getExternalFilesDir("Video");
        File cacheDir = new File(externalFiles != null ? externalFiles : new File(context.getFilesDir(), "Video"), "audio-cache");
        // Only one proxy exists at a time: the previous one is shut down before the new one
        // replaces it.
        if (proxy != null) {
            proxy.shutdown();
        }
        proxy = new HttpProxyCacheServer.Builder(context).cacheDirectory(cacheDir)
                .fileNameGenerator(new FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        // The URL is ignored, so every URL cached through this proxy maps to the
                        // same file, videoName.mp4.
                        return videoName + ".mp4";
                    }
                }).build();
        return proxy;
    }
}
