// Stand-in for the irecyclerview module's universal adapter (not served): each item's row layout
// comes from its type.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemRecycleViewAdapter<T> extends CommonRecycleViewAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemRecycleViewAdapter(Context context, MultiItemTypeSupport<T> multiItemTypeSupport) {
        this(context, new ArrayList<T>(), multiItemTypeSupport);
    }

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mMultiItemTypeSupport.getLayoutId(viewType);
    }
}
