/*
 * A TabLayout put into scrollable mode, so tabs keep their own width and the strip scrolls
 * sideways when there are too many channels.
 */
package gzrb.gzdis.gov.widget.myxtab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 顶部频道栏：设计库的TabLayout，可横向滚动
 */
public class MyXTabLayout extends TabLayout {

    public MyXTabLayout(Context context) {
        this(context, null);
    }

    public MyXTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyXTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two shorter constructors chain here, so every construction path sets the mode;
        // callers can still change it later.
        setTabMode(MODE_SCROLLABLE);
    }
}
