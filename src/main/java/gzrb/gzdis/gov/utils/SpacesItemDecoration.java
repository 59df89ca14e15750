/*
 * Supplies per-item spacing for a RecyclerView grid by filling the offset rectangle that
 * RecyclerView requests for each child. The constructor converts the row and column gaps from dp
 * to pixels once, through DisplayUtil.dip2px. getItemOffsets then takes one of two paths. When the
 * configured span count is 2, it uses a fixed two-column split. Otherwise it relies on
 * GridLayoutManager and reads the live span count, orientation, span index and span group of each
 * child.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Span count given to the constructor. It only selects and drives the two-column branch; the
     * other branch asks the layout manager for its span count instead.
     */
    private int mSpanCount;
    /**
     * Row and column gaps in pixels, already converted from the dp values passed in.
     */
    private int mRowSpacing;
    private int mColumnSpacing;

    private final String TAG = "SpacesItemDecoration";

    /**
     * 间距参数，单位dp
     * @param spanCount
     * @param rowSpacing
     * @param columnSpacing
     */
    public SpacesItemDecoration(Context context,int spanCount, int rowSpacing,int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = DisplayUtil.dip2px(context,rowSpacing);
        this.mColumnSpacing = DisplayUtil.dip2px(context,columnSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // In the two-column case the column comes from the adapter position alone (position % 2),
        // without reading span sizes.
        if(mSpanCount == 2){
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % mSpanCount; // item column

            // 把总的列间距平均分到每一列
            outRect.left = column * mColumnSpacing / mSpanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
            // (column + 1) * ((1f / spanCount) * spacing)

            Log.e(TAG, "position:"+ position+"    columnIndex: " + column +"    left,right ->"+outRect.left+","+outRect.right);


            // Items in the first row (positions 0 and 1) get no top gap, so vertical spacing
            // appears only between rows.
            if (position >= mSpanCount) {
                outRect.top = mRowSpacing; // item top
            }



        }else{
            // Other span counts require a GridLayoutManager with GridLayoutManager.LayoutParams;
            // otherwise these casts throw ClassCastException.
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

            int childPosition = parent.getChildAdapterPosition(view);
            int spanCount = layoutManager.getSpanCount();

            if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                // Only the first span group (the first row, in vertical orientation) gets a top
                // gap, while every row gets a bottom gap, so the grid has an outer gap above its
                // first row.
                if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0) {
                    outRect.top = mRowSpacing;
                }
                outRect.bottom = mRowSpacing;

                // 一个item占满行时
                if (lp.getSpanSize() == spanCount) {
                    // An item spanning the whole row gets the full column gap on both sides.
                    outRect.left = mColumnSpacing;
                    outRect.right = mColumnSpacing;
                } else {
                    // Example with spanCount 3 and a 30 px gap: span index 0 gets left 30 and
                    // right 40 - 30 = 10; index 1 gets 20 and 20; index 2 gets 10 and 30.
                    // Neighbouring sides add up to 30 px, and each cell's left plus right is 40
                    // px.
                    outRect.left = (int) ((spanCount - lp.getSpanIndex()) / (float) spanCount * mColumnSpacing);
                    outRect.right = (int) ((spanCount + 1) * mColumnSpacing / (float) spanCount - outRect.left);
                }


            } else {
                // Horizontal orientation mirrors the vertical case with the axes swapped: span
                // groups are columns, so left and right take the column gap, while top and bottom
                // split the row gap by span index.
                if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0) {
                    outRect.left = mColumnSpacing;
                }
                outRect.right = mColumnSpacing;

                if (lp.getSpanSize() == spanCount) {
                    outRect.top = mRowSpacing;
                    outRect.bottom = mRowSpacing;
                } else {
                    outRect.top = (int) ((spanCount - lp.getSpanIndex()) / (float) spanCount * mRowSpacing);
                    outRect.bottom = (int) ((spanCount + 1) * mRowSpacing / (float) spanCount - outRect.top);
                }


            }
        }
    }




    private void setMarginSpaces(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        if (parent.getChildAdapterPosition(view) % 2 == 1) {
            outRect.left = 0;
            outRect.right = mColumnSpacing;
        } else if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.right = 0;
            outRect.left = mColumnSpacing;
        }

        if (position > 0) {
            outRect.top = mRowSpacing; // item top
        }
    }


}
