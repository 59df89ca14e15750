/*
 * Answers whether the current window reports a display cutout, reading it from the decor view's
 * root insets.
 */
package gzrb.gzdis.gov.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 刘海屏适配
 */
public class ScreenAdapterUtil {

    /** 是否是刘海屏(Android 9起由系统报告的显示切口)；窗口尚未显示时为false */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // getDisplayCutout is null when the window reports no cutout.
        return insets != null && insets.getDisplayCutout() != null;
    }
}
