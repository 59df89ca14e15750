// Stand-in for the irecyclerview module's universal adapter (not served): a ViewHolder that finds
// the row's views once and sets them.
package com.aspsine.irecyclerview.universaladapter;

import android.content.Context;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ViewHolderHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final View convertView;
    private final int layoutId;

    public ViewHolderHelper(Context context, View itemView, int layoutId) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
        this.layoutId = layoutId;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public ViewHolderHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolderHelper setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolderHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolderHelper setImageUrl(int viewId, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageViewOf(viewId));
        return this;
    }

    public ViewHolderHelper setMidImageUrl(int viewId, String url) {
        return setImageUrl(viewId, url);
    }

    public ViewHolderHelper setBigImageUrl(int viewId, String url) {
        return setImageUrl(viewId, url);
    }

    public ViewHolderHelper setImageCircleUrl(int viewId, String url) {
        final ImageView view = imageViewOf(viewId);
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                android.support.v4.graphics.drawable.RoundedBitmapDrawable circle =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circle.setCircular(true);
                view.setImageDrawable(circle);
            }
        });
        return this;
    }

    /** A video player row shows the picture in its thumbnail. */
    private ImageView imageViewOf(int viewId) {
        View view = getView(viewId);
        return view instanceof JCVideoPlayerStandard ? ((JCVideoPlayerStandard) view).thumbImageView : (ImageView) view;
    }
}
