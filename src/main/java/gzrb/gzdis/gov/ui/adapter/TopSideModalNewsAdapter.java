/*
 * Binds side-image entries into a single layout given to the constructor. On each bind it can size
 * side_modal_part to a share of the screen width. It then hands content filling to an
 * OnBindViewHolderListener and attaches a guarded ll_item tap that reports the entity and its
 * position.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsInfo;

/**
 * 专门供 置顶 侧边 图 的布局 适配器
 */
public class TopSideModalNewsAdapter extends CommonRecycleViewAdapter<NewsInfo.ScrollEntity> {
    private OnItemClickListener mOnItemClickListener;
    private OnBindViewHolderListener mOnBindViewHolderListener;
    /**
     * True by default; the three-argument constructor can turn the width override off, leaving the
     * layout's own width.
     */
    boolean defaultUseScreen2_3_itemFlag = true;

    private Context context;

    public TopSideModalNewsAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    public TopSideModalNewsAdapter(Context context, int layoutId,boolean defaultUseScreen2_3_itemFlag) {
        super(context, layoutId);
        this.context = context;
        this.defaultUseScreen2_3_itemFlag = defaultUseScreen2_3_itemFlag;
    }

    @Override
    public void convert(final ViewHolderHelper helper, final NewsInfo.ScrollEntity scrollEntity) {
        if(defaultUseScreen2_3_itemFlag){
            int whiteDis = DisplayUtil.dip2px(context, 4);
            View sideModalPart = helper.getView(R.id.side_modal_part);
            ViewGroup.LayoutParams layoutParams = sideModalPart.getLayoutParams();
            // The width is the screen width divided by 2.3, truncated, minus 4dp. For example, at
            // 1080px with 4dp being 12px: 1080/2.3 ≈ 469.57 → 469, minus 12 → 457px.
            layoutParams.width = (int) ((double) DisplayUtil.getScreenWidth(context) / 2.3) - whiteDis;
            sideModalPart.setLayoutParams(layoutParams);
        }
        // Called after the width change, so the host sees the final layout params.
        if(mOnBindViewHolderListener!=null) {
            mOnBindViewHolderListener.onBindViewHolderConvert(helper, scrollEntity);
        }
        helper.setOnClickListener(R.id.ll_item, new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checked at tap time, so a listener set after binding still receives taps; the
                // position comes from the holder when tapped.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, scrollEntity, getPosition(helper));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnBindViewHolderListener(OnBindViewHolderListener onBindViewHolderListener) {
        mOnBindViewHolderListener = onBindViewHolderListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NewsInfo.ScrollEntity data, int pos);
    }

    public interface OnBindViewHolderListener {
        void onBindViewHolderConvert(ViewHolderHelper holder,NewsInfo.ScrollEntity data);
    }
}
