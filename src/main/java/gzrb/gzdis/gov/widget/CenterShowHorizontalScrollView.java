/*
 * Horizontal strip that places item views in one vertically centered LinearLayout and scrolls a
 * clicked item to the middle. addItemView stores each view's position as a tag keyed by its own
 * id. A click handler elsewhere passes the clicked view to onClicked, which reads the tag back and
 * smooth-scrolls.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import gzrb.gzdis.gov.utils.DensityUtil;

/**
 * 单条可多点击横向滚动ScrollView<br/>
 * 需要实现OnClickListener方法<br/>
 * 将onclick返回的view给{@link #onClicked(View)}<br/>
 * 使click的内容添加至 {@link #addItemView(View, int)}<br/>
 */
public class CenterShowHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout mShowLinear;
    private Context context;

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mShowLinear = new LinearLayout(context);
        mShowLinear.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        mShowLinear.setGravity(Gravity.CENTER_VERTICAL);
        addView(mShowLinear, params);
    }


    /**
     * Views without the tag are ignored. Worked example: if the x value from getScreenMetrics is
     * 1080, half is 540. An item with left 900 and width 200 gives center 540-100=440 and a scroll
     * to 460, which places the item from 440 to 640, around 540.
     */
    public void onClicked(View v) {
        if (v.getTag(v.getId()) != null) {
            int index = (Integer) v.getTag(v.getId());
            View view = mShowLinear.getChildAt(index);
            int left = view.getLeft();
            int halfView = view.getWidth();
            int half = DensityUtil.getScreenMetrics(context).x / 2;
            int center = half - halfView / 2;
            this.smoothScrollTo(left - center, 0);
        }
    }

    public LinearLayout getLinear(){
        return mShowLinear;
    }

    public void addItemView(View view, int index) {
        // The index must equal the view's position among mShowLinear's children, because onClicked
        // finds the view again with getChildAt.
        view.setTag(view.getId(), index);
        mShowLinear.addView(view);
    }
}
