/*
 * Base for activities shown as a dialog over other screens. onCreate runs a fixed sequence: it
 * subscribes to agreement events, sets up the window, inflates the layout, binds views, then calls
 * the subclass presenter and view hooks, which subclasses supply along with the layout id.
 * canBackPressedFlag decides whether outside touches and key presses may close the page, while
 * onBackPressed always finishes. An RxManager subscription keeps hasAgreeAgreementInfoFlag in step
 * with the agreement dialog, and onStop combines it with needHijackingFlag to decide whether to
 * run a background check that toasts a safety warning. onDestroy releases the subscriptions, the
 * view bindings and the AppManager entry made during creation.
 */
package gzrb.gzdis.gov.ui.activity.comm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.AntiHijackingUtil;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;

import rx.functions.Action1;

/**
 * 假对话框activity 基类
 */
public abstract class BaseFakeDialogActivity extends Activity {

    public RxManager mRxManager;
    public Context mContext;
    /**
     * When false (the default), outside touches and key presses do not close the page; subclasses
     * turn it on with setCanBackPressedFlag.
     */
    boolean canBackPressedFlag=false;

    //是否强行 变换 设置 灰白两色主题外观
    public boolean defualtChangeThemFlag=false;

    /**
     * 是否开启界面安全监测，开启时，界面被切到后台会弹出安全提示。
     */
    public boolean needHijackingFlag = true;

    /**
     * 协议对话框 同意了
     */
    public boolean hasAgreeAgreementInfoFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before mRxBusAgreementStatus, which returns without subscribing when mRxManager
        // is null.
        mRxManager = new RxManager();
        mRxBusAgreementStatus();

        mContext: {
            this.mContext = this;
        }

        // Must come before setContentView, because Android rejects requestWindowFeature once
        // content has been set.
        doBeforeSetcontentView();

        setContentView(getLayoutId());

        // Bound after setContentView so the annotated views exist; it is unbound in onDestroy.
        ButterKnife.bind(this);

        initPresenter();

        //是否强行 变换 设置 灰白两色主题外观
        changeAppThemeStyleControlByGrayWhiteStatus();

