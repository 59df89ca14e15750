/*
 * Places child views left to right and wraps them onto new rows. setAdapter fills the layout from
 * an Adapter and sets maxLineNum, which caps how many children one row may hold; zero or less
 * means no cap. onMeasure walks the children once, tracking the widest row and the sum of row
 * heights for wrap_content. onLayout applies the same wrap rules to build childrenViews and
 * mLineHeight, then places each row below the previous one.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LabelFlowLayout extends ViewGroup {

    /**
     * Rows built by onLayout, index for index with mLineHeight; both lists are cleared at the
     * start of every layout pass.
     */
    private List<List<View>> childrenViews = new ArrayList<>();
    private List<Integer> mLineHeight = new ArrayList<>();
    /**
     * Per-row child cap; it stays 3 for children added directly, while setAdapter(adapter)
     * replaces it with -1, meaning no cap.
     */
    private int maxLineNum = 3;

    private Adapter mAdapter;

    public LabelFlowLayout(Context context) {
        super(context);
    }

    public LabelFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 全局布局测量过程
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        //记录需要的宽和高
        int height = 0;
        int width = 0;

        //记录每一行所需要的宽和高
        int lineHeight = 0;
        int lineWidth = 0;
        int lineNum = 0;

        //获取子View的个数
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //测量每一个子View
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            //获取子view的属性model
            MarginLayoutParams childParams = (MarginLayoutParams) childView.getLayoutParams();
            //子View占据的宽度
            int childWidth = childView.getMeasuredWidth() + childParams.leftMargin + childParams.rightMargin;
            //子View占据的高度
            int childHeight = childView.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin;

            // wrap_content
            if (lineWidth + childWidth <= sizeWidth && (maxLineNum <= 0 || lineNum < maxLineNum)) {
                // The child stays on the current row if it fits the width and, when maxLineNum >
                // 0, the current row holds fewer than maxLineNum children.
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                lineNum++;
            } else {
                //记录行的最大宽度，高度累加(换行)
                width = Math.max(width, lineWidth);
                height += lineHeight;
                //开启记录下一行的宽和高
                lineWidth = childWidth;
                lineHeight = childHeight;
                lineNum = 1;

            }
            //如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }


        }

        // wrap_content
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //确保每次布局的时候，childrenViews、mLineHeight被清空
        if (childrenViews.size() != 0) childrenViews.clear();

        if (mLineHeight.size() != 0) mLineHeight.clear();

        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        //存储每一行所有的childView
        List<View> lineView = new ArrayList<>();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //如果需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width
                    || (maxLineNum > 0 && lineView.size() >= maxLineNum)) {
                //记录行高
                mLineHeight.add(lineHeight);
                //记录行的view
                childrenViews.add(lineView);
                //重置行的宽高
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                //重置view的集合
                lineView = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineView.add(child);
        }
        //记录最后一行
        mLineHeight.add(lineHeight);
        childrenViews.add(lineView);

        // 设置子View的位置
        // 所有行的高度
        int left = 0;
        int top = 0;
        //总行数
        int lineCount = childrenViews.size();
        for (int i = 0; i < lineCount; i++) {
            lineHeight = mLineHeight.get(i);
            lineView = childrenViews.get(i);
            left = 0;
            //遍历当前行的所有view
            for (int j = 0; j < lineView.size(); j++) {
                View child = lineView.get(j);
                // Gone children get no position and add nothing to left.
                if (child.getVisibility() == GONE) continue;

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                //计算view的Left和top，right和bottom
                int lc = left + lp.leftMargin;
                // Each child is centred vertically in its row but never placed above its top
                // margin: row height 60, child 40 and topMargin 5 give (60-40)/2 = 10, so tc = top
                // + 10; with topMargin 15 it would be top + 15.
                int tc = top + (lp.topMargin > (lineHeight - child.getMeasuredHeight()) / 2 ? lp.topMargin : (lineHeight - child.getMeasuredHeight()) / 2);
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                //为子view进行布局
                child.layout(lc, tc, rc, bc);
                //叠加当前的left
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            //叠加当前的top
            top += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, -1);
    }

    /**
     * A null adapter throws before anything changes; otherwise existing children are removed and
     * one view per position is added in order.
     */
    public void setAdapter(Adapter adapter, int maxLineNum) {
        if (adapter == null) throw new NullPointerException("adapter is null");
        this.maxLineNum = maxLineNum;
        mAdapter = adapter;
        removeAllViews();

        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            addView(mAdapter.getView(i, this));
        }
    }

    /**
     * Supplies the item count and a view for each position; setAdapter calls getView once per
     * position, passing this layout as parent.
     */
    public static abstract class Adapter {

        public abstract int getItemCount();

        public abstract View getView(int position, ViewGroup parent);
    }
}
