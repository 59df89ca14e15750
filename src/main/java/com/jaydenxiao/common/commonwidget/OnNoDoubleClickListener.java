/*
 * A click listener that forwards a click to onNoDoubleClick only when more than
 * MIN_CLICK_DELAY_TIME milliseconds have passed since the last accepted click. The timestamp is
 * kept per listener instance.
 */
package com.jaydenxiao.common.commonwidget;

import android.view.View;

/**
 * des:防止重复点击的点击监听，两次点击间隔不足一秒时忽略后一次
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict and ignored clicks do not reset the timer. For example, after a
        // click accepted at t, a click at t+1000 is dropped and one at t+1001 is accepted.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