        // Runs last, so subclasses see bound views and any gray-white theme that has already been
        // applied.
        initView();
    }


    /**
     * 设置窗口标题栏颜色
     */
    private void doBeforeSetcontentView() {
        // Registers this activity with the app-wide stack; AppManager.finishActivity in onDestroy
        // is the matching removal.
        AppManager.getAppManager().addActivity(this);
        // 设置竖屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // API 23 and up can draw dark status-bar icons, so the bar is white with dark text; older
        // versions get a black bar with light text.
        if(Build.VERSION.SDK_INT>=23){
            //设置状态栏为白色底黑字
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
            StatusBarCompat.setStatusBarDarkFont(this,true);
        }else{
            //设置状态栏为黑色底白字
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
            StatusBarCompat.setStatusBarDarkFont(this,false);

        }

        // Full-screen devices get a white navigation bar; setNavigationBarColor only exists from
        // API 21, hence the version check.
        if(DisplayUtil.isAllScreenDevice(mContext)&&android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    public void changeAppThemeStyleControlByGrayWhiteStatus(){
        //如果允许改变app 外观风格的话 就进行 外观风格的设置 ，否则使用 默认用户设置的风格

        if(defualtChangeThemFlag){
            // Runs only when a subclass has set defualtChangeThemFlag to true before onCreate
            // reaches this call; the default false leaves the window untouched.
            changeAppThemeStyleDefaultOrGrayWhite(getWindow().getDecorView());
        }

    }

    public void changeGrayWhiteAppTheme(View decorView){
        EyesNewsThemeStleUtil.changeGrayWhiteAppTheme(decorView);
    }


    /**
     * 按当前状态切换为灰白主题，或恢复默认主题
     */
    public void changeAppThemeStyleDefaultOrGrayWhite(View decorView) {
        try {
            // When the stored status says the gray-white look is forced now, that theme is applied
            // and status-bar text is set dark; otherwise the decor view is reset to the normal
            // theme.
            if(EyesNewsThemeStleUtil.getChangeAppThemeStyleForcingNowByStatus(this)){
                changeGrayWhiteAppTheme(decorView);
                StatusBarCompat.setStatusBarDarkFont(this,true);
            }//使用默认的用户设置 的app 外观风格
            else{
                EyesNewsThemeStleUtil.restNormalAppTheme(decorView);
            }
        } catch (Exception e) {

            // A failure while restyling is only logged, so onCreate continues to initView.
            LogUtils.loge("BaseActivity", "=====BaseActivity.changeAppThemeStyleDefaultOrGrayWhite Exception" + e.getMessage());
        }
    }



    @Override
    protected void onStop() {
        // The check runs only when monitoring is on and the user has accepted the agreement,
        // meaning the dialog event carried status 10 or 20.
        if (needHijackingFlag&&hasAgreeAgreementInfoFlag()) {
            // Each stop that meets the conditions starts its own worker thread for the checks.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isActivity=AntiHijackingUtil.checkActivity(getApplicationContext());
                    boolean isHome=AntiHijackingUtil.isHome(getApplicationContext());
                    boolean isReflect=AntiHijackingUtil.isReflectScreen(getApplicationContext());
                    // The warning is shown only when all three checks return false.
                    if (!isActivity&&!isHome&&!isReflect) {
                        // Toast needs a Looper on the calling thread. This worker prepares one,
                        // posts a quit after 4000 ms and blocks in Looper.loop until then, after
                        // which the thread ends.
                        Looper.prepare();
                        Toast.makeText(getApplicationContext(), getString(R.string.activity_safe_warning, "\u5929\u773c\u65b0\u95fb"), Toast.LENGTH_LONG).show();
                        // 提示显示完后结束这条线程的消息循环
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Looper.myLooper().quit();
                            }
                        }, 4000);
                        Looper.loop();
                    }
                }
            }).start();
        }
        // super.onStop is called right after the thread starts; it does not wait for the check.
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the agreement subscription and any others registered through mRxManager.
        mRxManager.clear();
        ButterKnife.unbind(this);
        AppManager.getAppManager().finishActivity(this);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initPresenter();


    @Override
    public void onBackPressed() {
        // Notifies the lifecycle aspect, then finishes without calling super.onBackPressed, so
        // this path ignores canBackPressedFlag.
        AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
        finish();
    }

    public static void startAction(Activity activity, Class c) {
        activity.startActivity(new Intent(activity, c));
    }

    public static void startAction(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * 界面正常关闭
     */
    public void normalFinish(){
        finish();
    }

    public boolean isNeedHijackingFlag() {
        return needHijackingFlag;
    }

    public void setNeedHijackingFlag(boolean needHijackingFlag) {
        this.needHijackingFlag = needHijackingFlag;
    }



    public  void initDialogWH(View deailDialogLayout){
        // Width is three quarters of the screen in pixels using integer math: a screen 1080 wide
        // gives 1080*3/4 = 810.
        int screenWidth = getResources().getDisplayMetrics().widthPixels*3/4;
        // The view's parent must supply FrameLayout.LayoutParams, otherwise this cast throws
        // ClassCastException.
        FrameLayout.LayoutParams linearParams =(FrameLayout.LayoutParams) deailDialogLayout.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = screenWidth;// 控件的宽强制设成屏幕宽度的*3/4
        linearParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;//控件的高设为自适应内容
        deailDialogLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){

        // Any touch no child consumed, including the first down event, closes the page when
        // closing is allowed; the event is always reported as consumed.
        finishPage();  //按到页面空白处返回
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
        // When closing is not allowed, every key is reported as unhandled without reaching the
        // base Activity, so Back does not close the page this way.
        if(!canBackPressedFlag){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void finishPage(){
        if(canBackPressedFlag){
            finish();
        }
    }

    // --------------------------协议方法--------------------------

    public boolean isCanBackPressedFlag() {
        return canBackPressedFlag;
    }

    public void setCanBackPressedFlag(boolean canBackPressedFlag) {
        this.canBackPressedFlag = canBackPressedFlag;
    }

    public boolean hasAgreeAgreementInfoFlag() {
        return hasAgreeAgreementInfoFlag;
    }

    //协议对话框的点击 确定或者取消按钮
    private void mRxBusAgreementStatus(){
        if(mRxManager==null){
            return;
        }

        // Status 10 or 20 marks the agreement as accepted; null or any other value, such as 30,
        // clears the flag and keeps the onStop check off.
        mRxManager.on("AGREEMENT_DIALOG_OK_BTN", new Action1< Integer >(){
            @Override
            public void call(Integer statusT) {
                if(statusT!=null&&(statusT==20||statusT==10)){
                    // 同意了协议
                    hasAgreeAgreementInfoFlag =true;
                }else{
                    // 没有同意协议
                    hasAgreeAgreementInfoFlag =false;
                }
            }
        });
    }


}
