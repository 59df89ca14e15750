/*
 * Applies a grey colour filter to a root view when the style stored under
 * APP_FORCING_CHANGE_THEME_STYLE via SPUtils is GRAY_WHITE_THEM, and can neutralise it again. The
 * change methods read that style and call changeGrayWhiteAppTheme, which draws the whole view tree
 * through a hardware layer carrying a ColorMatrix filter; restNormalAppTheme swaps in the identity
 * matrix. The getChangeAppThemeStyleFlagNow overloads decide whether the grey theme should be
 * active, either from a style name plus a time window checked against getNetTime, or from stored
 * flags plus the current activity.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jaydenxiao.common.baseapp.AppManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

/**
 * 设置App主题的工具类
 */
public class EyesNewsThemeStleUtil {
    /**
     * 各种APP改变通用主题正常模式下的默认黑白限定的Matrix
     */
    final static public float[] colormatrix_heibai = {0.8f, 1.6f, 0.2f, 0, -163.9f,
            0.8f, 1.6f, 0.2f, 0, -163.9f,
            0.8f, 1.6f, 0.2f, 0, -163.9f,
            0, 0, 0, 1, 0};
    /**
     * 各种APP改变通用主题极端模式下的默认黑白限定的Matrix
     */
    final static public float[] colormatrix_huaijiu = {0.2f, 0.5f, 0.1f, 0, 40.8f,
            0.2f, 0.5f, 0.1f, 0, 40.8f,
            0.2f, 0.5f, 0.1f, 0, 40.8f,
            0, 0, 0, 1, 0};
    /**
     * 各种APP改变通用主题正常模式下的默认黑白限定的Matrix(黑白模式之灰白)
     */
    final static public float[] colormatrix_huibai = {0.213f, 0.715f, 0.072f, 0, 0,
            0.213f, 0.715f, 0.072f, 0, 0,
            0.213f, 0.715f, 0.072f, 0, 0,
            0, 0, 0, 1, 0};
    /**
     * 只能参考Matrix(设置App主题颜色为传统模式)
     */
    final static public float[] colormatrix_chuan_tong = {1f, 0, 0, 0, -10,
            0, 1f, 0, 0, -10,
            0, 0, 1f, 0, -10,
            0, 0, 0, 1, 0};
    /**
     * 更改UI为默认风格(全局的)
     *
     * @param context
     * @param parentView
     */
    public static void changeAppThemeStyleDefaultOrGrayWhite(Context context, View parentView) {

        // The filter is applied only for GRAY_WHITE_THEM; otherwise the view is left alone, so an
        // earlier filter is not removed here.
        if (EyesNewsThemeStleUtil.getChangeAppThemeStyleForcingNowByStatus(context)) {
            //改变APP主题全局的
            EyesNewsThemeStleUtil.changeGrayWhiteAppTheme(parentView);
        }

    }
    /**
     * 根据SP里保存的主题状态更改UI主题，出现异常时只记录日志
     * @param context
     * @param parentView 需要改变主题的根视图
     */
    public static void changeAppThemeStyleDefaultOrGrayWhiteAfterWelcActivity(Context context , View parentView) {
        // Same check as above, but an exception from reading the flag or applying the filter is
        // logged instead of thrown.
        try {
            if (EyesNewsThemeStleUtil.getChangeAppThemeStyleForcingNowByStatus(context)) {
                //改变APP主题全局的
                EyesNewsThemeStleUtil.changeGrayWhiteAppTheme(parentView);
            }
        }catch (Exception e){
            Log.e("SimpleTooltip", " === SimpleTooltip.changeAppThemeStyleDefaultOrGrayWhite Exception" + e.getMessage());
        }
    }

