/*
 * Shows three privacy-related prompts: a one-time minor-mode notice, a dialog after the user
 * refuses the storage permission, and a generic single-button tip dialog. The notice and the
 * refusal dialog are linked through the STORE_PERMISSIONS_ALERT_FLAG preference. The delayed
 * notice shows only while that flag is true, and both refusal-dialog buttons set it to true and
 * post it through the RxManager so other listeners can react. toSelfSetting opens the system
 * app-details page and is also reached from the refusal dialog's confirm button.
 */
package gzrb.gzdis.gov.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.IosAlertDialog;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.utils.plugin.popwindow.MyPopwindowUtil;
import gzrb.gzdis.gov.utils.plugin.popwindow.SimpleTooltip;

/**
 * 隐私设置类 对应隐私政策设置
 */

public class ConformanceSettingUtil {

/**********
 * 未成年人模式 提醒弹窗 并且只弹出一次 不用检测版本
 * @param context
 * @param rootViewTip 这个弹窗提示的view
 */
public static void juvenileWarningAlert(Context context,View rootViewTip){
    // Read with a default of false, so the notice shows on the first call after a fresh install.
    boolean isJuvenileWarningAlertFlag=(Boolean) SPUtils.get(context,"IS_OPEN_JUVENILE_WARNING_ALERT",false);
    if(isJuvenileWarningAlertFlag){
        return;
    }
    // The flag is stored before the popup is shown, so the notice is not offered again even if
    // showing fails or the user leaves without tapping OK.
    SPUtils.put(context, "IS_OPEN_JUVENILE_WARNING_ALERT",true);

    MyPopwindowUtil.alertIKnonwSimpleTooltipMsg(context,rootViewTip
            ,context.getResources().getString(R.string.juvenile_warning_title)
            , context.getResources().getString(R.string.juvenile_warning_msg)
            ,112,context.getResources().getString(R.string.ok),context.getResources().getColor(R.color.text_red),false, new MyPopwindowUtil.MyCallBack() {
        @Override
        public void callback(SimpleTooltip simpleTooltip) {
            // The tooltip may already have been dismissed, so it is closed only while it is still
            // showing.
            if(simpleTooltip!=null&&simpleTooltip.isShowing()){
                simpleTooltip.dismiss();
            }
        }
    });
}

    /**
     * 延时弹出未成年人模式提醒弹窗，存储权限弹窗标记允许时才弹出
     * @param context
     * @param rootViewTip 这个弹窗提示的view
     * @param delayMillis 延时毫秒数
     */
    public static void juvenileWarningAlertDelayed(Context context,View rootViewTip, long delayMillis){
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                // Defaults to true, so the notice is allowed unless false has been stored for this
                // key.
                boolean allowalertFlag=(Boolean) SPUtils.get(context,"STORE_PERMISSIONS_ALERT_FLAG",true);
                if(allowalertFlag){
                    ConformanceSettingUtil.juvenileWarningAlert(context,rootViewTip);
                }

            }
        }, delayMillis);
    }

    //存储权限，确定提示弹窗 在系统弹窗提示的界面点击拒绝之后的弹到自定义的弹窗提示
    public static void refuseStorePermissionWarningAlert(Activity activity,RxManager manager){
        new IosAlertDialog(activity).builder()
                .setTitle("温馨提示")
                .setMsg(activity.getResources().getString(R.string.refuse_store_permission_warning_msg))
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm re-enables the notice flag and sends the user to the app
                        // settings page.
                        SPUtils.put(activity,"STORE_PERMISSIONS_ALERT_FLAG",true);
                        toSelfSetting(activity);
                        if(manager!=null){
                            //post消息
                            manager.post("STORE_PERMISSIONS_ALERT_FLAG",true);
                        }
                    }
                }).setNegativeButton("以后再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(activity,"STORE_PERMISSIONS_ALERT_FLAG",true);
                // Postponing also records that the storage request was refused, under a key
                // separate from the notice flag.
                SPUtils.put(activity,"PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE",true);
                if(manager!=null){
                    //post消息
                    manager.post("STORE_PERMISSIONS_ALERT_FLAG",true);
                }
            }
        })
                .setCancelable(false)
                .show();
    }

    /***************
     * 启动到系统设置中本应用的详情界面
     * @param context
     */
    public static void toSelfSetting(Context context ) {
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 9 the public app-details settings action is used with a package URI; the
            // other branch targets the settings app's component directly for API 8 and below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                localIntent.setData(uri);
            } else {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) { // 2.2以下
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                }

            }
            // Any failure, such as no activity handling the intent, is logged and reported as a
            // toast instead of crashing.
            context.startActivity(localIntent);
        } catch (Exception e) {
            LogUtils.loge("toSelfSetting","toSelfSetting  has exception "+e.getLocalizedMessage());
            ToastUtil.getInstance().showToast(context,"尝试打开应用系统设置页面出现异常，请稍后重试");
        }
    }

/****
     * show 隐私权限设置提示
     *
     * @param
     * @return
     */
public static  AlertDialog showAlertDialog(Activity activity, AlertDialog alertDialog, boolean cancelable, String msgContent
            , int gravity, String okLabel, OnNoDoubleClickListener callback) {


    LayoutInflater inflater = activity.getLayoutInflater();
    View layout = inflater.from(activity).inflate(R.layout.layout_tip_know_popup, null);
    EyesNewsThemeStleUtil.changeAppThemeStyleDefaultOrGrayWhite(activity,layout);

    // The alertDialog argument is replaced by a new dialog, so the caller must keep the returned
    // instance to dismiss it later.
    alertDialog = new AlertDialog.Builder(activity).create();
    // show() comes before setContentView because an AlertDialog installs its own content while
    // showing, which would replace a custom view set earlier.
    alertDialog.show();
    alertDialog.setCancelable(cancelable);
    Window window = alertDialog.getWindow();
    window.setContentView(layout);

    // Width is three quarters of the screen: a screen 1080 px wide gives 810 px. Height wraps the
    // content.
    int widgetPix = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
    WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
    p.width = widgetPix;
    p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setAttributes(p);
    window.setBackgroundDrawableResource(R.drawable.bg_white_tip_border_adius10p);

    final  TextView tvText = (TextView) layout.findViewById(R.id.tv_content_text);
    tvText.setText(msgContent);
    tvText.setGravity(gravity);

    TextView tvOk = (TextView) layout.findViewById(R.id.tv_OK);
    tvOk.setText(okLabel);
    // Rapid repeated taps are filtered so the callback is not run twice. The dialog is not
    // dismissed here, so the callback must do that.
    tvOk.setOnClickListener(new OnNoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            callback.onClick(v);
        }
    });


    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning false leaves key handling to the dialog, so Back closes it only when
            // cancelable is true.
            return false;
        }
    });

    return alertDialog;
}

}
