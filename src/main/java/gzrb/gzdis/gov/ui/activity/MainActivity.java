/*
 * Runs the app's main screen, where tab buttons select one of four fragments in one container;
 * each fragment is created on first selection and afterwards hidden or shown, so it keeps its
 * state. onCreate first compares the signing digest, and only on a match does onCreateInit load
 * the device id, bind it to the server, set the push alias, subscribe to app-wide events on
 * mRxManager and check for a newer version. onResume then refetches the theme flag, the report
 * server address and the welcome ads. Much of this work is gated on the stored user-agreement
 * flag. The version check, APK download and update dialog share udi, upadateAppNormalFlag and the
 * static loading_process, and hand off to mHandler through numbered messages, while the floating
 * player service follows the selected tab and the cached playback state.
 */
package gzrb.gzdis.gov.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.FileUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.MediaStoreUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.jaydenxiao.common.runtimepermissions.PermissionsManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.MainTabSelectedAspect;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.bean.AdvertiseBean;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.bean.ServerBean;
import gzrb.gzdis.gov.bean.VersionInfo;
import gzrb.gzdis.gov.service.AudioEntity;
import gzrb.gzdis.gov.service.FloatMusicService;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;
import gzrb.gzdis.gov.ui.activity.comm.ChooseMediaShareDouYinDialogActivity;
import gzrb.gzdis.gov.ui.activity.comm.NeedPermissionDialogActivity;
import gzrb.gzdis.gov.ui.activity.mine.SettingActivity;
import gzrb.gzdis.gov.ui.fragment.main.BasicStyleNewsFragment;
import gzrb.gzdis.gov.ui.fragment.main.DoReportNewsFragment;
import gzrb.gzdis.gov.ui.fragment.main.HomeFragmentNews;
import gzrb.gzdis.gov.ui.fragment.main.PaperHomeFragment;
import gzrb.gzdis.gov.utils.AnimatorUtil;
import gzrb.gzdis.gov.utils.AppMarketUtil;
import gzrb.gzdis.gov.utils.AppSignCheckUtil;
import gzrb.gzdis.gov.utils.AppSkinUtil;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.ConformanceSettingUtil;
import gzrb.gzdis.gov.utils.EyesnewsPermissionUtil;
import gzrb.gzdis.gov.utils.FileDownloadUtils;
import gzrb.gzdis.gov.utils.RegexValidateUtil;
import gzrb.gzdis.gov.utils.StringWidthWeightRandom;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.utils.UploadUppUtils;
import gzrb.gzdis.gov.utils.WelcomeSysUtil;
import gzrb.gzdis.gov.widget.NumberProgressBarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.functions.Action1;

public class MainActivity extends BaseActivity {

    /**
     * Download progress of the update APK, from 0 to 100. It is static so an update dialog opened
     * later starts from the current value. It is reset to 0 on a download error and set to 100 on
     * completion.
     */
    public static int loading_process = 0;
    /**
     * Tab positions: 0 home, 1 paper, 2 the web report tab, 3 the tab5 button. setSelectTab
     * switches on these values, and showOrHideFloatWindowServiceByTab compares against entries 0,
     * 2 and 3.
     */
    public static final int[] HOMGE_PAGE_INSEXES = new int[]{0, 1, 2, 3};
    /**
     * Request code for the home-page permission request; onRequestPermissionsResult acts on this
     * code only.
     */
    public static final int LOCATION_REQUEST_CODE = 17;
    /**
     * Request code for the unknown-sources settings screen; its result makes onActivityResult
     * launch the installer.
     */
    private static final int INSTALL_PACKAGES_REQUESTCODE = 21;
    private NotificationManager manager;
    private NotificationCompat.Builder builder;
    /**
     * Channel used on API 26 and above by the update progress notification builder set up in
     * onCreateInit.
     */
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "进度通知";
    NumberProgressBarView mAppUpdateProgressLoading;
    ProgressBar progressBar;
    public LinearLayout homTabLayout;
    /**
     * Currently selected tab, one of HOMGE_PAGE_INSEXES. It is written before each setSelectTab
     * call and by several event subscriptions, and onResume uses it to decide the float window.
     */
    public int tabIndex = 0;
    public int position;
    /**
     * isRecord and waitTime implement the press-back-twice exit: isRecord turns true after the
     * first prompt and waitTime holds the time of the latest prompt.
     */
    private boolean isRecord;
    private long waitTime;
    /**
     * Previously animated tab index, handed to AnimatorUtil.propertyValuesHolderDown and replaced
     * by its return value on each selection; it starts equal to tabIndex, which is 0.
     */
    private int perClickIndex = tabIndex;
    private String urlstr;

    /**
     * The four tab fragments stay null until their tab is first selected; homeFragment is also
     * replaced wholesale by refreshHome and cleared on exit.
     */
    public HomeFragmentNews homeFragment;
    PaperHomeFragment tab2Fragment;
    BasicStyleNewsFragment tab5Fragment;
    private DoReportNewsFragment mNoticeNewsFragment;// 标准的H5混合容器

    LinearLayout tabLlHome, tabLlPaper, tabLlLive, tabLl4, tabLlMe;
    ImageView tabIvHome, tabIvPaper, tabIvActivity, tabIv4, tabIvMe;
    TextView tabTvHome, tabTvPaper, tabTvLive, tabTv4, tabTvMe;
    TextView tv;

    /**
     * Weak reference set in initView once the agreement is accepted, so the static finishActivity
     * can close this screen without keeping it alive.
     */
    private static WeakReference<MainActivity> sActivityRef;

    /**
     * Device id filled by getDeviceId_2; bindDevice sends it and setAliasAndTags uses it as the
     * push alias.
     */
    private String devId = "";

    /**
     * Directory from MediaStoreUtil.getExternalFilesDir, set in initView. The update APK path and
     * the installer path are built by plain concatenation onto it, so it must already end with a
     * separator.
     */
    String SD_PATH = null;

    /**
     * Passed to HomeFragmentNews as its "setCurrentItem" argument when setSelectTab first creates
     * it.
     */
    private int setCurrentItem = 1;

    /**
     * Set by the GOTO_MINE_TWO event. The next click on tab1_ll consumes it and rebuilds the home
     * fragment instead of only showing it.
     */
    private boolean logoutSucces = false;

    /**
     * Address given to the report tab fragment. It starts from the gzrb.12388.base system property
     * or the built-in default and is replaced by getDoReportServerInfo. The fragment only receives
     * it when it is first created.
     */
    private String MAIN_BASE_REPORT_12388_URL = System.getProperty("gzrb.12388.base", "https://m.12388.gov.cn/");

    /**
     * Dark or light status bar text for tab 0 only, updated by the
     * START_APP_USER_SELECTED_TAB_COLOR_104EC6 event.
     */
    public boolean homePageStatusIsBlackFlag = true;

    /*处理版本升级、安装和主题切换等消息*/
    Handler mHandler = new MainActivityHandler(this);

    private String TAG = "MainActivity";

    /**
     * Opens the main screen with a fade transition and removes the stored "city" preference.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        SPUtils.remove(activity, "city");
    }
    /**
     * Clears BaseActivity's defualtChangeThemFlag; onNewIntent clears it again before re-running
     * initView.
     */
    @Override
    public void initPresenter() {
        defualtChangeThemFlag = false;
    }

