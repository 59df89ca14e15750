/*
 * Extends XTabLayout so that, once the base class has bound the pager, tabs whose page describes
 * an image are replaced by an icon view. The pager's adapter is cast to
 * BaseCustomIconXTabFragmentAdapter and asked for one CustomIconXTabItemBean per position. For
 * each qualifying bean, an icon_xtab_layout view is inflated and its ImageView is given a width
 * taken from the tab name's length. That view becomes the tab's custom view: right away for a
 * local Drawable, or later when Glide delivers a bitmap for a URL.
 */
package gzrb.gzdis.gov.widget.myxtab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.ui.fragment.xtabbase.BaseCustomIconXTabFragmentAdapter;
import gzrb.gzdis.gov.utils.DensityUtil;

/**
 * 带图片的顶部TABLayout
 */

public class CustomIconXtabLayout extends XTabLayout {
    public CustomIconXtabLayout(Context context) {
        super(context);
    }

    public CustomIconXtabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomIconXtabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setupWithViewPager(final ViewPager viewPager) {
        // The base setup runs first, even with a null pager; getTabAt below relies on the tabs it
        // creates.
        super.setupWithViewPager(viewPager);

        if (viewPager == null) {
            return;
        }
        // The cast sits outside the try, so an adapter of another type throws to the caller
        // instead of being swallowed.
        BaseCustomIconXTabFragmentAdapter mAdapter = (BaseCustomIconXTabFragmentAdapter) viewPager.getAdapter();
        if (mAdapter == null) {
            return;
        }

        try {

            // Any exception from here to the end of the loop is swallowed, so tabs after the
            // failing one keep their default look.
            int size = mAdapter.getCount();
            if (size < 1) {
                return;
            }

            for (int i = 0; i < size; i++) {
                // A null bean leaves that tab unchanged.
                final CustomIconXTabItemBean pageImage = mAdapter.getPageExtXTabItemBean(i);
                if (pageImage != null) {
                    // 有图片地址且不显示文字时，用图标替换tab
                    if (!StringUtils.isEmpty(pageImage.getTabImagBgUrl()) && !pageImage.getIsShowTextFlag()) {
                        // Each qualifying tab gets its own freshly inflated view. It is inflated
                        // with no parent, so the ImageView's layout params are set explicitly
                        // below.
                        final View view = LayoutInflater.from(getContext()).inflate(R.layout.icon_xtab_layout, null);
                        final ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                        // The index is copied into a final local so that the asynchronous Glide
                        // callback replaces the right tab.
                        final int finalI = i;
                        // The URL is known to be non-empty here because of the check above.
                        if (pageImage.getIsNetUrlFlag() || pageImage.getTabImagBgRes() == null) {
                            // The custom view is set only inside onResourceReady, so the tab shows
                            // its default text until the bitmap arrives, and keeps it if loading
                            // fails. Exceptions thrown inside this callback are outside the
                            // surrounding try.
                            Glide.with(getContext()).load(pageImage.getTabImagBgUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            if (bitmap != null) {
                                                // Width comes from the name's character count,
                                                // looked up in getMeasureTextLength2px and then
                                                // passed through dip2px. For example, a 4-character
                                                // name gives 70 and an 8-character name gives 100
                                                // before conversion. Height matches the parent.
                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                        DensityUtil.dip2px(AppApplication.getAppContext(), XTabLayoutToolsUtils.getMeasureTextLength2px(pageImage.getTabName())), LinearLayout.LayoutParams.MATCH_PARENT);
                                                imageView.setLayoutParams(params);
                                                imageView.setImageBitmap(bitmap);
                                                CustomIconXtabLayout.this.getTabAt(finalI).setCustomView(view);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            // A failure only delegates to the base target, so the
                                            // tab keeps its default view.
                                            super.onLoadFailed(e, errorDrawable);
                                        }

                                    });
                        } else {
                            // Local-Drawable path: sized the same way as the network path, but
                            // applied synchronously.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    DensityUtil.dip2px(AppApplication.getAppContext(), XTabLayoutToolsUtils.getMeasureTextLength2px(pageImage.getTabName())), LinearLayout.LayoutParams.MATCH_PARENT);
                            imageView.setLayoutParams(params);

                            imageView.setImageDrawable(pageImage.getTabImagBgRes());

                            CustomIconXtabLayout.this.getTabAt(finalI).setCustomView(view);
                        }
                    }
                }
            }

        } catch (Exception e) {

        }


    }

}
