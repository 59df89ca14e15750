/*
 * Moves all of its content 48dp to the right, at once with open and close or over 200ms with
 * openAnimation and closeAnimation. It changes the scroll position, not the layout bounds, so the
 * view's own size and place stay the same.
 */
package gzrb.gzdis.gov.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 编辑模式下整体右移露出左侧选择框的条目(右移48dp)
 */
public class SlideRelativeLayout extends RelativeLayout {
    private static final long ANIMATION_MILLIS = 200;
    private final int offset;

    public SlideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 48dp to pixels; at density 2 this is 96px.
        offset = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void open() {
        // A negative scrollX shifts the content to the right.
        scrollTo(-offset, 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    public void openAnimation() {
        animateTo(-offset);
    }

    public void closeAnimation() {
        animateTo(0);
    }

    private void animateTo(int x) {
        // Starts from the current scroll position, so an animation that reverses mid-way carries
        // on from where the content is.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }
}
