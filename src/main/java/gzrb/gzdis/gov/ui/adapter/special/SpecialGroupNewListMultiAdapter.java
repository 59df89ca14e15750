/*
 * Wraps a list of NewsInfo.ListEntity in the library's multi-item RecyclerView adapter. Its type
 * mapping, passed to the superclass constructor as an anonymous instance, reports view type 0 and
 * layout id 0 for every item, and convert binds no fields from the entity to the holder.
 */
package gzrb.gzdis.gov.ui.adapter.special;

import android.content.Context;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import gzrb.gzdis.gov.bean.NewsInfo;

import java.util.List;

public class SpecialGroupNewListMultiAdapter extends MultiItemRecycleViewAdapter<NewsInfo.ListEntity> {

    public SpecialGroupNewListMultiAdapter(Context context, List<NewsInfo.ListEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<NewsInfo.ListEntity>() {
            @Override
            public int getLayoutId(int viewType) {
                return 0;
            }

            @Override
            public int getItemViewType(int position, NewsInfo.ListEntity listEntity) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, NewsInfo.ListEntity listEntity) {

    }
}
