/*
 * Shows a privacy-agreement dialog that cannot be cancelled and saves the user's choice in shared
 * preferences. One layout holds two panels. The first has the agreement text and agree and decline
 * buttons. The second appears after declining and offers to go back or exit the app. Declining
 * sets the read-only flag and turns collection authorization off. Agreeing clears that flag, saves
 * acceptance, enables tracking and collection, and then calls back. Tapping a link in the text
 * opens a web page for the service agreement or privacy policy.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jiguang.api.utils.JCollectionAuth;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.AspectConfig;
import gzrb.gzdis.gov.ui.activity.WebLoadUrlWithNothingActivity;
import gzrb.gzdis.gov.widget.AutoLinkStyleTextView;

public class AppRegularityUtil {


    /**
     * Lets the caller react to the user's choice. Each method receives the inflated dialog view
     * and is called only when the callback is not null.
     */
    public interface AppRegularityCallBack {
        void okBtnFunction(View view);

        void cancelBtnFunction(View view);

    }

    /**
     * Posts the work to the main looper so this can be called from any thread. The dialog appears
     * on a later pass of the main loop, not before this method returns.
     */
    public static void innitShowPrivacyAgreementPop(final Context context, final AppRegularityCallBack appRegularityCallBack) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                innitShowPrivacyAgreementPopwindow(context, appRegularityCallBack);
            }
        });

    }

    /**
     * Builds, sizes and shows the dialog at once, so it must run on the main thread. Other threads
     * should use innitShowPrivacyAgreementPop.
     */
    public static void innitShowPrivacyAgreementPopwindow(final Context context, final AppRegularityCallBack CallBack) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog_view = inflater.inflate(R.layout.view_privacy_agreement_msg_tip_layout, null);

        final View inflate = View.inflate(context, R.layout.view_privacy_agreement_msg_tip_layout, null);
        EyesNewsThemeStleUtil.changeAppThemeStyleDefaultOrGrayWhite(context, inflate);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The back key and taps outside cannot dismiss the dialog. Only the agree and exit buttons
        // close it.
        dialog.setCancelable(false);

        // Starts on the first panel. The decline and back buttons switch between the two panels.
        inflate.findViewById(R.id.lay_first).setVisibility(View.VISIBLE);
        inflate.findViewById(R.id.lay_not_agreement).setVisibility(View.GONE);

        //文本中的点击字转换样式
        AutoLinkStyleTextView tv_silence_input_view = (AutoLinkStyleTextView) inflate.findViewById(R.id.tv_text_link_agreement);
        // A transparent highlight stops a coloured flash when a link is tapped.
        tv_silence_input_view.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        tv_silence_input_view.setOnClickCallBack(new AutoLinkStyleTextView.ClickCallBack() {
            @Override
            public void onClick(int positioin) {
                // Position 0 opens the service agreement and 1 the privacy policy. Any other
                // position does nothing. The base URL comes from a system property, with a default
                // if the property is unset.
                if (positioin == 0) {
                    Intent intent = new Intent(context, WebLoadUrlWithNothingActivity.class);
                    intent.putExtra("title", "用户服务协议");
                    intent.putExtra("url", System.getProperty("gzrb.apiexample.base", "https://api.example/") + "appAPI/service-index-service_type-register_agree.html");
                    intent.putExtra("isDetail", "false");
                    context.startActivity(intent);
                } else if (positioin == 1) {
                    Intent intent = new Intent(context, WebLoadUrlWithNothingActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", System.getProperty("gzrb.apiexample.base", "https://api.example/") + "appAPI/service-index-service_type-private.html");
                    intent.putExtra("isDetail", "false");
                    context.startActivity(intent);
                }
            }
        });


        dialog.show();
        Window window = dialog.getWindow();
        // This runs after show() so the custom view replaces the content the dialog set up when it
        // was first shown.
        window.setContentView(inflate);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The width is three quarters of the screen. For example, 1080 px gives 810 px. The height
        // wraps the content.
        int h = width * 3 / 4;


        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = h;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.drawable.bg_white_tip_border_adius10p);

        //不同意
        inflate.findViewById(R.id.agree_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                //设置记录
                SPUtils.put(context, AppConstant.PER_IS_READ_ONLY_FLAG, true);
                // Collection is turned off before the callback runs. The panel then switches to
                // the notice that blocks use, and the dialog stays open.
                JCollectionAuth.setAuth(context, false);
                if (CallBack != null) {
                    CallBack.cancelBtnFunction(inflate);
                }
                //显示禁止用户操作APP提示
                inflate.findViewById(R.id.lay_first).setVisibility(View.GONE);
                inflate.findViewById(R.id.lay_not_agreement).setVisibility(View.VISIBLE);
            }
        });
        //同意
        inflate.findViewById(R.id.agree_next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Agreeing resets the read-only flag and removes the stored permission-prompt
                // record. It saves acceptance as the string "TRUE".
                SPUtils.put(context, AppConstant.PER_IS_READ_ONLY_FLAG, false);
                SPUtils.remove(context, "HASH_KNOWN_FIRST_PERMISSIONS_FLAG");
                SPUtils.put(context, "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "TRUE");

                //清除关闭未成年人弹出记录
                SPUtils.remove(context, "IS_OPEN_JUVENILE_WARNING_ALERT");

                // Tracking and collection start only after the flags are written. The caller is
                // then told, with the dialog already dismissed.
                AspectConfig.initTrackerApp(context, true);
                JCollectionAuth.setAuth(context, true);

                if (CallBack != null) {
                    CallBack.okBtnFunction(inflate);
                }
            }
        });
        //返回取消上一操作
        inflate.findViewById(R.id.next2_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                // Brings back the first panel so the user can still agree.
                inflate.findViewById(R.id.lay_first).setVisibility(View.VISIBLE);
                inflate.findViewById(R.id.lay_not_agreement).setVisibility(View.GONE);
            }
        });

        //退出APP操作
        inflate.findViewById(R.id.exit_app_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Closes every activity and exits without saving a choice, so the dialog comes
                // back on a later start if the launch code checks the saved flags.
                AppManager.getAppManager().finishAllActivity();
                AppManager.getAppManager().AppExit(context, false);
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves keys to default handling, and because the dialog cannot
                // be cancelled, the back key does not close it.
                return false;
            }
        });
        dialog.show();
    }
}