    /**
     * Without the stored agreement flag, the welcome screen is started and tab setup is skipped,
     * but SD_PATH and the root check still run. With the flag, third-party SDKs are initialized
     * first, then the static reference is stored and the current tabIndex is selected.
     */
    @Override
    public void initView() {
        /*判断是否同意用户协议与隐私设置协议*/
        if (AppStatusUtils.hasAgreeAgreementInfoFlag(this) ) {
            /*用户同意协议后初始化第三方sdk*/
            AppApplication.getInstance().initializeThirdSdkDatas();

            sActivityRef = new WeakReference<>(this);
            /*app启动时初始化主页面tab bar的颜色*/
            homTabLayout.setVisibility(View.VISIBLE);
            setSelectTab(tabIndex);
        } else {
            startActivity(new Intent(MainActivity.this, WelcomeActivity.class));
        }

        // Set on both branches because inStallApk and openAppUpdatePopwindow build file paths from
        // it.
        SD_PATH = MediaStoreUtil.getExternalFilesDir(this);

        /*检测到手机设备已root权限，提示用户*/
        if (AppStatusUtils.checkRootPathStatus()) {
            // Only a warning toast; startup continues on a rooted device.
            ToastUtil.getInstance().showToast(this, "系统检测到您的设备已被root，涉及敏感信息时谨慎操作");
        }
    }

