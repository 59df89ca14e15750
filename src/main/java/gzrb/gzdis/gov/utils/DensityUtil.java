/*
 * Adds two screen measurements to the shared size-conversion helpers: the default display size in
 * pixels and the system navigation bar height.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 尺寸换算(同公共库的DisplayUtil)与屏幕尺寸
 */
public class DensityUtil extends com.jaydenxiao.common.commonutils.DisplayUtil {

    /** 屏幕的宽(x)与高(y)，单位像素 */
    public static Point getScreenMetrics(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        return point;
    }

    /** 导航栏高度，没有时为0 */
    public static int getNavigationBarHeight(Context context) {
        // The height comes from the platform's own dimen resource. If that resource is missing,
        // the id is 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
