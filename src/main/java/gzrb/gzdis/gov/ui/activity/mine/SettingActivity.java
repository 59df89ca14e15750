/*
 * Settings screen that shows the text size, cache size, version, local like and collection counts
 * and the APP_BEI_AN_NO value, and handles taps on its rows. Every bound view's click goes through
 * onClick, which builds an AspectJ join point and calls onClickAdvice, which runs onClickBody and
 * then offers the click to ClickEventAspect. The update row starts a message chain on mHandler,
 * handled by SettingActivity$4. That chain either opens an app store or downloads the package with
 * startDownLoadApkFile. The download callbacks write the static loading_process, which the handler
 * and the dialog's confirm listener read before inStallApk runs.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.MediaStoreUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.VersionInfo;
import gzrb.gzdis.gov.updata.NewsDetailLoadTotalInfo;
import gzrb.gzdis.gov.utils.AppNewsDetailCollectionLikeUtils;
import gzrb.gzdis.gov.utils.FileDownloadUtils;
import gzrb.gzdis.gov.utils.GlideCacheUtil;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.RegexValidateUtil;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.widget.SlideSwitch;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Action1;

public class SettingActivity extends BaseActivity {


    /**
     * Channel id and name for the download progress notification on Android O and later, where
     * every notification must belong to a channel.
     */
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "进度通知";
    RelativeLayout rlFontSize;
    SlideSwitch settingSlideSwitchWifi;
    RelativeLayout rlWifi;
    TextView tvSize;
    RelativeLayout rlClearCache;
    RelativeLayout rlScan;
    RelativeLayout rlFeedback;
    RelativeLayout rlAbout;
    TextView tvVersion;
    RelativeLayout rlUpdate;
    TextView tvTextsize;
    TextView commonTitleTvTittle;
    TextView tvLikeNum;
    TextView tvCollocationNum;
    LinearLayout ll_collection_like;

    RelativeLayout rlAppBeianNo;
    TextView tvAppBeianNo;

    ProgressBar progressBar;
    TextView tv;

    /**
     * Set in initView. The update row reads versionCode from it, so the lookup must have succeeded
     * before that row is tapped.
     */
    private PackageInfo info;
    private String urlstr;
    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches it to retry
     * the install.
     */
    private static final int INSTALL_PACKAGES_REQUESTCODE = 21;
    /**
     * Created in initView and updated by the handler's case 9 during a download, always under
     * notification id 0.
     */
    NotificationCompat.Builder builder;
    NotificationManager manager;
    /**
     * Directory returned by MediaStoreUtil in initView. Both the download path and the install
     * path are built by appending a file name to it.
     */
    String SD_PATH = null;
    String file_path_update;
    /**
     * Download percentage shared as a static by the download callbacks, the handler and the
     * install listener. It is 0 after an error, the truncated percentage while running, and 100
     * only on completion.
     */
    public static int loading_process = 0;

    /**
     * Loaded from ACache under versioninfo when the update row is tapped, and read by handler
     * cases 8 and 21.
     */
    VersionInfo.VersionEntity versionEntity;

    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initStaticParts();
    }

    //织入的点击切面所用的连接点信息
    private static void initStaticParts() {
        Factory factory = new Factory("SettingActivity.java", SettingActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.mine.SettingActivity", "android.view.View", "view", "", "void"), 241);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //字体大小改变时刷新显示
        mRxManager.on("CHANNEL_TEXT_SIZE", new Action1<Event>() {
            @Override
            public void call(Event event) {
                // An event on CHANNEL_TEXT_SIZE re-reads the saved text size; a null event is
                // ignored.
                if (event != null) {
                    setTextSize();
                }
            }
        });
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);

    }

    @Override
    public void initPresenter() {
        //清除LikeNum、CollectionNum文字
        tvLikeNum.setText("");
        tvCollocationNum.setText("");

        initAppBeianHao();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initView() {
        // Must be set before any download or install, since both build their file paths from
        // SD_PATH.
        SD_PATH = MediaStoreUtil.getExternalFilesDir(SettingActivity.this);
        commonTitleTvTittle.setText("设置");

        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(SettingActivity.this);
        // On Android O and later a notification without a channel is not shown, so the channel is
        // created and tied to the builder here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder.setChannelId(PUSH_CHANNEL_ID);
        }
        builder.setContentTitle("升级提示").setContentText("下载进度").setSmallIcon(R.drawable.logo);
        setTextSize();
        rlFeedback.setVisibility(View.GONE);
        // Shows the current image cache size; the clear-cache action blanks this text two seconds
        // after it starts.
        tvSize.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        //本地数据显示
        initLocalDbInfo();
        // The Wi-Fi switch state is kept under the iswifi key, which defaults to false, and each
        // slide writes the new value back at once.
        boolean iswifi = (boolean) SPUtils.get(this, "iswifi", false);
        settingSlideSwitchWifi.setState(iswifi);
        settingSlideSwitchWifi.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                SPUtils.put(SettingActivity.this, "iswifi", true);
            }

            @Override
            public void close() {
                SPUtils.put(SettingActivity.this, "iswifi", false);
            }
        });
        try {
            // If the package lookup fails, the error is only printed and info stays null.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText("V" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setTextSize() {
        // Maps the saved textsize key to a label. An unknown value leaves the label as it was, and
        // a missing key reads as default.
        String textsize = (String) SPUtils.get(this, "textsize", "default");
        if (textsize.equals("small")) {
            tvTextsize.setText("小");
        } else if (textsize.equals("mid")) {
            tvTextsize.setText("中");
        } else if (textsize.equals("big")) {
            tvTextsize.setText("大");
        } else if (textsize.equals("large")) {
            tvTextsize.setText("超大");
        } else if (textsize.equals("default")) {
            tvTextsize.setText("默认");
        }

    }

    public void onClick(View view) {
        // Builds the join point from the static part prepared at class load, then hands the click
        // to onClickAdvice. This is the method every ViewBinder listener calls.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, view);
    }

    //织入的点击切面：执行原点击逻辑后交由ClickEventAspect处理
    private static void onClickAdvice(SettingActivity activity, View view, JoinPoint joinPoint, ClickEventAspect clickEventAspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
        // Errors from the body or the aspect are wrapped in MyAspectException and rethrown
        // unchecked through rethrow. If doNotRunOnClickViewEvent returns true for the view id,
        // only the aspect call is skipped, since the body has already run.
        try {
            try {
                String logTag = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                onClickBody(activity, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                if (args.length > 0 && (args[0] instanceof View)) {
                    View view1 = (View) args[0];
                    boolean result = MyAspectUtil.doNotRunOnClickViewEvent(logTag, view1.getId());
                    if (result) {
                        return;
                    }
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(clickEventAspect, proceedingJoinPoint, logTag, view1);
                }
            } catch (Throwable e) {
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

private static void onClickBody(SettingActivity activity, View v, JoinPoint joinPoint) {
        // A tap that CheckDoubleClickUtil reports as a fast double click is dropped before any
        // case runs.
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
        return;
        }
        switch (v.getId()) {
        case R.id.commonTitle_iv_back :
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
        break;
        case R.id.rl_fontSize :
       /*点击事件埋点*/
        MobclickAgent.onEvent(activity, "Setting_toTextSizeActivity");
        TextSizeActivity.startAction(activity);
        break;
        // The Wi-Fi, scan and feedback rows are bound but do nothing here; the Wi-Fi setting
        // changes through the switch's slide listener instead.
        case R.id.rl_wifi :
        break;
        case R.id.rl_clearCache :
       /*点击事件埋点*/
        MobclickAgent.onEvent(activity, "Setting_btu_rl_clearCache");
        // The loading dialog stays up until SettingActivity$3 runs two seconds later on this
        // thread's looper. That runnable blanks the size text and hides the dialog.
        LoadingDialogShow.loading(activity, R.string.clearing);
        GlideCacheUtil.getInstance().clearImageAllCache(activity);
        Handler handle = new Handler();
        handle.postDelayed(new SettingActivity$3(activity), 2000);

        break;
        case R.id.rl_scan :
        break;
        case R.id.rl_feedback :
        break;
        case R.id.rl_about :
        AboutUsActivity.startAction(activity);
        break;
        case R.id.rl_update :
        // Version info comes from ACache under versioninfo; a missing entry is treated as already
        // up to date.
        activity.versionEntity = (VersionInfo.VersionEntity) ACache.get(activity).getAsObject("versioninfo");
            int versionCode = activity.info.versionCode;
            if (activity.versionEntity != null) {
                // The update path starts only when the version text yields a nonblank number
                // greater than the installed versionCode. For example, versionCode 12 against 13
                // gives 12 < 13.0, so message 21 is sent half a second later.
                if (StringUtils.isNotBlank(RegexValidateUtil.getRegPointNumberText(activity.versionEntity.getVersion()))
                        && versionCode
                        < Double.valueOf(RegexValidateUtil.getRegPointNumberText(activity.versionEntity.getVersion()))) {
                    //先看能不能跳转各大应用市场，没有则本地下载
                    activity.mHandler.sendEmptyMessageDelayed(21, 500);
                } else {
                    ToastUtil.getInstance().showToast(activity, "当前已是最新版本");
                }
            } else {
                ToastUtil.getInstance().showToast(activity, "当前已是最新版本");
            }
            break;
        case R.id.rl_private :
        // The intent declared here shares the switch's single scope, so the collection and like
        // cases reassign it instead of declaring their own.
        Intent intent = new Intent(activity, PrivacySettingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
        break;
        case R.id.rl_collection :
        intent = new Intent(activity, MyLocalDBCollectActivity.class);
        // Both list rows open MyLocalDBCollectActivity and tell it which list to show through the
        // queryStyle extra: collection or like.
        intent.putExtra("queryStyle", "collection");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
        break;
        case R.id.rl_like :
        intent = new Intent(activity, MyLocalDBCollectActivity.class);
        intent.putExtra("queryStyle", "like");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
        break;
default :
        break;
        }
        }

    /**
     * Clears WebView cookies. From API 21 it uses CookieManager with flush. Below that it uses
     * CookieSyncManager, whose createInstance must run before its getInstance is used.
     */
    public void clearWebViewCache() {

        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance ().removeAllCookies (null);
            CookieManager.getInstance ().flush ();

        } else {
            CookieSyncManager.createInstance (this);
            CookieManager.getInstance ().removeAllCookie ();
            //清除session cookie
            CookieManager.getInstance ().removeSessionCookie ();
            CookieSyncManager.getInstance ().sync ();
            CookieSyncManager.getInstance ().startSync ();

        }

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Coming back from the unknown-sources screen always retries the install, whatever
        // resultCode says.
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            inStallApk();
        }
    }

    final void inStallApk() {
        Intent install;
        install = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file URI cannot be handed to another app. A content URI from the
        // FileProvider with authority packageName.fileprovider is used instead, with read
        // permission granted to the installer.
        if (Build.VERSION.SDK_INT >= 24) {//如果在Android7.0以上,使用FileProvider获取Uri
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", new File(SD_PATH + "gzdisGov.apk")), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            install.setDataAndType(Uri.fromFile(new File(SD_PATH + "gzdisGov.apk")), "application/vnd.android.package-archive");
            // Below API 24 the plain file URI is used, and the installer starts in a new task.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(install);
    }

    //启动安装权限设置界面
    final void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }

//获取mHandler
    public Handler getHandler() {
        return mHandler;
    }

    /***
     * 软件升级下载
     */
    final void startDownLoadApkFile(String url, String filePath) {
        ToastUtil.getInstance().showToast(SettingActivity.this, "正在检查中，请耐心等待");
        long startTime = System.currentTimeMillis();
        // Progress is only written into loading_process, and the notification reads it when the
        // handler's case 9 runs. On completion, message 8 is sent after half a second to show the
        // install dialog.
        FileDownloadUtils.getInstance().startDownLoadFileSingle(url, filePath, new FileDownloadUtils.FileDownLoaderCallBack() {
            @Override
            public void downLoadError(BaseDownloadTask mTask, Throwable mThrowable) {
                loading_process = 0;
            }

            @Override
            public void downLoadCompleted(BaseDownloadTask mTask) {
                loading_process = 100;
                long endTime = System.currentTimeMillis();
                mHandler.sendEmptyMessageDelayed(8, 500);
            }

            @Override
            public void downLoadProgress(BaseDownloadTask mTask, int soFarBytes, int totalBytes) {
                // A zero or negative total gives no percentage, so such updates are skipped rather
                // than computing one from it.
                if (totalBytes <= 0) {
                    return;
                }
                NumberFormat numberFormat = NumberFormat.getInstance();
// 设置精确到小数点后2位
                numberFormat.setMaximumFractionDigits(2);
                // For example, 512 of 2048 bytes gives 25.0, which formats as 25, and intValue
                // stores 25. Any fraction left after formatting is cut off, not rounded.
                String result = numberFormat.format((float) soFarBytes / (float) totalBytes * 100);
                if (TextUtils.isEmpty(result)) {
                    result = "0";
                }
                BigDecimal b = new BigDecimal(result);
                int f1 = b.intValue();
                loading_process = f1;
            }
        });
    }

    /***
     * handler事件处理
     */
    Handler mHandler = new SettingActivity$4(this);

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }


    @Override
    protected void onResume() {
        // Counts are re-read on every resume, so returning from the like or collection list shows
        // current numbers.
        MobclickAgent.onResume(this);
        super.onResume();
        //本地数据显示
        initLocalDbInfo();
    }

    /**
     * 本地数据点赞，收藏的显示
     */
    private void initLocalDbInfo() {
        ll_collection_like.setVisibility(View.VISIBLE);
        // A count of 0 is shown as empty text; for example, 5 likes and 0 collections show 5 and
        // nothing.
        NewsDetailLoadTotalInfo totalInfo = AppNewsDetailCollectionLikeUtils.queryNewsDetailDbInfo(SettingActivity.this);
        if (totalInfo != null) {
            tvLikeNum.setText("0".equals("" + totalInfo.getLikeNum()) ? "" : "" + totalInfo.getLikeNum());
            tvCollocationNum.setText("0".equals("" + totalInfo.getCollectionNum()) ? "" : "" + totalInfo.getCollectionNum());
        } else {
            tvLikeNum.setText("");
            tvCollocationNum.setText("");
        }

    }
    /**
     * 网站App备案号显示
     */
    private void initAppBeianHao() {
        String appBeianNo= AppConstant.APP_BEI_AN_NO;
        // A blank constant hides the whole row instead of showing an empty value.
        if(StringUtils.isNotBlank(appBeianNo)){
            rlAppBeianNo.setVisibility(View.VISIBLE);
            tvAppBeianNo.setText(appBeianNo);
        }else {
            rlAppBeianNo.setVisibility(View.GONE);
        }
    }

    /**
     * Casting to the caller-chosen T lets any Throwable, checked or not, leave without a throws
     * clause. Returning RuntimeException only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
