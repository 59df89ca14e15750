/*
 * An ImageView whose drawn content is clipped to a rounded rectangle with a 4dp corner radius. It
 * can load its picture from a URL through Glide.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 圆角图片(圆角半径4dp)
 */
public class MusicRoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public MusicRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4dp to pixels; at density 3 this is 12px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    /** 以网址的图片为背景，加载中与失败时用placeholder */
    public void setBackgrounByUrl(Context context, String url, int placeholder) {
        // Loads into this view's image content, centre-cropped, and shows placeholder both while
        // loading and on failure.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip path is rebuilt on each draw so it follows the current size.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is set before the image is drawn and removed afterwards, so it does not stay on
        // the canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
