/*
 * A VideoView that always measures to the exact size its parent offers, ignoring the video's
 * aspect ratio, so the picture can stretch to fill the space.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public  class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs, int defStyledAttr) {
        super(context, attrs, defStyledAttr);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyledAttr, int defStyledRes) {
        super(context, attrs, defStyledAttr, defStyledRes);
    }

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so no aspect-ratio fitting happens. Under an UNSPECIFIED
        // spec the reported size may be 0.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
