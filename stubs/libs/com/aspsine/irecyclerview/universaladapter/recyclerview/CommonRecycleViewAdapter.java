// Stand-in for the irecyclerview module's universal adapter (not served). It holds the item list
// and binds each item through convert(). Positions are the holder's adapter positions, so in an
// IRecyclerView they count its two leading rows.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.bean.PageBean;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    public Context mContext;
    protected int mLayoutId;
    public List<T> mDatas;
    protected LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListener;
    private final PageBean pageBean = new PageBean();
    private final Map<RecyclerView.ViewHolder, Integer> boundPositions = new WeakHashMap<>();

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mInflater = LayoutInflater.from(context);
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        ViewHolderHelper holder = new ViewHolderHelper(mContext, mInflater.inflate(layoutId, parent, false), layoutId);
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        boundPositions.put(holder, position);
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    /** The item handed on is the one the row shows. */
    protected void setListener(final ViewGroup parent, final ViewHolderHelper viewHolder, int viewType) {
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, v, itemOf(viewHolder), getPosition(viewHolder));
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(parent, v, itemOf(viewHolder), getPosition(viewHolder));
            }
        });
    }

    private T itemOf(RecyclerView.ViewHolder viewHolder) {
        Integer index = boundPositions.get(viewHolder);
        return index != null && index < mDatas.size() ? mDatas.get(index) : null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** 条目没有载入动画，无需关闭 */
    public void closeLoadAnimation() {
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public int getSize() {
        return mDatas.size();
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    public List<T> getAll() {
        return mDatas;
    }

    public void add(T t) {
        mDatas.add(t);
        notifyDataSetChanged();
    }

    public void addAt(int position, T t) {
        mDatas.add(position, t);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elements) {
        mDatas.addAll(elements);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> elements) {
        mDatas.clear();
        if (elements != null) {
            mDatas.addAll(elements);
        }
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }
}
