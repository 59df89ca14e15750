/*
 * RecyclerView adapter for a row of category tabs, each showing a category name above an underline
 * view. mSelectedPosition, 0 until set, decides in convert whether a tab gets the attention color
 * and selected underline or the normal color and default underline. setSelectedPosition clears the
 * old entry's selected flag, sets the new one and asks the RecyclerView to rebind both rows. A
 * click and a long press on a row both reach the same mOnItemClickListener from the superclass.
 */
package gzrb.gzdis.gov.ui.adapter.special;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.SpecialCategoryItemNewsInfo;

import java.util.List;

public class TopSpecialGroupLabelAdapter extends CommonRecycleViewAdapter<SpecialCategoryItemNewsInfo> {
    /**
     * Starts at 0, so the first tab is drawn as selected before any call to setSelectedPosition.
     */
    private int mSelectedPosition;

    private Context mContext;

    public TopSpecialGroupLabelAdapter(Context context, int layoutId, List<SpecialCategoryItemNewsInfo> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    public TopSpecialGroupLabelAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, SpecialCategoryItemNewsInfo specialCategoryItemNewsInfo) {
        TextView tvTitle = helper.getView(R.id.item_tab_title);
        TextView tvLine = helper.getView(R.id.item_tab_bottom_line);
        // The adapter position is compared, so a row rebound after notifyItemChanged picks up the
        // new selection.
        if (mSelectedPosition == helper.getAdapterPosition()) {
            tvTitle.setText(specialCategoryItemNewsInfo.getCategory_name());
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.attention_color));
            tvLine.setBackground(mContext.getResources().getDrawable(R.drawable.item_special_label_2top_tab_selected));
        } else {
            tvTitle.setText(specialCategoryItemNewsInfo.getCategory_name());
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_color));
            tvLine.setBackground(mContext.getResources().getDrawable(R.drawable.item_special_label_2top_tab_default));
        }
    }

    @Override
    protected void setListener(final ViewGroup parent, final ViewHolderHelper viewHolder, int viewType) {
        // Disabled view types get neither a click nor a long-press listener.
        if (!isEnabled(viewType)) return;
        // Click handling goes through the woven listener so the click aspect records it
        viewHolder.getConvertView().setOnClickListener(new TopSpecialGroupLabelAdapter$1(this, viewHolder, parent));

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = getPosition(viewHolder);
                    // A long press reports exactly what a click reports, but through a plain
                    // listener with no click recording.
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
                // Returning true consumes the long press, so the click listener does not also
                // run when the finger lifts.
                return true;
            }
        });
    }




    public void setSelectedPosition(int position) {
        // Both the old and the new position must be valid indices into mDatas. For example, moving
        // from 0 to 3 clears row 0, sets row 3 and rebinds both. Passing the current position
        // clears the flag and then sets it again.
        mDatas.get(mSelectedPosition).setSelected(false);
        notifyItemChanged(mSelectedPosition);
        mDatas.get(position).setSelected(true);
        notifyItemChanged(position);

        // Rebinding runs later during layout, so convert reads this new value even though it is
        // stored after the notifications.
        this.mSelectedPosition = position;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }
}