    /**
     * 改变APP主题全局的
     *
     * @param rootView
     */
    public static void changeGrayWhiteAppTheme(View rootView) {
        if (rootView == null) {
            return;
        }
        // The paint's colour filter acts on everything the view and its children draw into the
        // hardware layer, so one call greys the whole tree.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // The first three rows of this 4x5 matrix are identical, so red, green and blue come out
        // equal, giving grey, while alpha passes through unchanged.
        cm.set(colormatrix_huaijiu);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        rootView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 恢复正常APP主题全局的
     *
     * @param rootView
     */
    public static void restNormalAppTheme(View rootView) {
        if (rootView == null) {
            return;
        }
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // reset gives the identity matrix, so colours draw unchanged while the view keeps its
        // hardware layer.
        cm.reset();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        rootView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 根据主题类型以及网络时间是否处于开始和结束时间之间，判断当前APP需不需要改变UI
     *
     * @param GET_CHANGE_THEME_STYLE 主题类型
     * @param netStartTimeStr 开始时间字符串
     * @param netEndTimeStr   结束时间字符串
     * @return true 代表现在需要改变APP的UI，false代表不需要
     */
    public static boolean getChangeAppThemeStyleFlagNow(Context context,String GET_CHANGE_THEME_STYLE, String netStartTimeStr, String netEndTimeStr) {
        //第一步，主题类型不能为空
        if (TextUtils.isEmpty(GET_CHANGE_THEME_STYLE)) {
            return false;
        }
        //第二步，开始时间和结束时间不能为空
        if (TextUtils.isEmpty(netStartTimeStr) || TextUtils.isEmpty(netEndTimeStr)) {
            return false;
        }
        //第三步，主题为灰白并且网络时间处于开始和结束时间之间，才需要改变UI
        if ("GRAY_WHITE_THEM".equals(GET_CHANGE_THEME_STYLE) && (TimeUtil.compareDateBetweenStartAndEnd(getNetTime(context), (String) netStartTimeStr, (String) netEndTimeStr))) {
            // The range test is delegated to TimeUtil; getNetTime may open a network connection,
            // so this call can block for a few seconds.
            return true;
        }
        return false;
    }

    /**
     * 获得app是否需要强行改变主题风格，根据SP里面的net status
     *
     * @param context
     */
    public static boolean getChangeAppThemeStyleFlagNow(Context context) {
        // Prefixing an empty string turns a null result into the text null, so the empty check
        // only matches a stored empty string; the default DEFAULT_THEME gives false.
        String sp_change_app_theme_style_now = "" + SPUtils.get(context, "APP_FORCING_CHANGE_THEME_STYLE", "DEFAULT_THEME");
        if (TextUtils.isEmpty(sp_change_app_theme_style_now)){
            return false;
        } else if ("GRAY_WHITE_THEM".equals(sp_change_app_theme_style_now)) {
            //再加判断，只有当WelcomeActivity启动之后的标志为true，或者当前页面就是WelcomeActivity时，才返回true
            boolean flag = false;
            try {
                // Any exception here, such as no current activity or a stored value that is not a
                // boolean, leaves flag false.
                flag = (boolean) SPUtils.get(context, "APP_FORCING_CHANGE_THEME_AFTER_WELCOME_ACTIVITY", false) || (AppManager.getAppManager().currentActivity().getLocalClassName().equals("ui.activity.WelcomeActivity"));
            } catch (Exception e) {

            }
            return flag;
        }else{
            return false;
        }
    }

    /**
     * 根据是否改变全局的APP主题标志进行改变或之恢复
     */
    public static boolean getChangeAppThemeStyleForcingNowByStatus(Context context) {
        // Unlike the overload above, this ignores the welcome-activity flag and depends only on
        // the stored style.
        String sp_change_app_theme_style_now = "" + SPUtils.get(context, "APP_FORCING_CHANGE_THEME_STYLE", "DEFAULT_THEME");
        if (TextUtils.isEmpty(sp_change_app_theme_style_now)){
            return false;
        } else if ("GRAY_WHITE_THEM".equals(sp_change_app_theme_style_now)) {
            return true;
        }else{
            return false;
        }
    }


    //---------------------------------------------------------------------------------------------------------------------------工具---------------------------------------------------------------------------------------------------------------
    /**
     * 功能：获得网络时间（时间获取 http://time.tianqi.com/），无网络或获取失败时返回本地时间
     *
     * @param context
     * @return 当前时间
     */
    public static Date getNetTime(Context context) {
        if (NetWorkUtils.isNetConnected(context)) {
            //当有网路的时候直接走网络获取时间
            URL url = null;//取得资源对象
            URLConnection uc = null;
            try {
                // Only the Date response header is used; the URL comes from a system property with
                // a fixed default.
                url = new URL(System.getProperty("gzrb.tianqi.base", "http://time.tianqi.com/"));
                uc = url.openConnection();//生成连接对象
                // Connect and read each wait at most 2000 ms, so the method can block for about 4
                // s before falling back.
                uc.setReadTimeout(2000);
                uc.setConnectTimeout(2000);
                uc.connect(); //发出连接
                // getDate returns 0 when the server sends no Date header, which gives the epoch
                // instead of the local time.
                long ld = uc.getDate(); //取得网站日期时间
                Date date = new Date(ld); //转换为标准时间对象
                return date;
            } catch (Exception e) {
                // Any connection error falls back to the device clock, so the result is never
                // null.
                return new Date();
            } finally {
                // Runs on every exit path, including the early return above, releasing the HTTP
                // connection.
                if (uc instanceof HttpURLConnection) {
                    ((HttpURLConnection) uc).disconnect();
                }
            }
        } else {
            return new Date();
        }
    }
}
