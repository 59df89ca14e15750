/*
 * Base class for the app's activities. onCreate adds the page to the AppManager stack and sets up
 * the window. It then inflates the layout from getLayoutId, binds views with ButterKnife, and
 * calls initPresenter and initView, with an optional gray-white theme pass between those two
 * hooks. Each activity owns an RxManager, which onDestroy clears; the page also leaves the
 * AppManager stack there. When needHijackingFlag is set, onStop runs three AntiHijackingUtil
 * checks on a background thread and may show a warning toast. Helpers start activities and switch
 * LoadingTip states.
 */
package com.jaydenxiao.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.AntiHijackingUtil;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;

import gzrb.gzdis.gov.R;

/**
 * des:所有页面的基类：布局、ButterKnife、RxBus事件管理、灰白主题与界面安全监测
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created fresh in each onCreate and cleared in onDestroy, so subscriptions made through it
     * last only as long as this activity.
     */
    public RxManager mRxManager;
    /**
     * The same object as this, kept as a field so page code can pass a Context without casting.
     */
    public Context mContext;

    //是否强行 变换 设置 灰白两色主题外观
    public boolean defualtChangeThemFlag = false;

    /**
     * 是否开启界面安全监测，开启时，界面被切到后台会弹出安全提示。
     */
    public boolean needHijackingFlag = true;

    /**
     * mContext is set before doBeforeSetcontentView reads it; ButterKnife needs the inflated
     * layout, so initPresenter and initView run last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        this.mContext = this;
        // Must come before setContentView, because window features such as FEATURE_NO_TITLE can
        // only be requested before content is added, and AppCompat throws if asked later.
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initPresenter runs before the theme check, so a subclass can still set
        // defualtChangeThemFlag here and have it take effect.
        initPresenter();
        //是否强行 变换 设置 灰白两色主题外观
        changeAppThemeStyleControlByGrayWhiteStatus();
        // By this point views are bound and the theme pass on the decor view has already run.
        initView();
    }

    /**
     * 设置窗口标题栏颜色
     */
    private void doBeforeSetcontentView() {
        // Every BaseActivity enters the AppManager stack here, before its layout exists; onDestroy
        // removes it again.
        AppManager.getAppManager().addActivity(this);
        // 设置竖屏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Portrait is forced for every page; a subclass must call setRequestedOrientation again
        // after super.onCreate to change it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // API 23 is the first level where the platform can draw dark status-bar icons, so a white
        // bar is readable only there; older versions get a black bar with light icons.
        if (Build.VERSION.SDK_INT >= 23) {
            //设置状态栏为白色底黑字
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
            StatusBarCompat.setStatusBarDarkFont(this, true);
        } else {
            //设置状态栏为黑色底白字
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
            StatusBarCompat.setStatusBarDarkFont(this, false);
        }
        // setNavigationBarColor exists from API 21, so the version check guards the call; only
        // devices that DisplayUtil.isAllScreenDevice accepts get a white navigation bar.
        if (DisplayUtil.isAllScreenDevice(mContext) && Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Themes the whole decor view only when defualtChangeThemFlag is true, which it is not by
     * default; onCreate calls this once.
     */
    public void changeAppThemeStyleControlByGrayWhiteStatus() {
        if (defualtChangeThemFlag) {
            changeAppThemeStyleDefaultOrGrayWhite(getWindow().getDecorView());
        }
    }

    /**
     * Called by changeAppThemeStyleDefaultOrGrayWhite for the gray branch; a subclass can override
     * it to change how the gray look is applied.
     */
    public void changeGrayWhiteAppTheme(View decorView) {
        EyesNewsThemeStleUtil.changeGrayWhiteAppTheme(decorView);
    }

    /**
     * 按当前状态切换为灰白主题，或恢复默认主题
     */
    public void changeAppThemeStyleDefaultOrGrayWhite(View decorView) {
        // Any exception is logged and swallowed, so a theme failure never aborts onCreate or
        // whoever called this.
        try {
            // The status is read again on each call, so calling this after the status changes
            // switches the page in either direction.
            if (EyesNewsThemeStleUtil.getChangeAppThemeStyleForcingNowByStatus(this)) {
                changeGrayWhiteAppTheme(decorView);
                // Only the gray branch forces dark status-bar icons; restoring the normal theme
                // leaves the status bar as doBeforeSetcontentView set it.
                StatusBarCompat.setStatusBarDarkFont(this, true);
            } else {
                EyesNewsThemeStleUtil.restNormalAppTheme(decorView);
            }
        } catch (Exception e) {
            LogUtils.loge("BaseActivity", "=====BaseActivity.changeAppThemeStyleDefaultOrGrayWhite Exception" + e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        // The warning shows only when all three AntiHijackingUtil checks return false.
        if (needHijackingFlag) {
            // The checks run on a new thread, so onStop does not wait for them.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isActivity = AntiHijackingUtil.checkActivity(getApplicationContext());
                    boolean isHome = AntiHijackingUtil.isHome(getApplicationContext());
                    boolean isReflect = AntiHijackingUtil.isReflectScreen(getApplicationContext());
                    if (!isActivity && !isHome && !isReflect) {
                        // Toast.makeText needs a Looper on the calling thread, and this worker
                        // thread has none, so one is prepared here.
                        Looper.prepare();
                        Toast.makeText(getApplicationContext(), getString(R.string.activity_safe_warning, getString(R.string.app_name)), Toast.LENGTH_LONG).show();
                        // 提示显示完后结束这条线程的消息循环
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Quitting after 4000 ms lets the Looper.loop call below return so
                                // the thread can end; without this the thread would stay blocked
                                // in the loop.
                                Looper.myLooper().quit();
                            }
                        }, 4000);
                        // Blocks this worker thread and processes the toast's messages until the
                        // delayed quit runs.
                        Looper.loop();
                    }
                }
            }).start();
        }
        // Reached right after the thread starts; the checks finish on their own time.
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes this page's listeners and removes their subjects from the shared RxBus, so
        // later posts no longer reach a destroyed page.
        mRxManager.clear();
        // Releases the views bound in onCreate.
        ButterKnife.unbind(this);
        // The activity is already finishing here, so finishActivity only removes it from the stack
        // and does not call finish again.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    public abstract int getLayoutId();

    /**
     * Called after views are bound, before the theme pass and initView.
     */
    public abstract void initPresenter();

    /**
     * Last step of onCreate.
     */
    public abstract void initView();

    /**
     * 通过Class跳转界面
     */
    public void startActivity(Class<?> cls) {
        // Delegates to the overload below with no extras.
        startActivity(cls, null);
    }

    /**
     * 含有Bundle通过Class跳转界面
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** 显示加载中 */
    public void showLoading(LoadingTip loadedTip) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    /** 加载完成，隐藏提示 */
    public void stopLoading(LoadingTip loadedTip) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    /** 无数据 */
    public void showEmptyTip(LoadingTip loadedTip) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
    }

    /** 无数据，显示给定的提示 */
    public void showEmptyTip(LoadingTip loadedTip, String tips) {
        // The empty state is set first and the text afterwards, so the given tips are applied
        // after the state switch.
        showEmptyTip(loadedTip);
        loadedTip.setTips(tips);
    }

    /** 是否支持侧滑返回；这里没有侧滑手势，子类的设置不起作用 */
    public boolean supportSlideBack() {
        return true;
    }

    /**
     * 界面正常关闭
     */
    public void normalFinish() {
        // A plain finish(); the page leaves the AppManager stack later, in onDestroy.
        finish();
    }

    /**
     * Static form for callers holding any Activity, not only a BaseActivity; it starts the class
     * with no extras or flags.
     */
    public static void startAction(Activity activity, Class c) {
        activity.startActivity(new Intent(activity, c));
    }

    public static void startAction(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
