/*
 * Extends MyXTabLayout so that tab titles are drawn in a custom typeface and stay that way while
 * the bound pager moves. setupWithViewPager lets the base class set up first, then walks the whole
 * view tree and sets the typeface on every TextView. It also registers a page listener that
 * repeats this walk on every scroll callback and on each page selection. On selection it first
 * forwards the event to an optional OnXtab2PageChangeListener.
 */
package gzrb.gzdis.gov.widget.myxtab;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.LogUtils;

import gzrb.gzdis.gov.app.AppApplication;

/**
 * 使用自定义字体的顶部TABLayout
 */

public class CustomFontXtabLayout extends MyXTabLayout {

    /**
     * Context kept from the constructor, because the page listener's callbacks receive no context
     * but applyFont needs one to load the asset font.
     */
    private Context context;
    /**
     * Optional selection callback; it stays null until setOnXtab2PageChangeListener is called, and
     * onPageSelected skips it while null.
     */
    private OnXtab2PageChangeListener onXtab2PageChangeListener;


    public CustomFontXtabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomFontXtabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public CustomFontXtabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public void setupWithViewPager(final ViewPager viewPager) {
        // The base setup runs before the font walk, so the walk reaches whatever tab views that
        // setup creates.
        super.setupWithViewPager(viewPager);

        // apply the custom font to all tab texts
        applyFont(context, CustomFontXtabLayout.this);

        // A new listener is added on every call, so binding the same pager twice makes each
        // callback run twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a single swipe, and each call re-walks
                // the entire tab tree; the tab-count check skips the walk when there are no tabs.
                if (getTabCount() > 0) {
                    applyFont(context, CustomFontXtabLayout.this);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The external callback gets the selection before the font is reapplied.
                if (getTabCount() > 0) {
                    if (onXtab2PageChangeListener != null) {
                        onXtab2PageChangeListener.onPageSelected(CustomFontXtabLayout.this, viewPager, position);
                    }
                    // apply the custom font to all tab texts
                    applyFont(context, CustomFontXtabLayout.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Recursive depth-first walk: a ViewGroup recurses into each child, a TextView gets the
     * typeface, and any other view is ignored. Because each recursive call has its own try, a
     * failure on one TextView is logged and its siblings are still processed. When
     * AppApplication.typeface is null, a new Typeface is created from the asset for every TextView
     * it reaches.
     */
    public void applyFont(Context context, final View root) {
        try {
            if (root instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) root;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    applyFont(context, vg.getChildAt(i));
                }
            } else if (root instanceof TextView) {
                if (AppApplication.typeface != null) {
                    ((TextView) root).setTypeface(AppApplication.typeface);
                } else {
                    ((TextView) root).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/FZXBSJW.ttf"));
                }

            }
        } catch (Exception e) {
            LogUtils.loge("tag", String.format("Error occured when trying to apply %s font for %s view", "fonts/FZXBSJW.ttf", root));
        }
    }


    /**
     * Receives the layout, its pager and the newly selected position.
     */
    public interface OnXtab2PageChangeListener {
        void onPageSelected(CustomFontXtabLayout customFontXtabLayout, ViewPager viewPager, int position);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    public OnXtab2PageChangeListener getOnXtab2PageChangeListener() {
        return onXtab2PageChangeListener;
    }

    public void setOnXtab2PageChangeListener(OnXtab2PageChangeListener onXtab2PageChangeListener) {
        this.onXtab2PageChangeListener = onXtab2PageChangeListener;
    }
}
