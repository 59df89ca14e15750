/*
 * Binds each morning or evening column as a title plus an embedded list of its news entries. For
 * every bound row it sets the column tag as the heading, and creates a new
 * MorningAndNightItemAdapter over the entry list to fill the nested IRecyclerView. The nested list
 * has scrolling, pull-to-refresh and load-more turned off, so it behaves as a fixed block inside
 * the outer list.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.MorningNewsInfo;

import java.util.List;

public class MorningAndNightColumnAdapter extends CommonRecycleViewAdapter<MorningNewsInfo.MorningNewItemInfo> {
    private Context context;
    /**
     * Holds only the adapter of the row bound most recently, because each convert call replaces
     * it.
     */
    private MorningAndNightItemAdapter morningAndNightItemAdapter;

    public MorningAndNightColumnAdapter(Context context, int layoutId, List<MorningNewsInfo.MorningNewItemInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, MorningNewsInfo.MorningNewItemInfo morningNewItemInfo) {
        IRecyclerView rv_content = helper.getView(R.id.rv_item_content);

        // Disabling vertical scrolling on the inner manager leaves scroll gestures to the outer
        // list.
        rv_content.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_content.setRefreshEnabled(false);
        rv_content.setLoadMoreEnabled(false);

        TextView tv_column_title = helper.getView(R.id.tv_column_title);
        tv_column_title.setText(morningNewItemInfo.getTag());

        // A new adapter is built on every bind because recycled holders show a different column's
        // entries each time.
        morningAndNightItemAdapter = new MorningAndNightItemAdapter(context, morningNewItemInfo.getList());
        rv_content.setAdapter(morningAndNightItemAdapter);
    }
}
