/*
 * Binds each channel name to a row and reports row clicks to one optional listener. The mode given
 * at construction decides whether a drag helper allows long-press dragging.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.widget.ItemDragHelperCallback;

/**
 * 我的频道：显示频道名，点击告知位置；可编辑(mode 0)时长按拖动排序
 */
public class ChannelAdapter extends CommonRecycleViewAdapter<NewsChannelInfo.CategoryListEntity> {
    /** 只读 */
    public static final int MODE_READ_ONLY = 1;
    private final int mode;
    /**
     * Null until set; clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ChannelAdapter(Context context, int layoutId, int mode) {
        super(context, layoutId);
        this.mode = mode;
    }

    @Override
    public void convert(final ViewHolderHelper helper, NewsChannelInfo.CategoryListEntity item) {
        helper.setText(R.id.news_channel_tv, item.getCate_name());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than bind time, so it reflects
                    // where the row sits when tapped.
                    onItemClickListener.onItemClick(v, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** 只有可编辑的列表能拖动 */
    public void setItemDragHelperCallback(ItemDragHelperCallback callback) {
        // Any mode other than MODE_READ_ONLY enables long press. Example: mode 0 gives true, mode
        // 1 gives false. The mode only takes effect once a callback is passed here.
        callback.setLongPressEnabled(mode != MODE_READ_ONLY);
    }
}
