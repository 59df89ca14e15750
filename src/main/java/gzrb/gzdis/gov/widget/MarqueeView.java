/*
 * Shows a list of texts one line at a time in a ViewFlipper, moving to the next every three
 * seconds with animations chosen by the caller. A tap reports the line's index and its TextView.
 * Each call to startWithList replaces any lines shown before.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 文字跑马灯：一行一条，依次上翻，点击报告是第几条
 */
public class MarqueeView extends ViewFlipper {
    /**
     * Pause between flips, in milliseconds.
     */
    private static final int FLIP_INTERVAL_MILLIS = 3000;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MILLIS);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** 显示这些文字，并以给定的进入与退出动画翻动 */
    public void startWithList(List<? extends CharSequence> notices, int inAnimResId, int outAnimResId) {
        // Clearing first means a second call replaces the old lines instead of adding to them.
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // Each listener captures its own index, so tapping the second line reports 1.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        // The animations are loaded again on every call and apply to every flip after it.
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
        // A list with one line, or none, is not flipped, so that single line stays still.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
