/*
 * Converts between dp, sp and pixels using the current display metrics, and reports screen width
 * and an elongated-screen check.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * des:尺寸换算与屏幕信息
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        // Adds 0.5 before truncating to round, e.g. 6 dp at density 2.75 is 16.5 + 0.5 = 17 px.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 全面屏：屏幕高宽比不小于1.97 */
    public static boolean isAllScreenDevice(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        // The check ignores orientation because the shorter side is taken as width. For example,
        // 1080x2160 gives 2.0 and counts as full screen, while 1080x1920 gives about 1.78 and does
        // not.
        float width = Math.min(point.x, point.y);
        float height = Math.max(point.x, point.y);
        return width > 0 && height / width >= 1.97f;
    }
}
