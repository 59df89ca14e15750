/*
 * Converts dp to pixels with the system display density rather than a particular context's.
 */
package gzrb.gzdis.gov.utils.plugin.popwindow;

import android.content.res.Resources;

/**
 * 提示框的尺寸换算
 */
public class SimpleTooltipUtils {

    public static float pxFromDp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
