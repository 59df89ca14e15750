// Stand-in for com.github.ybq:Android-SpinKit (not served): twelve dots on a ring, fading
// round it so the ring seems to turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {
    private static final int DOTS = 12;
    private static final long TURN_MILLIS = 1200;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float dot = radius / 6f;
        int lead = (int) (SystemClock.uptimeMillis() % TURN_MILLIS * DOTS / TURN_MILLIS);
        int alpha = paint.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            paint.setAlpha(alpha * (DOTS - (lead - i + DOTS) % DOTS) / DOTS);
            canvas.drawCircle(bounds.exactCenterX() + (float) Math.sin(angle) * (radius - dot),
                    bounds.exactCenterY() - (float) Math.cos(angle) * (radius - dot), dot, paint);
        }
        paint.setAlpha(alpha);
        // Each draw schedules another, so it animates while shown; SpinKit's Circle uses a started
        // and stopped animator.
        invalidateSelf();
    }
}
