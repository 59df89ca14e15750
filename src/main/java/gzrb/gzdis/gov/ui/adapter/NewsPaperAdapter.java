/*
 * Shows a swipeable set of news images, one page per list entry, each page stacking a loading
 * indicator over an image that Glide fetches from the entry's thumbnail address. instantiateItem
 * builds a page, starts the image load and adds the page to the pager; destroyItem removes it
 * again. The data list is shared state: the add and replace methods change it in place and then
 * call notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every such call makes
 * the pager rebuild its pages. An optional listener gets page clicks and failed image loads, and
 * it must be set before pages are built for clicks to be wired up.
 */
package gzrb.gzdis.gov.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsInfo;

import java.util.List;

public class NewsPaperAdapter extends PagerAdapter {

    private List<NewsInfo.ListEntity> list;
    private Context context;
    /**
     * Overwritten on each instantiateItem call, so it holds the last page built, which need not be
     * the page on screen because the pager also builds neighbouring pages.
     */
    private int position;
    private OnclickImgItemListener mOnclickImgItemListener;

    public NewsPaperAdapter(Context context, List<NewsInfo.ListEntity> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Keeps the caller's list by reference, so the later addAll and replace calls change that same
     * list.
     */
    public void setListData(List<NewsInfo.ListEntity> infoList){
        list = infoList;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // One page per entry.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent, so the layout's root params are ignored and the pager sizes the
        // page; the root must be a FrameLayout for the cast below.
        View imageLayout = LayoutInflater.from(context).inflate(R.layout.item_paper, null);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.bg);

        final View loading = LayoutInflater.from(context).inflate(R.layout.view_load,null);
        // The wrap_content params centred on both axes put the loading view in the middle of the
        // image area.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
        loading.setLayoutParams(lp);
        ((FrameLayout)imageLayout).addView(loading);

        this.position = position;
        final NewsInfo.ListEntity imgurlInfo = list.get(position);
        loading.setVisibility(View.VISIBLE);
        // The image arrives through a SimpleTarget, so the bitmap is only shown by the callback
        // below and not by Glide itself.
        Glide.with(context)
                .load(imgurlInfo.getNews_thumb())
                .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default3_4)
                .error(R.drawable.default3_4)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // With a null bitmap the loading view stays visible.
                        if (resource != null) {
                            imageView.setImageBitmap(resource);
                            loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable drawable) {
                        super.onLoadFailed(e, drawable);
                        // The loading view is hidden on failure too, and the listener is given the
                        // ImageView so it can show its own fallback.
                        loading.setVisibility(View.GONE);
                        if (mOnclickImgItemListener != null){
                            mOnclickImgItemListener.loadImgFailed(imageView);
                        }
                    }
                });

        // The listener is read once here, so pages built before setOnClickImgItemListener get no
        // click handler until they are rebuilt.
        if (mOnclickImgItemListener != null) {
            imageLayout.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    mOnclickImgItemListener.onClickImgItemView(imageLayout,imgurlInfo);
                }
            });
        }
        ((ViewPager) container).addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a plain equality check is
        // enough.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager rebuild every page after notifyDataSetChanged().
        return POSITION_NONE;
    }

    /**
     *  添加List中的对象，然后更新界面
     * @param data 添加到集合中的数据
     */
    public void addAll(List<NewsInfo.ListEntity> data){
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 替换集合中某个object后更新界面
     * @param position 需要替换的位置
     * @param object 需要替换的对象
     */
    public void replaceAt(int position,NewsInfo.ListEntity object) {
        list.set(position, object);
        notifyDataSetChanged();
    }

    /**
     * 替换整个集合对象更新界面
     * @param object 需要替换的对象集合
     */
    public void replaceAll(List<NewsInfo.ListEntity> object) {
        // Clears and refills the list that is already held, so the caller's list reference stays
        // in use.
        if(list.size() > 0){
            list.clear();
        }
        list.addAll(object);
        notifyDataSetChanged();
    }

    public void setOnClickImgItemListener(OnclickImgItemListener OnclickImgItemListener) {
        this.mOnclickImgItemListener = OnclickImgItemListener;
    }

    /**
     * onClickImgItemView gets the page view and its entry, and loadImgFailed gets the ImageView
     * whose load failed.
     */
    public interface OnclickImgItemListener {
        void onClickImgItemView(View view, NewsInfo.ListEntity imgurlInfo);
        void loadImgFailed(View v);
    }

}
