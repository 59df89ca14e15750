/*
 * Gives tab-page fragments a base that turns the three layout and setup calls from BaseFragment
 * into the abstract hooks getLayoutResource2, initPresenter2 and initView2, which subclasses
 * supply. Its main job is to restyle an XTabLayout while its ViewPager moves:
 * setPageChangeListener hooks the pager so that each scroll step and each page selection walks the
 * tab layout's view tree through applyFont and gives every TextView in it the app typeface. The
 * Context used for loading fonts comes from the attach callbacks, so setPageChangeListener only
 * works well once the fragment is attached. applyFont also records the page position, which
 * getCurrentItemPossition returns.
 */
package gzrb.gzdis.gov.ui.fragment.xtabbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.jaydenxiao.common.base.BaseFragment;

import gzrb.gzdis.gov.app.AppApplication;

public abstract class XTabBaseFragment extends BaseFragment {
    protected Context mContext;
    /**
     * Starts at 0 and is overwritten by setCurrentItemPossition, or by applyFont each time it
     * reaches a TextView.
     */
    protected int currentItemPossition = 0;


    /**
     * Each lifecycle hook here passes straight to its abstract "2" counterpart, so subclasses
     * implement those instead.
     */
    @Override
    protected int getLayoutResource() {
        return getLayoutResource2();
    }

    @Override
    public void initPresenter() {
        initPresenter2();
    }

    @Override
    protected void initView() {
        initView2();
    }

    //设置子布局
    protected abstract int getLayoutResource2();

    //此处解决presenter
    public abstract void initPresenter2();

    //设置视图 绑定组件等设出操作
    protected abstract void initView2();

    /**
     * 设置 xtab  页面切换时的滑动监听器
     *  此处指定 textView 的字体 为自己的特定字体
     * @param tabs
     * @param currentViewPager
     */
    protected void setPageChangeListener(XTabLayout tabs, ViewPager currentViewPager) {

        // Adds a listener rather than replacing one, so calling this twice on the same pager
        // restyles the tabs twice per event.
        currentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a drag, so the whole tab tree is walked
                // on every frame of the scroll.
                String str = tabs.getTabAt(position).getText().toString();
                // Needs mContext to be set, which happens in onAttachToContext; the tabs passed in
                // serve as the root view to walk.
                applyFont(mContext, tabs, "fonts/FZXBSJW.ttf", str, position);
            }

            @Override
            public void onPageSelected(int position) {
                String str = tabs.getTabAt(position).getText().toString();
                applyFont(mContext, tabs, "fonts/FZXBSJW.ttf", str, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 递归地更改所有的子控件的字体
     *
     * @param context  the activity context
     * @param view     the view of root layout
     * @param fontPath the path of the font in assets,like "fonts/xxx.a"
     */
    protected void applyFont(final Context context, final View view, final String fontPath, final String classstr, final int possition) {
        try {
            // ViewGroup is tested first, so containers are walked child by child, and leaves that
            // are not TextViews are left unchanged.
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    applyFont(context, child, fontPath, classstr, possition);
                }
            } else if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // Uses the typeface cached on AppApplication when there is one; if not, the font
                // file is loaded from assets again for every TextView.
                if (AppApplication.typeface != null) {
                    tv.setTypeface(AppApplication.typeface);
                } else {
                    tv.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
                }
                // Set once for each TextView found, always to the same value, so after one walk it
                // holds the position passed to that walk.
                this.currentItemPossition=possition;
            }
        } catch (Exception e) {
            // Each call of applyFont has its own try, so a failure on one child is logged there
            // and its siblings are still styled.
            Log.e("tag", String.format("Error occured when trying to apply %s font for %s view", fontPath, view));
        }
    }


    /**
     * 获取当前的指针是指向哪一项的
     *
     * @return
     */
    protected int getCurrentItemPossition() {
        return currentItemPossition;
    }

    /**
     * Returns the value it has just stored.
     */
    protected int setCurrentItemPossition(int currentItemPossition) {
        this.currentItemPossition = currentItemPossition;
        return currentItemPossition;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Runs on all API levels, so mContext is set here.
        onAttachToContext(context);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Below API level M the Activity overload stores the context as well; from M on, only the
        // Context overload above does.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /**
     * The only place mContext is assigned.
     */
    protected void onAttachToContext(final Context context) {
        mContext = context;
    }

}
