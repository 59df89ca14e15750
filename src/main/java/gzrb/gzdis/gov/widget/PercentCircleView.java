/*
 * Draws a faint white full ring and, over it, a red arc that starts at 12 o'clock and runs
 * clockwise for mProgress percent of the circle. setmProgress clamps the value to 0..100 and
 * redraws; a view that is not square gives an ellipse.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度(0至100)，启动广告的倒计时用
 */
public class PercentCircleView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float mProgress;

    public PercentCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFFE53935);
    }

    public void setmProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the view.
        float inset = progressPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, ringPaint);
        // −90° is the top. The sweep is 360·p/100, so 25 gives 90° and ends at 3 o'clock.
        canvas.drawArc(oval, -90, 360 * mProgress / 100, false, progressPaint);
    }
}
