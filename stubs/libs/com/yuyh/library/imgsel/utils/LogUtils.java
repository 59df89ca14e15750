// Stand-in for com.yuyh.imgsel's LogUtils (not served): logs through android.util.Log.
package com.yuyh.library.imgsel.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
