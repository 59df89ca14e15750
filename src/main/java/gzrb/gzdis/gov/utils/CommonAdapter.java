/*
 * Generic list adapter. getView fetches a reused or new ViewHolders for the row, lets the
 * subclass's convert bind the item at that position, and returns the row view. The rows come from
 * mDatas, which replaceAll swaps for a copy before asking the list to redraw.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView的通用适配器：每行由convert()绑定
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        // A null list becomes an empty one so getCount needs no null check. A non-null list is
        // kept by reference, so outside edits appear after notifyDataSetChanged.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolders holder, T t);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the data shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses the same layoutId, so a recycled row is expected to come from this
        // adapter.
        ViewHolders holder = ViewHolders.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /** 换成新的数据 */
    public void replaceAll(List<T> elements) {
        // Unlike the constructor, this copies the list, so later edits to elements do not reach
        // the adapter.
        mDatas = elements == null ? new ArrayList<T>() : new ArrayList<>(elements);
        notifyDataSetChanged();
    }
}