    /**
     * 获取设备的信息
     */
    public static String[] getTestDeviceInfo(Context context) {
        // Returns a two-element array, [0] the general device id and [1] the MAC. A null context
        // or any exception leaves the unfilled slots null; for example, if getMac throws, [0]
        // stays filled and [1] is null.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                LogUtils.loge("---" + deviceInfo[0]);
                deviceInfo[1] = DeviceConfig.getMac(context);
                LogUtils.loge("***" + deviceInfo[1]);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    AlertDialog dialog = null;
    AlertDialog mAppUpdateDialog = null;


    /**
     * Stops the floating player service, clears and destroys the album player and deletes the
     * video cache folder. The share SDK is released only when the agreement was accepted.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog = null;
        }
        if (mAppUpdateDialog != null) {
            mAppUpdateDialog = null;
        }
        stopService(new Intent(AppApplication.getAppContext(), FloatMusicService.class));
        //清空专辑播放里的所有数据
        PlayerPresenter.getPlayerPresenter().clearXmPlayerCatchAudio();
        PlayerPresenter.getPlayerPresenter().destroy();
        //删除视频文件的缓存文件
        AppStatusUtils.cleanUpCacheFile("/storage/emulated/0/Android/data/gzrb.gzdis.gov/cache/video-cache");
        if (AppStatusUtils.hasAgreeAgreementInfoFlag(this)) {
            //释放友盟分享
            UMShareAPI.get(this).release();
        }
    }

    /**
     * Resets every tab button to grey and hides every created fragment, then colours the chosen
     * button and shows its fragment, creating and adding it on first use. All fragment steps go
     * into one transaction committed with commitAllowingStateLoss, so event callbacks can switch
     * tabs even after state is saved. An index outside 0 to 3 leaves every fragment hidden and
     * every button grey.
     */
    final void setSelectTab(int tab) {
        homTabLayout.setVisibility(View.VISIBLE);
        resetTabBtns();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        StatusBarCompat.fullScreen(this);
        tabIndex = tab;
        switch (tab) {
            case 0:
                // Only tab 0 follows homePageStatusIsBlackFlag; tabs 1 and 2 pass false and tab 3
                // passes true.
                StatusBarCompat.setStatusBarDarkFont(MainActivity.this, homePageStatusIsBlackFlag);
                // With START_APP_USER_SELECTED_TAB_COLOR_104EC6 true, the icon is tab1_selected
                // and the text xtab_selected_color; with it false, the _red icon and
                // tyxw_xtab_selected_color. The same pairing repeats for each tab.
                tabIvHome.setImageResource(AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.mipmap.tab1_selected : R.mipmap.tab1_selected_red);
                tabTvHome.setTextColor(getResources().getColor(!AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.color.tyxw_xtab_selected_color : R.color.xtab_selected_color));
                // The returned index is stored so the next selection can animate relative to this
                // one.
                perClickIndex = AnimatorUtil.propertyValuesHolderDown(tabIvHome, tab, perClickIndex);
                if (homeFragment == null) {
                    homeFragment = new HomeFragmentNews();
                    Bundle bundle = new Bundle();
                    bundle.putInt("setCurrentItem", setCurrentItem);
                    homeFragment.setArguments(bundle);
                    // Added rather than replaced, so the other fragments in fl_body keep their
                    // views and state.
                    transaction.add(R.id.fl_body, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }

                break;
            case 1:
                StatusBarCompat.setStatusBarDarkFont(MainActivity.this, false);
                tabIvPaper.setImageResource(AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.mipmap.tab2_selected : R.mipmap.tab2_selected_red);
                tabTvPaper.setTextColor(getResources().getColor(!AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.color.tyxw_xtab_selected_color : R.color.xtab_selected_color));
                perClickIndex = AnimatorUtil.propertyValuesHolderDown(tabIvPaper, tab, perClickIndex);
                if (tab2Fragment == null) {
                    tab2Fragment = new PaperHomeFragment();
                    transaction.add(R.id.fl_body, tab2Fragment);
                } else {
                    transaction.show(tab2Fragment);
                }
                break;
            case 2:
                StatusBarCompat.setStatusBarDarkFont(MainActivity.this, false);
                tabIvActivity.setImageResource(AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.mipmap.tab3_selected : R.mipmap.tab3_selected_red);
                tabTvLive.setTextColor(getResources().getColor(!AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.color.tyxw_xtab_selected_color : R.color.xtab_selected_color));
                perClickIndex = AnimatorUtil.propertyValuesHolderDown(tabIvActivity, tab, perClickIndex);
                if (mNoticeNewsFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowTitleBarFlag", false);
                    // The report fragment gets the address held at the moment of first creation;
                    // later changes to the field are not passed to it here.
                    bundle.putString("url", MAIN_BASE_REPORT_12388_URL);
                    bundle.putString("title", getResources().getString(R.string.tab3_name));
                    bundle.putBoolean("isBackFlag", true);
                    mNoticeNewsFragment = new DoReportNewsFragment();
                    mNoticeNewsFragment.setArguments(bundle);
                    transaction.add(R.id.fl_body, mNoticeNewsFragment);
                } else {
                    transaction.show(mNoticeNewsFragment);
                }
                break;
            case 3:
                StatusBarCompat.setStatusBarDarkFont(this, true);
                // Tab 3 uses tab5_selected or tab4_selected_red depending on the flag.
                tabIvMe.setImageResource(AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.mipmap.tab5_selected : R.mipmap.tab4_selected_red);
                tabTvMe.setTextColor(getResources().getColor(!AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.color.tyxw_xtab_selected_color : R.color.xtab_selected_color));
                perClickIndex = AnimatorUtil.propertyValuesHolderDown(tabIvMe, tab, perClickIndex);
                if (tab5Fragment == null) {
                    tab5Fragment = new BasicStyleNewsFragment();
                    transaction.add(R.id.fl_body, tab5Fragment);
                } else {
                    transaction.show(tab5Fragment);
                }
                break;
        }
        //切换到其他tab时释放直播播放
        if (tab != 2) LivePlayerPresenter.getPlayerPresenter().releaseAllVideos();
        //根据tab显示或隐藏浮动播放窗口

        showOrHideFloatWindowServiceByTab(tab);

        // Nothing above takes effect until this commit.
        transaction.commitAllowingStateLoss();

        //通知是什么tab被选中
        MainTabSelectedAspect.aspectOf().setMainActivityTabIndex(MainActivity.this, tab);
    }

    /**
     * Stores the new intent so getIntent returns it, then repeats initView, which re-checks the
     * agreement and reselects tabIndex.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        defualtChangeThemFlag = false;
        initView();
    }



    /*点击某个tab了 其他项设置默认颜色（灰色）*/
    private void resetTabBtns() {
        // Also greys tabIv4 and tabTv4, although no case in setSelectTab selects them.
        tabIvHome.setImageResource(R.mipmap.tab1_default);
        tabTvHome.setTextColor(getResources().getColor(R.color.text_gray_tab));
        tabIvPaper.setImageResource(R.mipmap.tab2_default);
        tabTvPaper.setTextColor(getResources().getColor(R.color.text_gray_tab));
        tabIvActivity.setImageResource(R.mipmap.tab3_default);
        tabTvLive.setTextColor(getResources().getColor(R.color.text_gray_tab));
        tabIv4.setImageResource(R.mipmap.tab4_default);
        tabTv4.setTextColor(getResources().getColor(R.color.text_gray_tab));
        tabIvMe.setImageResource(R.mipmap.tab5_default);
        tabTvMe.setTextColor(getResources().getColor(R.color.text_gray_tab));
    }

    /*隐藏其他fragment*/
    final void hideAllFragment(FragmentTransaction transaction) {
        // Only fragments already created are hidden; the caller then adds or shows one in the same
        // transaction.
        if (homeFragment != null) transaction.hide(homeFragment);
        if (tab2Fragment != null) transaction.hide(tab2Fragment);
        if (tab5Fragment != null) transaction.hide(tab5Fragment);
        if (mNoticeNewsFragment != null) transaction.hide(mNoticeNewsFragment);
    }

    /**
     * Binds views and goes full screen, then compares the app signature digest with a fixed value.
     * On a mismatch only an alert is shown and onCreateInit never runs, so no subscriptions,
     * device binding or version check happen. The alert button opens the first app store that
     * AppMarketUtil finds, or else a web page through ACTION_VIEW.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarCompat.fullScreen(this);
        AppSignCheckUtil check = new AppSignCheckUtil(this, "7c3268e8ca1f4a2011e5f839e8f6ad09");
        boolean result = check.checkByMd5();
        if (!result) {
            // The alert is kept in the dialog field, the same field initNeedPermissionsApplay
            // reuses.
            dialog = ConformanceSettingUtil.showAlertDialog(MainActivity.this, dialog, false, "系统检测到应用签名异常，请到各大应用市场下载安装正版"+getString(R.string.app_name), 112
                    , "前往", new OnNoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            List<? extends CharSequence> appStores = AppMarketUtil.checkHasAppStores(MainActivity.this);
                            if (appStores != null && appStores.size() > 0) {
                                // Concatenating with "" turns the CharSequence store entry into a
                                // String for the launch call.
                                AppMarketUtil.launchAppDetailByAppStore(MainActivity.this, getPackageName(), appStores.get(0) + "");
                            } else {
                                try {
                                    Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    LogUtils.loge("go2AppSTORE","go2App STORE HAS EXCEPTION "+e.getLocalizedMessage());
                                }
                            }
                        }
                    });
        } else {
            onCreateInit();
        }
    }

    /**
     * Runs only after the signature check passes. Order matters: getDeviceId_2 must load devId
     * before bindDevice and setAliasAndTags use it, and the STORE_PERMISSIONS_ALERT_FLAG
     * subscription must be registered before the post that follows updateVersion.
     */
    private void onCreateInit() {
        //获取通知管理器
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this);
        // Channels exist only from API 26; below that the builder works without one.
        if (Build.VERSION.SDK_INT >= 26) {
            //8.0之后版本使用Notification Channels
            NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder.setChannelId(PUSH_CHANNEL_ID);
        }
        builder.setContentTitle("升级提示")
                .setContentText("下载进度")
                .setSmallIcon(R.drawable.logo);
        String token = (String) SPUtils.get(this, "token", "");
        getDeviceId_2();

        // bindDevice runs at start only when a login token is stored; otherwise it waits for the
        // LOGIN_SUCCEES event.
        if (!TextUtils.isEmpty(token)) {
            bindDevice();
        }
        setAliasAndTags(devId);
        // After login, rebinds the device with the new token and rebuilds the home fragment.
        mRxManager.on("LOGIN_SUCCEES", new Action1<Event>() {
            @Override
            public void call(Event objects) {
                if (objects != null) {
                    bindDevice();
                    refreshHome();
                }
            }
        });

        // A null index falls back to tab 0; the device is rebound before the tab is selected.
        mRxManager.on("GO_TO_HOME_PAGE_INDEX", new Action1<Integer>() {
            @Override
            public void call(Integer o) {
                if (o != null) {
                    tabIndex = o;
                } else {
                    tabIndex = HOMGE_PAGE_INSEXES[0];
                }
                bindDevice();
                setSelectTab(tabIndex);
            }
        });

        // Rebinds the device, then opens the settings screen.
        mRxManager.on("GOTO_MINE", new Action1<Event>() {
            @Override
            public void call(Event objects) {
                if (objects != null) {
                    bindDevice();
                    SettingActivity.startAction(MainActivity.this);
                }
            }
        });
        // Marks logoutSucces so the next home tab click rebuilds the home fragment.
        mRxManager.on("GOTO_MINE_TWO", new Action1<Event>() {
            @Override
            public void call(Event objects) {
                if (objects != null) {
                    logoutSucces = true;
                    SettingActivity.startAction(MainActivity.this);
                }
            }
        });

        // Selects the given tab index directly, without any fallback.
        mRxManager.on("REDIRECT_SHOW_HOME_PAGE", new Action1<Integer>() {
            @Override
            public void call(Integer currentItem) {
                tabIndex = currentItem;
                setSelectTab(tabIndex);
            }
        });

        // A non-null channel list rebuilds the home fragment so it picks up the changed channels.
        mRxManager.on("NEWS_CHANNEL_CHANGED", new Action1<List<NewsChannelInfo.CategoryListEntity>>() {
            @Override
            public void call(List<NewsChannelInfo.CategoryListEntity> categoryListEntities) {
                if (categoryListEntities != null) {
                    /*频道变化后重建首页*/
                    refreshHome();
                }
            }
        });

        // Any non-null city value returns to tab 0.
        mRxManager.on("FROM_LOCATION_CITY_BACK_TO_HOME", new Action1<String>() {
            @Override
            public void call(String s) {
                if (s != null) {
                    tabIndex = HOMGE_PAGE_INSEXES[0];
                    setSelectTab(tabIndex);
                }
            }
        });

        // A true value stores the flag and schedules the juvenile warning over fl_body after 8000
        // ms.
        mRxManager.on("STORE_PERMISSIONS_ALERT_FLAG", new Action1<Boolean>() {
            @Override
            public void call(Boolean isShowAlertFlag) {
                if (isShowAlertFlag) {
                    SPUtils.put(MainActivity.this, "STORE_PERMISSIONS_ALERT_FLAG", true);
                    ConformanceSettingUtil.juvenileWarningAlertDelayed(MainActivity.this, findViewById(R.id.fl_body), 8000);
                }
            }
        });

        // The version check runs in parallel with the subscriptions; its result arrives later
        // through mHandler.
        updateVersion();

        // Fires the subscription above at once, so the juvenile warning is scheduled on each
        // successful start.
        mRxManager.post("STORE_PERMISSIONS_ALERT_FLAG", true);

        /*根据用户选择更新首页状态栏字体颜色*/
        mRxManager.on("START_APP_USER_SELECTED_TAB_COLOR_104EC6", new Action1<Boolean>() {
            @Override
            public void call(Boolean defualt_black_flag) {
                // Kept so later selections of tab 0 reapply the same status bar choice.
                homePageStatusIsBlackFlag = defualt_black_flag;
                StatusBarCompat.setStatusBarDarkFont(MainActivity.this, homePageStatusIsBlackFlag);
            }
        });

        mRxManager.on("RX_NEED_OPEN_PERMISSION_ACTIVITY_DIALOG", new Action1<String>() {
            @Override
            public void call(String type) {
                // Only type "0" opens the permission dialog activity.
                if (StringUtils.isNotBlank(type) && "0".equals(type)) {
                    NeedPermissionDialogActivity.startAction(MainActivity.this, type);
                }
            }
        });

        mRxManager.on("RX_DOWNLOAD_VIDEO_SUCCESS_TO_LOCAL_SDCARD", new Action1<String>() {
            @Override
            public void call(String localPath) {
                // A non-blank local path of a downloaded video opens the share chooser with the
                // "下载" label.
                if (StringUtils.isNotBlank(localPath)) {
                    ChooseMediaShareDouYinDialogActivity.startAction(MainActivity.this, false, localPath, "下载", "");
                }
            }
        });

        /*第一次加载进来，清空ACache缓存*/
        ACache.get(this).put("audio", new AudioEntity());
        ACache.get(this).put("liveRadio", "");
        ACache.get(this).put("audioStatusInfo", "");

    }


    /***
     * 初始化权限
     */
    final void initCheckPermissions() {
        // Builds the request list from HOME_PAGE_NEED_PERMISSIONS. If the user earlier refused
        // storage, two entries are dropped; for example, four entries become a two-element array
        // holding entries 0 and 1. Empty strings are then removed from both the permission and
        // hint lists, and the request goes out with LOCATION_REQUEST_CODE when
        // checkSelfPermissions returns true.
        int hasPermissionLenth = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS.length;
        boolean show_privacy_setting_store_permission_refuse_tip = (Boolean) SPUtils.get(MainActivity.this, "PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE", false);
        if (show_privacy_setting_store_permission_refuse_tip) {
            hasPermissionLenth -= 2;
        }
        if (hasPermissionLenth > 0) {
            String[] permissions = new String[hasPermissionLenth];
            String[] permissionshints = new String[permissions.length];
            // Full length means no earlier refusal, so the shared arrays are used as they are.
            if (permissions.length == EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS.length) {
                permissions = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS;
                permissionshints = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS_TEXTS;
            } else {
                permissions[0] = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS[0];
                permissionshints[0] = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS_TEXTS[0];
                if (permissions.length > 1) {
                    permissions[1] = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS[1];
                    permissionshints[1] = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS_TEXTS[1];
                }
            }
            if (permissions != null && permissions.length > 0) {
                List<String> strings = Arrays.asList(permissions);
                List<String> permissionList = new ArrayList<>(strings);
                List<String> strings_texts = Arrays.asList(permissionshints);
                List<String> permishintsTexts = new ArrayList<>(strings_texts);
                for (int i = 0; i < permissionList.size(); i++) {
                    if (TextUtils.isEmpty(permissions[i])) {
                        permissionList.remove(i);
                        permishintsTexts.remove(i);
                    }
                }
                // Both lists go back to arrays so the request and its hints stay aligned by index.
                permissions = permissionList.toArray(new String[permissionList.size()]);
                permissionshints = permishintsTexts.toArray(new String[permishintsTexts.size()]);
            }
            if (EyesnewsPermissionUtil.checkSelfPermissions(MainActivity.this, permissions)) {
                EyesnewsPermissionUtil.doMyAppRequestPermissions(MainActivity.this, permissions, permissionshints, LOCATION_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onPause() {
        // Analytics pause and resume calls are made only after the agreement is accepted.
        if (AppStatusUtils.hasAgreeAgreementInfoFlag(this)) {
            MobclickAgent.onPause(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (AppStatusUtils.hasAgreeAgreementInfoFlag(this)) {
            MobclickAgent.onResume(this);
        }
        // Each return to the screen re-syncs the float player with the current tab and refetches
        // the theme flag, the report server address and the welcome ads.
        super.onResume();
        // Drops the stored search keyword.
        SPUtils.remove(MainActivity.this, "SEARCH_APP_KEY_WORD");
        showOrHideFloatWindowServiceByTab(tabIndex);
        getOnlyKeyChangeGaryWihtThemeDataByNet();
        getDoReportServerInfo();
        updateWelcomeAdvDataByNet();
    }

    /**
     * On failure, the current address is stored unchanged. On success, the system-property default
     * is used unless the server sends a non-blank URL; the result is stored, kept in
     * MAIN_BASE_REPORT_12388_URL and posted as BASE_REPORT_SERVER_12388_URL. Example: a blank
     * server URL stores and posts the default.
     */
    private void getDoReportServerInfo() {
        Api.getInstance(this).getDoReportServerInfo(new Subscriber<ServerBean>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                SPUtils.put(MainActivity.this, "BASE_REPORT_SERVER_12388_URL", MAIN_BASE_REPORT_12388_URL);
            }
            @Override
            public void onNext(ServerBean serverBean) {
                String base_report_server_12388_url = System.getProperty("gzrb.12388.base", "https://m.12388.gov.cn/");
                if (serverBean != null && StringUtils.isNotBlank(serverBean.getUrl())) {
                    base_report_server_12388_url = serverBean.getUrl();
                    SPUtils.put(MainActivity.this, "BASE_REPORT_SERVER_12388_URL", serverBean.getUrl());
                }
                // Overwrites the put above with the same value when the server URL was used, or
                // stores the default otherwise.
                SPUtils.put(MainActivity.this, "BASE_REPORT_SERVER_12388_URL", base_report_server_12388_url);
                MAIN_BASE_REPORT_12388_URL = base_report_server_12388_url;
                mRxManager.post("BASE_REPORT_SERVER_12388_URL", MAIN_BASE_REPORT_12388_URL);
            }
        });
    }

    /*拉取黑白皮肤配置并更新主题*/
    private void getOnlyKeyChangeGaryWihtThemeDataByNet() {
        // The response map is handled 200 ms later on a Handler for the calling thread's looper.
        // An is_black equal to 1 selects the grey-white theme and any other number selects the
        // default theme. Message 88 goes to mHandler only when the value differs from the one
        // stored by the previous fetch.
        Api.getInstance(this).getOnlyKeyChangeAppGaryWhiteThemeInfo(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object object) {
                // A null or empty-string response is ignored and leaves the current theme.
                if (object != null && !"".equals(object)) {
                    Handler handler = new Handler();
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public synchronized void run() {
                                    try {
                                        Map<String, Object> result = new HashMap<>();
                                        result = (Map<String, Object>) object;
                                        LogUtils.loge(" getOnlyKeyChangeGaryWihtThemeDataByNet result is =" + result);
                                        // homTabLayout is looked up again if the field is still
                                        // empty when the runnable fires.
                                        if (homTabLayout == null) {
                                            homTabLayout = (LinearLayout) findViewById(R.id.home_tab_layout);
                                        }
                                        // String concatenation turns a missing key into "null",
                                        // which BigDecimal cannot parse, so such a response ends
                                        // in the catch block.
                                        String is_black = "" + result.get("is_black");
                                        // The previous status defaults to "0" on first run, so a
                                        // first response of 1 counts as a change.
                                        String oldIsGaryWhiteStyle = (String) SPUtils.get(MainActivity.this, "oldWhiteGaryStatus", "0");
                                        BigDecimal bnum = new BigDecimal("1");
                                        /*记录当前拉取的黑白皮肤状态并修改当前皮肤*/
                                        SPUtils.put(MainActivity.this, "oldWhiteGaryStatus", is_black);
                                        AppSkinUtil.setOnlyKeyGaryOrDefualtTheme(MainActivity.this, result);
                                        if (getWindow().getDecorView() != null) {
                                            // Compared as BigDecimal, so "1" and "1.0" both count
                                            // as grey-white.
                                            if (TextUtils.isEmpty(is_black + "") || (!TextUtils.isEmpty(is_black + "")
                                                    && new BigDecimal(is_black).compareTo(bnum) != 0)) {
                                                AppSkinUtil.clearSkinInfoCache(MainActivity.this);
                                                SPUtils.put(MainActivity.this, "APP_FORCING_CHANGE_THEME_STYLE", "DEFAULT_THEME");
                                                EyesNewsThemeStleUtil.restNormalAppTheme(homTabLayout);
                                                // Example: stored "1" and new "0" gives the default
                                                // theme plus message 88 after 500 ms; stored "0" and
                                                // new "0" gives the default theme and no message.
                                                if (new BigDecimal(oldIsGaryWhiteStyle).compareTo(new BigDecimal(is_black)) != 0) {
                                                    mHandler.sendEmptyMessageDelayed(88, 500);
                                                }
                                            } else {
                                                // The grey-white theme also forces dark status bar
                                                // text.
                                                EyesNewsThemeStleUtil.changeGrayWhiteAppTheme(homTabLayout);
                                                StatusBarCompat.setStatusBarDarkFont(MainActivity.this, true);
                                                if (new BigDecimal(oldIsGaryWhiteStyle).compareTo(new BigDecimal(is_black)) != 0) {
                                                    mHandler.sendEmptyMessageDelayed(88, 500);
                                                }
                                            }
                                        } else {
                                            LogUtils.loge("getOnlyKeyChangeAppGaryWhiteThemeInfo", " getOnlyKeyChangeAppGaryWhiteThemeInfo null =================");
                                        }
                                    } catch (Exception e) {
                                        // Any failure, including a non-map response or an
                                        // unparsable is_black, falls back to the default theme and
                                        // always sends message 88.
                                        LogUtils.loge("getOnlyKeyChangeGaryWihtThemeDataByNet", "==========getOnlyKeyChangeAppGaryWhiteThemeInfo  has Exception===============" + e.getMessage());
                                        AppSkinUtil.clearSkinInfoCache(MainActivity.this);
                                        SPUtils.put(MainActivity.this, "APP_FORCING_CHANGE_THEME_STYLE", "DEFAULT_THEME");
                                        EyesNewsThemeStleUtil.restNormalAppTheme(homTabLayout);
                                        mHandler.sendEmptyMessageDelayed(88, 500);
                                    }
                                }
                            }, 200);
                }
            }
        });
    }

    /**
     * 服务器欢迎页广告数据
     */
    private void updateWelcomeAdvDataByNet() {
        // Syncs the locally cached welcome ads with the server list: it clears stale files, reuses
        // files already on disk, downloads missing ones and stores the list and type for
        // WelcomeActivity.
        Api.getInstance(this).getAdvertise(new Subscriber<AdvertiseBean>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(AdvertiseBean advertiseBean) {
                // A null bean or an empty ad list goes to the else branch, which clears all cached
                // welcome ad data.
                if (advertiseBean != null&& !CollectionUtils.isNullOrEmpty(advertiseBean.getAds_list())) {
                    List<AdvertiseBean.AdsListBean> mList = new ArrayList<>();
                    mList.addAll(advertiseBean.getAds_list());
                    final String apdType = advertiseBean.getApd_type();
                    try {
                        /*如果广告文件类型改变了 那么把本地之前的缓存广告文件全部删除*/
                        boolean type_changed_flag = !SPUtils.get(MainActivity.this, WelcomeActivity.WELCOME_ADS_TYPE, "").equals(apdType);
                        boolean list_changed_flag = false;
                        if (!"2".equals(apdType) && !type_changed_flag) {
                            List<File> caches = WelcomeSysUtil.getInstance().getSDCardStorageFilePaths(MainActivity.this);
                            // An empty cache never counts as a list change.
                            if (!CollectionUtils.isNullOrEmpty(caches) && caches.size() != mList.size()) {
                                list_changed_flag = true;
                            }
                        }
                        if ( type_changed_flag || list_changed_flag) WelcomeSysUtil.getInstance().clearWelcomAdsDatas(MainActivity.this);
                    } catch (Exception e) {
                        LogUtils.loge("deleteDir", "updateWelcomeAdvDataByNet deleteDir error :" + e.getLocalizedMessage());
                    }
                    // Stored before the per-ad loop; the loop stores it again when it finishes.
                    SPUtils.put(MainActivity.this, WelcomeActivity.WELCOME_ADS_TYPE, apdType);
                    if (!CollectionUtils.isNullOrEmpty(mList) && mList.size() > 0) {
                        // The per-ad work is posted on mHandler to run 10 ms later.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Type "2" uses the WELCOM_FOLDER_CACHE_FILES_VIDIO folder, and
                                // every other type uses WELCOM_FOLDER_CACHE_FILES.
                                String save_welcome_ads_file_path = WelcomeSysUtil.getInstance().initFileRoot(MainActivity.this) + File.separator + (("2".equals(apdType)) ? WelcomeSysUtil.WELCOM_FOLDER_CACHE_FILES_VIDIO : WelcomeSysUtil.WELCOM_FOLDER_CACHE_FILES);
                                for (int i = 0, size = mList.size(); i < size; i++) {
                                    final String apd_filepath = mList.get(i).getApd_filepath();
                                    // The local name is the file name taken from the remote path,
                                    // so two ads with the same file name share one local file.
                                    String local_save_file_path = save_welcome_ads_file_path + File.separator + FileUtils.getFileName(apd_filepath);
                                    /*本地已有该广告文件时直接使用本地文件*/
                                    if (FileUtils.isFileExist(local_save_file_path)) {
                                        if ("2".equals(apdType)) {
                                            SPUtils.put(MainActivity.this, "filepath", apd_filepath);
                                            SPUtils.put(MainActivity.this, "videoname", WelcomeSysUtil.getFileNameWithoutExtension(local_save_file_path));
                                        } else {
                                            mList.get(i).setApd_filepath(local_save_file_path);
                                        }
                                    } else {
                                        // finalI captures the index so the download callback
                                        // updates the matching entry.
                                        int finalI = i;
                                        WelcomeSysUtil.getInstance().saveFile2SdCard(MainActivity.this, apdType, apd_filepath, new WelcomeSysUtil.WelcomeAdvFileDownloadListener() {
                                            @Override
                                            public void completed(final String downloadSuccessFile) {
                                                /*通过下载成功的文件地址，直接保存到本地*/
                                                if (!TextUtils.isEmpty(downloadSuccessFile)) {
                                                    if ("2".equals(apdType)) {
                                                        SPUtils.put(MainActivity.this, "filepath", apd_filepath);
                                                        SPUtils.put(MainActivity.this, "videoname", WelcomeSysUtil.getFileNameWithoutExtension(downloadSuccessFile));
                                                    } else {
                                                        // Each finished download saves the whole list again,
                                                        // so the stored list gains local paths one by one as
                                                        // downloads complete.
                                                        mList.get(finalI).setApd_filepath(downloadSuccessFile);
                                                        SPUtils.saveObject(MainActivity.this, WelcomeActivity.WELCOME_ADS_LIST_DATAS, mList);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void error(BaseDownloadTask task, Throwable exp) {

                                            }
                                        });
                                    }
                                }

                                // Saved right after the downloads are started, so entries still
                                // downloading keep their remote paths until their callbacks save
                                // again.
                                SPUtils.saveObject(MainActivity.this, WelcomeActivity.WELCOME_ADS_LIST_DATAS, mList);
                                SPUtils.put(MainActivity.this, WelcomeActivity.WELCOME_ADS_TYPE, apdType);
                            }
                        }, 10);
                    }
                } else {
                    try {
                        WelcomeSysUtil.getInstance().clearWelcomAdsDatas(MainActivity.this);
                    } catch (Exception e) {
                        LogUtils.loge("deleteDir", "updateWelcomeAdvDataByNet clear data error :" + e.getLocalizedMessage());
                    }
                }

            }
        });
    }
    /*重建首页fragment并选中首页tab*/
    private void refreshHome() {
        // Unlike setSelectTab, this removes the home fragment and adds a new one, discarding its
        // state. It does not update the float window or report the tab to MainTabSelectedAspect.
        if (homTabLayout != null) homTabLayout.setVisibility(View.VISIBLE);
        StatusBarCompat.fullScreen(this);
        resetTabBtns();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        // Removed in the same transaction that hides the others, so only the new instance is in
        // fl_body afterwards.
        if (homeFragment != null) transaction.remove(homeFragment);
        tabIvHome.setImageResource(AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.mipmap.tab1_selected : R.mipmap.tab1_selected_red);
        tabTvHome.setTextColor(getResources().getColor(!AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6 ? R.color.tyxw_xtab_selected_color : R.color.xtab_selected_color));
        homeFragment = new HomeFragmentNews();
        transaction.add(R.id.fl_body, homeFragment);
        transaction.commitAllowingStateLoss();
        // tabIndex is set after the commit is queued; the animation then uses it as the new
        // position.
        tabIndex = HOMGE_PAGE_INSEXES[0];
        perClickIndex = AnimatorUtil.propertyValuesHolderDown(tabIvHome, tabIndex, perClickIndex);
    }


