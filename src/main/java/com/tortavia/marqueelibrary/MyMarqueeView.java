/*
 * A ViewFlipper that cycles through a factory's screens every three seconds once flipping is
 * started, with optional in and out animations loaded from resources.
 */
package com.tortavia.marqueelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * 跑马灯：依次翻过工厂生成的每一屏
 */
public class MyMarqueeView<T extends View, E> extends ViewFlipper {
    private static final int FLIP_INTERVAL_MILLIS = 3000;

    public MyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MILLIS);
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        removeAllViews();
        for (T view : factory.getMarqueeViews()) {
            // A view can have only one parent, so a screen still attached elsewhere, such as an
            // earlier flipper, is detached first; otherwise addView would throw.
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }
}
