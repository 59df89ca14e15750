/*
 * Global 500 ms click throttle, shared by all callers through one static timestamp.
 */
package com.jaydenxiao.common.commonutils;

/**
 * des:防止快速重复点击
 */
public class CheckDoubleClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /** 距上次点击不足500毫秒时为true */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the timestamp.
        lastClickTime = time;
        return false;
    }
}
