/*
 * Supplies LabelFlowLayout with one TextView per SpecialCategoryItemNewsInfo, showing its category
 * name. Selection is not stored in the data but only as the background and text color of the child
 * views. Each label's click listener restyles the parent's children through changedItemsControls
 * and then calls the OnItemClickListener. getView remembers the last parent it was given, and
 * resetOrChangeItemStatus later restyles that parent's children.
 */
package gzrb.gzdis.gov.ui.adapter.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.SpecialCategoryItemNewsInfo;
import gzrb.gzdis.gov.widget.LabelFlowLayout;

import java.util.List;

public class MySpecialLabelAdapter extends LabelFlowLayout.Adapter {
    private LayoutInflater mInflater;


    /**
     * Package-private so the click listener can read the entry for its position; getItemCount and
     * getView read it directly, so it must not be null.
     */
    List<SpecialCategoryItemNewsInfo> mData;

    Context mContext;


    public MySpecialLabelAdapter(Context context, List<SpecialCategoryItemNewsInfo> data) {
        super();
        mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Last parent passed to getView; until the layout first asks for a view it is null, and
     * resetOrChangeItemStatus then does nothing.
     */
    private ViewGroup mParent;

    @Override
    public View getView(final int position, final ViewGroup parent) {
        this.mParent = parent;
        final TextView tv = (TextView) mInflater.inflate(R.layout.item_special_label_layout,
                parent, false);
        tv.setText(mData.get(position).getCategory_name());

        // Click handling goes through the woven listener so the click aspect records it
        tv.setOnClickListener(new MySpecialLabelAdapter$1(this, parent, position));
        return tv;
    }

    /**
     * 关键的方法， 用于分别设置选中和非选中状态时item的不同
     */
    public void changedItemsControls(Context context, ViewGroup parent, int position, int colorId_normal, int color_unpress, int colorId_press, int color_press) {
        if (null == parent) {
            return;
        }
        // Each child's index i is compared with position, not an adapter position. A nested
        // ViewGroup is recursed with its own index as position, so inside a group at index 1 only
        // that group's child at index 1 is selected.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof ViewGroup) {
                changedItemsControls(context, (ViewGroup) view, i, colorId_normal, color_unpress, colorId_press, color_press);
            } else if (view instanceof TextView) {
                // A position of -1 matches no index, so every text child gets the normal drawable
                // and color.
                if (i == position) { //用position来设置某个item被选中
                    view.setBackground(context.getResources().getDrawable(colorId_press));
                    ((TextView) view).setTextColor(context.getResources().getColor(color_press));
                } else {
                    view.setBackground(context.getResources().getDrawable(colorId_normal));
                    ((TextView) view).setTextColor(context.getResources().getColor(color_unpress));
                }
            }
        }

    }

    public void resetOrChangeItemStatus(int pos, boolean isReset) {
        // When resetting, pos is ignored.
        if (isReset) {//如果isReset为true，就是重置所有item为未选中状态
            changedItemsControls(mContext, mParent, -1, R.drawable.item_special_label_selector, R.color.text_color, R.drawable.item_special_label_selected, R.color.attention_color);
        } else {
            changedItemsControls(mContext, mParent, pos, R.drawable.item_special_label_selector, R.color.text_color, R.drawable.item_special_label_selected, R.color.attention_color);
        }

    }


    /**
     * While null, clicks neither restyle labels nor report anything.
     */
    MySpecialLabelAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(MySpecialLabelAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked view, its position and the matching data entry.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int postion, SpecialCategoryItemNewsInfo info);
    }
}
