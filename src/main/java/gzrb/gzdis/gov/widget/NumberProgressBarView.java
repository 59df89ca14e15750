/*
 * Draws a horizontal bar with its percentage label sitting at the reached end: a thick blue line
 * up to the progress, the "N%" text, then a thin grey line to the right edge. setProgress clamps
 * progress to 0..100 and redraws; onMeasure sizes the height from the text size.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的横向进度条(0至100)
 */
public class NumberProgressBarView extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFF1E6FD9);
        reachedPaint.setStrokeWidth(3 * density);
        unreachedPaint.setColor(0xFFCCCCCC);
        unreachedPaint.setStrokeWidth(2 * density);
        textPaint.setColor(0xFF1E6FD9);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamps the value, so 150 is stored as 100 and −5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 1.6 times the text size plus padding. Text at 12sp with scaledDensity 2 is
        // 24px, giving 38px.
        int height = (int) (textPaint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float gap = textPaint.getTextSize() / 3;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The label and its two gaps are taken out of the bar's length, so the label still fits at
        // 100%. For width 500, no padding, text 40 and gap 8, the bar is 444; at 50% the blue ends
        // at 222, the text starts at 230 and the grey runs from 278 to 500.
        float barWidth = right - left - textWidth - 2 * gap;
        float centerY = getHeight() / 2f;
        float reachedEnd = left + barWidth * progress / 100f;
        // No blue line is drawn at 0 and no grey line at 100.
        if (progress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, reachedPaint);
        }
        // Subtracting half of ascent plus descent (ascent is negative) centres the text vertically
        // on the bar.
        canvas.drawText(text, reachedEnd + gap, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        if (progress < 100) {
            canvas.drawLine(reachedEnd + textWidth + 2 * gap, centerY, right, centerY, unreachedPaint);
        }
    }
}
