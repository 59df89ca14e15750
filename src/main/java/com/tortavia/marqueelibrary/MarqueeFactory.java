/*
 * Splits a data list into screens of one, two or three items and asks the subclass to build one
 * view per group; MyMarqueeView then adds the stored views as its pages.
 */
package com.tortavia.marqueelibrary;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯每一屏的视图工厂：数据按每屏一条、两条或三条分组，每组生成一屏
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private final List<T> mViews = new ArrayList<>();

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeOneItemView(E data);

    protected abstract T generateMarqueeItemView(E data1, E data2);

    protected abstract T generateMarquee3ItemView(E data1, E data2, E data3);

    /** 每屏两条 */
    public void setData(List<E> datas) {
        setData(datas, 2);
    }

    /** 每屏perPage条(1至3)，不足的位置为null */
    public void setData(List<E> datas, int perPage) {
        mViews.clear();
        if (datas == null) {
            return;
        }
        // The loop steps by perPage and pads short groups with null. For example, five items at
        // two per page give (0,1), (2,3) and (4,null), which is three views. A null view from the
        // subclass adds no screen.
        for (int i = 0; i < datas.size(); i += perPage) {
            E first = datas.get(i);
            E second = i + 1 < datas.size() ? datas.get(i + 1) : null;
            E third = i + 2 < datas.size() ? datas.get(i + 2) : null;
            T view = perPage >= 3 ? generateMarquee3ItemView(first, second, third)
                    : perPage == 2 ? generateMarqueeItemView(first, second) : generateMarqueeOneItemView(first);
            if (view != null) {
                mViews.add(view);
            }
        }
    }

    /**
     * Returns the live internal list, which the next setData call clears and refills.
     */
    public List<T> getMarqueeViews() {
        return mViews;
    }
}
