/*
 * A ViewPager whose swiping can be turned off with setNoScroll(true).
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势翻页的ViewPager
 */
public class NoScrollViewpager extends ViewPager {
    private boolean noScroll;

    public NoScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits so that, while scrolling is off, the pager neither intercepts nor handles
        // touches and children keep them. Calling setCurrentItem in code still changes the page.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
