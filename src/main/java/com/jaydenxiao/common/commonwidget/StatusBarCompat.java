/*
 * Static helpers for the status bar: its colour on API 21 and up, dark or light text on API 23 and
 * up, and content drawn under a transparent bar. It also sizes a placeholder view to the system's
 * status bar height. On lower API levels, the version-checked calls do nothing.
 */
package com.jaydenxiao.common.commonwidget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * des:状态栏颜色、字体颜色与全屏
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and the system-bar-background flag set, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        }
    }

    /** 状态栏黑色字体(true)或白色字体(false)，API 23起 */
    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is toggled; the other UI visibility flags are kept.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** 全屏，内容延伸到状态栏下 */
    public static void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // This replaces all UI visibility flags, including a dark font set earlier, so
            // setStatusBarDarkFont has to be called after fullScreen.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // This gives 0 when the platform has no such dimension resource.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** 把占位view的高度设为状态栏高度，颜色为0时不改背景 */
    public static void setStatusViewAttr(Activity activity, View statusView, int color) {
        // statusView must already have layout params, for example from being inflated in a parent,
        // or this assignment fails.
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        statusView.setLayoutParams(params);
        // A colour of 0 leaves the background unchanged, so fully transparent cannot be set
        // through this parameter.
        if (color != 0) {
            statusView.setBackgroundColor(color);
        }
    }
}
