/*
 * Lists top-of-page news entries, picking a layout from each entry's news_type: "10", "9" and "11"
 * get their own view types and every other value falls back to a default type. Filling the views
 * is handed to an OnBindViewHolderListener called on every bind. The adapter itself wires a
 * guarded ll_item row tap only for the row kinds that take one, reporting the entity and its
 * current position.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.bean.NewsInfo;

public class TopMarkMultiItemNewsAdapter extends MultiItemRecycleViewAdapter<NewsInfo.ListEntity> {
    private OnItemClickListener mOnItemClickListener;
    private OnBindViewHolderListener mOnBindViewHolderListener;

    public TopMarkMultiItemNewsAdapter(Context context) {
        super(context, new MultiItemTypeSupport<NewsInfo.ListEntity>() {

            @Override
            public int getLayoutId(int itemType) {
                // Maps the view types from getItemViewType to layouts; type 1 and any unknown type
                // use item_head_top_mark_view.
                if(10==itemType) {
                    return R.layout.item_marquee_view;
                }else if(9==itemType){
                    return R.layout.item_head_top_side_modal_view;
                }else if(11==itemType){
                    // Type 11 reads the configuration flag when the layout is requested: true
                    // gives item_peoples_livelihood_view, false the hot-list layout.
                    return AppConstant.AppConfigInfo.HOT_24_QQSP_STYLE_FLAG?R.layout.item_peoples_livelihood_view:R.layout.item_news_hot_list_view;
                }else {
                    return R.layout.item_head_top_mark_view;
                }
            }

            @Override
            public int getItemViewType(int postion, NewsInfo.ListEntity item) {
                // Compares the news_type string, so null or an unlisted value such as "3" falls
                // through to type 1.
                if ("10".equals(item.getNews_type())) {
                    return 10;
                } else if("9".equals(item.getNews_type())){
            //                9 有二图标
            //                10 跑马灯
            //                11 24小时热点
                    return 9;
                }else if("11".equals(item.getNews_type())){
                    return 11;
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public void convert(final ViewHolderHelper helper, final NewsInfo.ListEntity itemBean) {
        // Runs first for every view type, so the host fills content before any tap is attached.
        if(mOnBindViewHolderListener!=null) {
            mOnBindViewHolderListener.onBindViewHolderConvert(helper, itemBean);
        }
        // No row tap is set for the peoples-livelihood layout or for types "10" and "9". For
        // example, an "11" entry with the flag true gets no tap here, while with the flag false it
        // gets the ll_item tap.
        if(helper.getLayoutId() ==R.layout.item_peoples_livelihood_view||"10".equals(itemBean.getNews_type())||"9".equals(itemBean.getNews_type())){
        }else {
            helper.setOnClickListener(R.id.ll_item, new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is read from the holder at tap time rather than captured at
                        // bind, and the callback is skipped while no listener is set.
                        mOnItemClickListener.onItemClick(v, itemBean, getPosition(helper));
                    }
                }
            });
        }
    }


    public void setOnItemClickListener(TopMarkMultiItemNewsAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public void setOnBindViewHolderListener(TopMarkMultiItemNewsAdapter.OnBindViewHolderListener onBindViewHolderListener) {
        mOnBindViewHolderListener = onBindViewHolderListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, NewsInfo.ListEntity data, int pos);
    }

    public interface OnBindViewHolderListener {
        void onBindViewHolderConvert(ViewHolderHelper holder,NewsInfo.ListEntity data);
    }
}
