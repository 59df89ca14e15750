/*
 * Shows a modal loading dialog with a text line and a progress indicator, and hides it again. Each
 * `loading` overload ends in the three-argument `loading`. That method, like `loadingAnimation`,
 * builds a new Dialog from the view_loading_dialog layout, sizes it to a fraction of the screen
 * width, shows it and stores it in the static `dlg` field. `getInstance` and `hideLoading` act on
 * whatever dialog was stored last, so a show and its hide must refer to the same stored dialog.
 */
package gzrb.gzdis.gov.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;

import gzrb.gzdis.gov.R;

/**open loading dialog
 *
 */
public class LoadingDialogShow {

    /**
     * Holds only the most recently created dialog. Each `loading` or `loadingAnimation` call
     * replaces it, so `hideLoading` reaches only the latest one.
     */
    private static Dialog dlg;

    /**
     * 拿dialog对象
     * @return
     */
    public static Dialog getInstance(){
        // Returns null before the first `loading` call, and still returns the last dialog after it
        // has been dismissed.
        return dlg;
    }
    /**
     * 打开加载进度条  默认文字为loading
     * @param context  上下文
     * @return dialog
     */
    public static Dialog loading(final Activity context) {
        // Uses the loading string resource as the text, and the back key cannot cancel the dialog.
        return loading(context,context.getResources().getString(R.string.loading),false);
    }
    /**
     * 打开加载进度条
     * @param context  上下文
     * @param str  加载框文字
     * @return dialog
     */
    public static Dialog loading(final Activity context,Object str) {
        return loading(context,str,false);
    }
    /**
     * 打开加载进度条  默认文字为loading
     * @param context  上下文
     * @param cancelable   是否按返回键取消
     * @return dialog
     */
    public static Dialog loading(final Activity context,boolean cancelable) {
        return loading(context,context.getResources().getString(R.string.loading),cancelable);
    }

    /**
     * 打开加载进度条
     * @param context  上下文
     * @param str  加载框文字
     * @param cancelable   是否按返回键取消
     * @return dialog
     */
    public static Dialog loading(final Activity context,Object str, boolean cancelable) {
        // The back key cannot dismiss the dialog unless `cancelable` is true. Touches outside the
        // dialog are blocked separately below.
        dlg = new Dialog(context,R.style.loading_dialog);
        dlg.setCancelable(cancelable);
        dlg.getWindow().setGravity(Gravity.CENTER);
        // 得到加载view
        View v = View.inflate(context, R.layout.view_loading_dialog, null);
        TextView tv = (TextView) v.findViewById(R.id.loadingDialog_tv_text);
        if(str instanceof Integer){
            // An Integer is treated as a string resource id, not as a number to print. Any other
            // type, including null, leaves the text the layout already has.
            tv.setText(Integer.parseInt(str.toString()));
        }else if(str  instanceof  String){
            tv.setText(str.toString());
        }
        dlg.setContentView(v);
        //按屏幕宽高的百分比来改变控件宽高
        Window dialogWindow = dlg.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        Point point = DensityUtil.getScreenMetrics(context);
        int width = point.x;
        // Integer division runs before the multiply. For example, a 1080-pixel width gives 1080/5
        // = 216, then 216*2 = 432 pixels.
        p.width = (int) (width/5*2);//宽度为屏幕宽度的5分之2
        dialogWindow.setAttributes(p);
        dlg.setCanceledOnTouchOutside(false);
        // Needs a live Activity and the UI thread, because `Dialog.show` attaches a window to that
        // Activity.
        dlg.show();
        return dlg;
    }

    /**
     * 设置指定自定义style
     * @param context  上下文
     * @param str  文字
     * @param cancelable   是否按返回键取消
     * @param textColor    文字颜色
     * @param indicatorColor    菊花颜色
     * @return
     */
    public static Dialog loadingAnimation(final Activity context, Object str, boolean cancelable,int textColor,int indicatorColor) {
        // Same setup as `loading`, but with a rounded white background, colored text, a colored
        // spinner, blinking text and a wider window.
        dlg = new Dialog(context,R.style.loading_dialog);
        dlg.setCancelable(cancelable);
        dlg.getWindow().setGravity(Gravity.CENTER);
        // 得到加载view
        View v = View.inflate(context, R.layout.view_loading_dialog, null);
        //设置圆角背景
        v.setBackgroundResource(R.drawable.bg_white_tip_border_adius10p);

        //设置文字颜色
        TextView tv = (TextView) v.findViewById(R.id.loadingDialog_tv_text);
        if(str instanceof Integer){
            tv.setText(Integer.parseInt(str.toString()));
        }else if(str  instanceof  String){
            tv.setText(str.toString());
        }
        tv.setTextColor(textColor);
        //设置菊花颜色
        ProgressBar progressBar= (ProgressBar) v.findViewById(R.id.loadingDialog_progress);
        // Replaces the layout's indeterminate drawable with a SpinKit `Circle` sprite so the
        // indicator can take `indicatorColor`.
        Sprite fadingCircle = new Circle();
        fadingCircle.setColor(indicatorColor);
        progressBar.setIndeterminateDrawable(fadingCircle);
        LinearLayout.LayoutParams progressLp = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        // The cast assumes the progress bar sits in a LinearLayout. The margins, 10dp above and
        // 20dp below, are applied only when layout params already exist.
        if(progressLp != null) {
            progressLp.setMargins(0, DisplayUtil.dip2px(context,10), 0, DisplayUtil.dip2px(context,20));
            progressBar.setLayoutParams(progressLp);
        }
        /**文字渐变闪烁*/
        AlphaAnimation aa = new AlphaAnimation(0.0f,1.0f);
        aa.setDuration(500);//设置动画时长为500毫秒
        aa.setStartOffset(20);//在开始动画显示前停留一段时间
        // With REVERSE and INFINITE, the text fades in over 500 ms, fades out over 500 ms, and
        // repeats this without end.
        aa.setRepeatMode(Animation.REVERSE);//设置动画重复显示的方式为反向播放
        aa.setRepeatCount(Animation.INFINITE);//设置动画一直重复显示
        tv.startAnimation(aa);

        dlg.setContentView(v);
        //按屏幕宽高的百分比来改变控件宽高
        Window dialogWindow = dlg.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        Point point = DensityUtil.getScreenMetrics(context);
        int width = point.x;
        // For example, a 1080-pixel width gives 1080/5 = 216, then 216*4 = 864 pixels.
        p.width = (int) (width/5*4);//宽度为屏幕宽度的5分之4
        dialogWindow.setAttributes(p);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        return dlg;
    }

    /**
     * 关闭加载进度条
     */
    public static void hideLoading() {
        // Does nothing when no dialog has been created or the stored one is already hidden.
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }
}
