/*
 * A toggle drawn as a rounded track, blue when open and grey when closed, with a white knob at the
 * right or left end. When the finger lifts it flips the state, calls the listener's open or close,
 * then performClick. setState changes the state and redraws without calling the listener.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关：触摸松开时切换开(蓝)与关(灰)，并告知监听；不可滑动时触摸无效
 */
public class SlideSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isOpen;
    private boolean slideable = true;
    private SlideListener slideListener;

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 自己处理触摸：松开时切换(点击监听仍被通知，但不决定开关) */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refusing the down event refuses the whole gesture, so no up event arrives and the state
        // cannot change.
        if (!slideable || !isEnabled()) {
            return false;
        }
        // Only the finger lifting toggles, wherever it lifts. Returning true for the other events
        // is what lets the up event arrive.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setState(!isOpen);
            if (slideListener != null) {
                if (isOpen) {
                    slideListener.open();
                } else {
                    slideListener.close();
                }
            }
            // Runs after the state change, so click listeners already see the new state.
            performClick();
        }
        return true;
    }

    public void setSlideListener(SlideListener listener) {
        slideListener = listener;
    }

    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 48×28dp; resolveSize still honours exact or maximum sizes from the parent.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(isOpen ? 0xFF1E6FD9 : 0xFFBDBDBD);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob is half the height less a tenth. For h = 28 this is 11.2, and its centre sits
        // h/2 from the end, so the knob fits inside the round cap.
        float radius = h / 2 - h / 10;
        canvas.drawCircle(isOpen ? getWidth() - h / 2 : h / 2, h / 2, radius, paint);
    }
}
