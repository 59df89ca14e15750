/*
 * Caches the child views of one list row. The holder is made together with the inflated row and
 * stored in the row's tag, so a recycled row returns the same holder and each id is looked up
 * once. The setters return the holder for chaining.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView/GridView一行的视图缓存，随行视图复用
 */
public class ViewHolders {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private ViewHolders(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get() finds this holder again through the tag, so setting another tag on the row
        // elsewhere would break recycling.
        convertView.setTag(this);
    }

    /** 复用行视图上的ViewHolders，没有时新建 */
    public static ViewHolders get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled convertView is taken as inflated here with the same layout, and its tag is
        // cast without a check.
        ViewHolders holder = convertView == null ? new ViewHolders(context, parent, layoutId) : (ViewHolders) convertView.getTag();
        // The position is refreshed on every bind because a reused holder moves between rows.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is stored as null, so the lookup is repeated on every call for that id.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolders setText(int viewId, String text) {
        ((TextView) this.<View>getView(viewId)).setText(text);
        return this;
    }

    public ViewHolders setTextColor(int viewId, int color) {
        ((TextView) this.<View>getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolders setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
