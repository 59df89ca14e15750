/*
 * Thin wrappers over android.util.Log that print only while the public static DEBUG_ENABLE switch
 * is true, which it is not by default. The one-argument forms use a fixed default tag. Any object
 * can be logged because it is turned into text with String.valueOf.
 */
package com.jaydenxiao.common.commonutils;

import android.util.Log;

/**
 * des:日志工具，DEBUG_ENABLE为false时不输出
 */
public class LogUtils {
    /** 调试模式：发布版为false（此时才上报友盟统计） */
    public static boolean DEBUG_ENABLE = false;
    private static final String TAG = "gzrb";

    public static void logd(String message) {
        // Uses the class-wide default tag.
        logd(TAG, message);
    }

    public static void logd(String tag, Object message) {
        if (DEBUG_ENABLE) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void logi(String message) {
        logi(TAG, message);
    }

    public static void logi(String tag, Object message) {
        if (DEBUG_ENABLE) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void logw(String message) {
        logw(TAG, message);
    }

    public static void logw(String tag, Object message) {
        if (DEBUG_ENABLE) {
            Log.w(tag, String.valueOf(message));
        }
    }

    public static void loge(String message) {
        loge(TAG, message);
    }

    public static void loge(String tag, Object message) {
        if (DEBUG_ENABLE) {
            Log.e(tag, String.valueOf(message));
        }
    }

    /**
     * A short alias for loge with the same DEBUG_ENABLE check.
     */
    public static void e(String tag, Object message) {
        loge(tag, message);
    }
}