    /*获取设备id，本地没有缓存时使用ANDROID_ID或随机串并缓存*/
    private void getDeviceId_2() {
        // The "" + prefix turns a stored value into text; once stored, the id stays the same
        // across launches.
        devId = "" + SPUtils.get(this, "app_devId", "");
        if (StringUtils.isNotBlank(devId)) {
            return;
        }
        // ANDROID_ID can be null or empty, which leads to the random 16-character fallback below.
        devId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(devId)) {
            devId = StringWidthWeightRandom.createRandom(true, 16);
        }
        SPUtils.put(this, "app_devId", devId);
    }

    /**
     * Initializes FileDownloader before any download can start, then fetches the version info. The
     * installed versionCode is compared with the number extracted from the server version text.
     * For example, installed 120 and a server text yielding 121 sends message 11 when
     * force_update_status is "1", or 21 otherwise, after 1 s, and upadateAppNormalFlag records
     * which. An equal or lower server version does nothing.
     */
    private void updateVersion() {
        FileDownloader.setup(this);
        // 获取服务器端版本
        Api.getInstance(this).getVersionInfo(new Subscriber<VersionInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(VersionInfo versionInfo) {
                if (versionInfo == null) {
                    return;
                }
                PackageManager pm = getPackageManager();
                // udi is kept for openAppUpdatePopwindow, which reads the download URLs from it.
                udi = versionInfo.getVersion();
                ACache.get(MainActivity.this).put("versioninfo", versionInfo.getVersion());
                // vc starts at 1 but is overwritten before the comparison; a NameNotFoundException
                // skips the comparison and only logs.
                int vc = 1;
                try {
                    vc = pm.getPackageInfo(getPackageName(), 0).versionCode;
                    if (vc < Double.valueOf(RegexValidateUtil.getRegPointNumberText(udi.getVersion()))) {
                        if ("1".equals(versionInfo.getVersion().getForce_update_status())) {
                            /*弹出对话框 强制升级app*/
                            upadateAppNormalFlag = true;
                            mHandler.sendEmptyMessageDelayed(11, 1000);
                        } else {
                            upadateAppNormalFlag = false;
                            mHandler.sendEmptyMessageDelayed(21, 1000);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtils.loge(TAG, "updateVersion use  getVersionInfo has exception " + e.getLocalizedMessage());
                }

            }
        });
    }
    /**
     * Gives the download callbacks access to the same handler as mHandler.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Local path of the update APK, set in openAppUpdatePopwindow.
     */
    String file_path_update;

    /**
     * True when the server marks the update as forced. Then the in-dialog progress bar is updated,
     * completion sends message 10 and errors send 404; otherwise completion sends 8.
     */
    private boolean upadateAppNormalFlag = false;

    /***
     * 下载文件 apk
     */
    final void startDownLoadApkFileSingle(String url_path, String saveFilePath) {
        // While the stored flag is still "FALSE" (its default), the permission tip dialog is
        // shown, but the download starts right after without waiting for it.
        boolean FIRST_FLAG = "FALSE".equals(SPUtils.get(MainActivity.this, "HASH_KNOWN_FIRST_PERMISSIONS_FLAG", "FALSE"));
        if (FIRST_FLAG) { /*用户还没有看过权限申请的告知提示时，先弹出提示*/
            initNeedPermissionsApplay();
        }
        // Start time is kept only to log how long the download took.
        final long startTime = System.currentTimeMillis();
        FileDownloadUtils.getInstance().startDownLoadFileSingle(url_path, saveFilePath, new FileDownloadUtils.FileDownLoaderCallBack() {
            @Override
            public void downLoadCompleted(final BaseDownloadTask task) {
                LogUtils.loge("startDownLoadApkFileSingle", "100%==下载完成========" + "耗时" + (System.currentTimeMillis() - startTime));
                // Completion pins progress to 100 before the copy and the follow-up message.
                loading_process = 100;
                /*文件下载到应用私有文件夹 需要复制到公共下载目录*/
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Copies the finished file from the app's private folder into the public
                        // Downloads directory on the UI thread.
                        MediaStoreUtil.copyStoragePrivateDirectory2PublicDirectory(MainActivity.this, (new File(task.getPath())), Environment.DIRECTORY_DOWNLOADS);
                    }
                });
                if (!upadateAppNormalFlag) {
                    getHandler().sendEmptyMessageDelayed(8, 500);
                } else {
                    setAppUpdateProgressLoading(loading_process);
                    mHandler.sendEmptyMessageDelayed(10, 500);
                }
            }

            @Override
            public void downLoadError(BaseDownloadTask task, Throwable e) {
                //下载出错时重置下载进度
                loading_process = 0;
                /*在App本地存储空间已满的情况下再执行下载任务，就会触发该异常进入onError回调方法*/
                if (e instanceof FileDownloadOutOfSpaceException) {
                    // Out of space gets its own message and skips the network and 404 checks.
                    ToastUtil.getInstance().showToast(MainActivity.this, "您的存储空间不足");
                } else {
                    String err_tip = "下载失败,请稍后再试";
                    if (!NetWorkUtils.isNetConnected(MainActivity.this)) {
                        err_tip = "网络异常,请稍后再试";
                    }
                    // The 404 check runs last, so an error message containing 404 overrides the
                    // network text.
                    if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("404")) {
                        err_tip = "404 Not Found，无法继续下载";
                    }
                    ToastUtil.getInstance().showToast(MainActivity.this, err_tip);
                }

                LogUtils.loge("startDownLoadApkFileSingle", "下载出错========");

                if (upadateAppNormalFlag) {
                    // Only a forced update sends message 404, after 200 ms.
                    mHandler.sendEmptyMessageDelayed(404, 200);
                }
            }

            @Override
            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The percentage is formatted to at most two decimals, then truncated to an int;
                // for example, 1,000 of 3,000 bytes gives 33.333, then "33.33", then 33. Only a
                // forced update shows it in the dialog.
                NumberFormat numberFormat = NumberFormat.getInstance();
                // 设置精确到小数点后2位
                numberFormat.setMaximumFractionDigits(2);
                String result = numberFormat.format((float) soFarBytes / (float) totalBytes * 100);
                loading_process = (new BigDecimal(TextUtils.isEmpty(result) ? "0" : result)).intValue();
                if (upadateAppNormalFlag) setAppUpdateProgressLoading(loading_process);
                LogUtils.loge("startDownLoadApkFileSingle", result + "%==下载进度========" + AppStatusUtils.formFileSize(soFarBytes) + "/" + AppStatusUtils.formFileSize(totalBytes) + " =========" + loading_process);
            }
        });
    }

    /**
     * 需要的权限申请的提示信息
     */
    private void initNeedPermissionsApplay() {
        // Shows a non-cancelable tip dialog three quarters of the screen width wide, for example
        // 810 px on a 1080 px screen. The dialog field is reused, so after the first time it is
        // only shown again.
        getLayoutInflater();
        View tipView = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_tip_know_need_permission_pop, null);
        EyesNewsThemeStleUtil.changeAppThemeStyleDefaultOrGrayWhite(MainActivity.this, tipView);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(MainActivity.this).create();
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            //设置弹出框加载的布局
            window.setContentView(tipView);
            int widths = getResources().getDisplayMetrics().widthPixels;
            int width = widths * 3 / 4;
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.drawable.bg_white_tip_border_adius10p);
        } else {
            dialog.show();
        }

        tipView.findViewById(R.id.tv_i_get).setOnClickListener(new MainActivity$19(this));

        // Returning false leaves key events to default handling; with setCancelable(false), back
        // does not close the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });

    }


    /**
     * 绑定设备
     */
    private void bindDevice() {
        // Sends the stored token and devId to the server and ignores the response and errors. It
        // is skipped entirely before the agreement is accepted.
        if (!AppStatusUtils.hasAgreeAgreementInfoFlag(this)) {
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");
        Api.getInstance(this).bindDevice(new Subscriber<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(Object object) {
            }
        }, token, devId);
    }



    /**
     * Message id that makes handler call the push SDK alias API.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Goes through handler so the 60-second retry in aliasCallback reuses the same message path.
     */
    private void setAliasAndTags(String registerid) {
        if (!AppStatusUtils.hasAgreeAgreementInfoFlag(this)) {
            return;
        }
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, registerid));
    }

    /**
     * Result code 0 is logged as success, 6002 re-sends the returned alias after 60 seconds, and
     * other codes are only logged.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogUtils.logi(TAG, "设置成功");
                    break;
                case 6002:
                    LogUtils.logi(TAG, "设置别名失败，延迟60秒继续重置");
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    String logs = "设置别名的 errorCode = " +
                            code;
                    LogUtils.loge(TAG, logs);
                    break;
            }
        }
    };

    /**
     * msg.obj must be a non-null String, because it is used both as the alias and as the single
     * tag.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LogUtils.logd(TAG, "Set alias in handler.");
                    Set<String> tagsAll = new HashSet<String>();
                    tagsAll.add(msg.obj.toString());
                    LogUtils.loge("调用 JPush 接口来设置别名:" + msg.obj);
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, tagsAll, aliasCallback);
                    break;
                default:
                    LogUtils.logi(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Lifecycle aspects are notified before any exit decision.
        AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
        MyBaseActivityLifecycleCallbacksAspect.aspectOf().afterOnBackPressedMethodCalled();
        // A full-screen video consumes the press first.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        if (isRecord) {
            // Example: a prompt at t=0 and a press at t=2500 ms exits; a press at t=4000 ms shows
            // the prompt again and restarts the 3-second window.
            if ((System.currentTimeMillis() - waitTime) <= 3000L) {
                // On exit, homeFragment is cleared, all activities are finished, the float service
                // is stopped and download task data is cleared before this activity finishes.
                homeFragment = null;
                //完全退出 删除所有的activity
                AppManager.getAppManager().finishAllActivity();
                stopService(new Intent(AppApplication.getAppContext(), FloatMusicService.class));
                FileDownloader.getImpl().clearAllTaskData();
                finish();
            } else {
                /*报纸tab不在报纸首页时先回退到报纸首页*/
                Fragment mCurrentTopFragment = MainActivity.this.getVisibleFragment();
                // On the paper tab with a sub-page showing, back returns to page 0 without
                // touching the exit timer.
                if (tabIndex == 1 && mCurrentTopFragment instanceof PaperHomeFragment && (tab2Fragment.getShaowPage() != 0)) {
                    tab2Fragment.setShaowPage(0);
                    tab2Fragment.initView();
                } else {
                    waitTime = System.currentTimeMillis();
                    ToastUtil.getInstance().showToast(MainActivity.this, R.string.press_again);
                }
            }
        } else {
            /*报纸tab不在报纸首页时先回退到报纸首页*/
            Fragment mCurrentTopFragment = MainActivity.this.getVisibleFragment();
            if (tabIndex == 1 && mCurrentTopFragment instanceof PaperHomeFragment && (tab2Fragment.getShaowPage() != 0)) {
                tab2Fragment.setShaowPage(0);
                tab2Fragment.initView();
            } else {
                waitTime = System.currentTimeMillis();
                ToastUtil.getInstance().showToast(MainActivity.this, R.string.press_again);
                // Only the first prompt sets isRecord; later prompts reuse the branch above.
                isRecord = true;
            }
        }
    }

    /**
     * 获取当前显示着的fragment
     *
     * @return fragment
     */
    public Fragment getVisibleFragment() {
        // Returns the first visible fragment in manager order, or null when the list is null,
        // empty or has no visible fragment.
        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        if (CollectionUtils.isNullOrEmpty(allFragments))
            return null;
        for (Fragment f : allFragments) {
            if (f != null && f.isVisible())
                return f;
        }
        return null;
    }



    /*请求权限结果回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results to PermissionsManager first, whatever the request code.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                // The alert flag is set true and turns false only when storage was requested and
                // the first result is not granted; the juvenile warning is posted only if the flag
                // stays true.
                SPUtils.put(this, "STORE_PERMISSIONS_ALERT_FLAG", true);
                if (grantResults.length >= 1 && StringUtils.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions)) {
                    if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && StringUtils.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions)) {
                        SPUtils.put(this, "PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE", false);
                    } else {
                        /*用户拒绝存储权限时不再弹出该提示*/
                        SPUtils.put(this, "STORE_PERMISSIONS_ALERT_FLAG", false);
                        /*拒绝存储权限弹窗设置*/
                        ConformanceSettingUtil.refuseStorePermissionWarningAlert(MainActivity.this, mRxManager);
                    }
                }
                boolean isShowAlertFlag = (boolean) SPUtils.get(MainActivity.this, "STORE_PERMISSIONS_ALERT_FLAG", true);
                if (isShowAlertFlag) {
                    mRxManager.post("STORE_PERMISSIONS_ALERT_FLAG", true);
                }
                break;
        }
    }



    /**
     * Fast repeated taps are dropped. tab4_ll is bound but reaches default and changes nothing,
     * and tab5_ll selects index 3. Analytics events are sent only after the agreement is accepted.
     */
    @OnClick({R.id.tab1_ll, R.id.tab2_ll, R.id.tab3_ll,  R.id.tab4_ll, R.id.tab5_ll})
    public void onClick(View view) {
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        String token = (String) SPUtils.get(this, "token", "");

        switch (view.getId()) {
            case R.id.tab1_ll:
                tabIndex = 0;
                // The logout flag is consumed by a single click, so later clicks only show the
                // home fragment.
                if (logoutSucces) {
                    logoutSucces = false;
                    refreshHome();
                } else {
                    setSelectTab(tabIndex);
                }
                if (AppStatusUtils.hasAgreeAgreementInfoFlag(this)) {
                    MobclickAgent.onEvent(MainActivity.this, "toHomeFragment");
                }
                break;
            case R.id.tab2_ll:
                tabIndex = 1;
                setSelectTab(tabIndex);
                if (AppStatusUtils.hasAgreeAgreementInfoFlag(this)) {
                    MobclickAgent.onEvent(MainActivity.this, "toPaperFragment");
                }
                break;
            case R.id.tab3_ll:
                tabIndex = 2;
                setSelectTab(tabIndex);
                break;
            case R.id.tab5_ll:
                tabIndex = 3;
                setSelectTab(tabIndex);
                if (AppStatusUtils.hasAgreeAgreementInfoFlag(this)) {
                    MobclickAgent.onEvent(MainActivity.this, "toUGCHomeFragment");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享及安装权限设置回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK receives every result; the install-settings code relaunches the installer
        // whatever resultCode says.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUESTCODE:
                inStallApk();
                break;
        }

    }


    final void inStallApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        /*版本大于android7.0 通过FileProvider共享安装包*/
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri =
                    FileProvider.getUriForFile(MainActivity.this, getApplicationContext().getPackageName() + ".fileprovider", new File(SD_PATH + "gzdisGov.apk"));
            //对目标应用临时授权该Uri所代表的文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(SD_PATH + "gzdisGov.apk")), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);

    }


    /**
     * Android 8.0 安装未知来源应用
     */
    final void startInstallPermissionSettingActivity() {
        // Opens this app's unknown-sources setting, an action that exists from API 26. Returning
        // from it lands in onActivityResult under INSTALL_PACKAGES_REQUESTCODE, which starts
        // inStallApk.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }

    public static void finishActivity() {
        // Does nothing if initView never stored the reference or the activity was already
        // collected.
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }

    /**
     * 展示浮动窗口
     */
    public void startFloatMusicWindowService(boolean showFileWindowFlag, String fromAudioContentFlag) {
        // Live radio takes priority over album audio when WINDOW_TYPE is chosen. The service is
        // touched only if something plays or it is already running. It is then stopped when the
        // cached audio, the album player and live radio are all empty; otherwise it is started
        // with the visibility flag and the source marker. Exceptions are logged and ignored.
        try {
            //浮动播放器类别（2代表直播、0代表音频、-1代表没有播放）
            int WINDOW_TYPE = -1;
            boolean liveRadioPlayingState = LivePlayerPresenter.getPlayerPresenter().getLiveRadioPlayingState();
            if (liveRadioPlayingState) {
                WINDOW_TYPE = 2;
            } else {
                boolean xmplayerPlaying = PlayerPresenter.getPlayerPresenter().checkNowXmPlayerIsPlaying();
                if (xmplayerPlaying) {
                    WINDOW_TYPE = 0;
                }
            }

            /*若用户进入activity, 且播放的是当前服务类别对应的音视频，继续播放*/
            if (-1 != WINDOW_TYPE || AppStatusUtils.isServiceRunning(MainActivity.this, "gzrb.gzdis.gov.service.FloatMusicService")) {
                if (checkedAudioPlayerIsEmpty() && AppStatusUtils.checkedXmPlayerIsEmpty(MainActivity.this) && !LivePlayerPresenter.getPlayerPresenter().getLiveRadioPlayingState()) {
                    stopService(new Intent(this, FloatMusicService.class));
                } else {
                    Intent intent = new Intent(this, FloatMusicService.class);
                    intent.putExtra("IS_FLOAT_WINDOWN_SHOW_FLAG", showFileWindowFlag);
                    intent.putExtra("IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG", fromAudioContentFlag);
                    //直播时带上缓存的直播电台数据
                    if (2 == WINDOW_TYPE) {
                        AudioEntity audioEntity = (AudioEntity) ACache.get(MainActivity.this).getAsObject("liveRadio");
                        if(audioEntity != null && !TextUtils.isEmpty(audioEntity.id) && "LiveRadio".equals(audioEntity.mediumFrom)) {
                            intent.putExtra(AudioEntity.class.getName(), audioEntity);
                        }
                    }
                    startService(intent);
                }
            }
        } catch (Exception e) {
            LogUtils.logi("startFloatMusicWindowService Exception" + e.getMessage());
        }

    }


    /**
     * 从缓存中拿出bean做判断
     */
    public boolean checkedAudioPlayerIsEmpty() {
        // Empty means no cached audio or no id, or curState 500, in which case the cache entry is
        // also overwritten with "". Any exception reports non-empty, so a read error does not stop
        // the float service.
        boolean audioPlayerEmpty = false;
        try {
            AudioEntity audio = (AudioEntity) ACache.get(MainActivity.this).getAsObject("audio");
            if (audio == null || audio.id == null || "".equals(audio.id)) {
                audioPlayerEmpty = true;
            } else {
                if (audio.curState == 500) {
                    audioPlayerEmpty = true;
                    ACache.get(MainActivity.this).put("audio", "");
                } else {
                    audioPlayerEmpty = false;
                }
            }
        } catch (Exception e) {
            audioPlayerEmpty = false;
            LogUtils.logi("checkedAudioPlayerIsEmpty Exception" + e.getMessage());
        }
        return audioPlayerEmpty;
    }

    /**
     * 根据不同的tab展示或者隐藏浮动窗口
     *
     * @param position
     */
    public void showOrHideFloatWindowServiceByTab(int position) {
        // Tabs 0, 2 and 3 ask for a visible window marked "Y"; tab 1 and any other value ask for a
        // hidden one with an empty marker.
        if (position == HOMGE_PAGE_INSEXES[0]
                || position == HOMGE_PAGE_INSEXES[2]
                || position == HOMGE_PAGE_INSEXES[3]) {
            startFloatMusicWindowService(true, "Y");
        } else {
            startFloatMusicWindowService(false, "");
        }
    }



    /*解析版本号 检测最新版本*/
    VersionInfo.VersionEntity udi;

    /**
     * 升级app
     */
    final void openAppUpdatePopwindow() {
        // Builds the APK path, opens the update dialog at the current static progress and keeps
        // its progress bar so download callbacks can update it. The dialog button downloads from
        // getOnlie_downurl when down_status is "1", otherwise from getDownurl; udi must already be
        // set by updateVersion.
        file_path_update = SD_PATH + AppConstant.DOWNLOAD_APP_LOCAL_FILE_NAME;
        UploadUppUtils uploadUppUtils = UploadUppUtils.getInstance(this);
        mAppUpdateDialog = uploadUppUtils.openAppUpdatePopwindow(loading_process, udi, file_path_update);
        mAppUpdateProgressLoading = uploadUppUtils.getAppNumberProgressBarView();
        uploadUppUtils.setUploadeAppListener(new UploadUppUtils.UploadeAppListener() {
            @Override
            public void nextOnClick(AlertDialog mAppUpdateDialog, View upload_app_bt) {
                String url_path;
                if ("1".equals(udi.getDown_status())) {
                    url_path = udi.getOnlie_downurl();
                } else {
                    url_path = udi.getDownurl();
                }
                startDownLoadApkFileSingle(url_path, file_path_update);
            }
        });
    }


     /**
      * The parameter shadows the static field, so the class-qualified name is needed to store it.
      * With no progress view yet, the value is only stored for a dialog opened later.
      */
     public void setAppUpdateProgressLoading(int loading_process){
        if(mAppUpdateProgressLoading == null){
            MainActivity.loading_process = loading_process;
            return;
        }
        mAppUpdateProgressLoading.setProgress(loading_process);
     }



    /**
     * Exposes the current tab index to other screens and fragments.
     */
    public int getSelectedTabIndex() {
        return tabIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Returns false to turn off BaseActivity's slide-back gesture for this screen.
     */
    @Override
    public boolean supportSlideBack() {
        return false;
    }

}
