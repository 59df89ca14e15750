/*
 * Applies home-page header themes to ImageViews, a tab layout and a container background, and
 * loads images from resources or URLs as bitmaps. `setHomePageHeaderThemStyle` loads optional
 * remote background and title images through `display`, then tints each icon.
 * `setHomePageHeaderDefaultThemValue` first restores bundled bitmaps, then reuses that method with
 * no URLs and zero colors. Tinting with color 0 is skipped everywhere, so zero means the image
 * keeps its own colors. `display` follows a stored WiFi-only setting and hands the result either
 * to a `GlideImageLoaderListener` or straight to the ImageView, showing an error resource on
 * failure.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.widget.myxtab.MyXTabLayout;

public class MyHomePageThemLoaderUtil {

    public static void setHomePageHeaderThemStyle(Context context,ImageView bg, String bgUrl,int bgColor,
                                                  ImageView titleBg,String titleBgUrl,int titleColor,
                                                  ImageButton ivSearch,int searchColor,
                                                  ImageView tvMe,int meColor,
                                                  ImageView tvGround, int groundColor,
                                                  int tabTexNoSelecttColor,int tabTextSelectColor, int indicatorColor,
                                                  MyXTabLayout tablayout,
                                                  LinearLayout linearLayout, Drawable drawable ){

        // A blank or null URL skips the remote load and keeps whatever image the view already
        // shows.
        if (StringUtils.isNotBlank(bgUrl)){
            displayTinted(context, bg, bgUrl,R.drawable.bg_all_white,bgColor);
        }

        if (StringUtils.isNotBlank(titleBgUrl)){
            displayTinted(context, titleBg, titleBgUrl,R.mipmap.icon_bg_txt_gzdisgov,titleColor);
        }

        // These tints apply at once to the current drawable. A remote image that arrives later
        // replaces that drawable, which is why `displayTinted` tints again in its callbacks.
        setImageViewTintColor(context, bg, bgColor);
        setImageViewTintColor(context, titleBg, titleColor);
        setImageViewTintColor(context, ivSearch, searchColor);
        setImageViewTintColor(context, tvMe, meColor);
        setImageViewTintColor(context, tvGround, groundColor);

        // `linearLayout` is used without a null check, unlike `tablayout`. A null drawable clears
        // the background.
        linearLayout.setBackground(drawable);

        // A null tab layout skips the tab text colors and the indicator color.
        if (tablayout != null){
            tablayout.setTabTextColors(tabTexNoSelecttColor, tabTextSelectColor);
            tablayout.setSelectedTabIndicatorColor(indicatorColor);
        }
    }

    public static void setHomePageHeaderDefaultThemValue(Context context,ImageView bg,ImageView titleBg,ImageButton ivSearch,
                                                  ImageView tvMe,ImageView tvGround,
                                                  int tabTexNoSelecttColor,int tabTextSelectColor, int indicatorColor,
                                                  MyXTabLayout tablayout,
                                                  LinearLayout linearLayout, Drawable drawable ){
        // The background gets the bundled white bitmap, or plain white when that resource cannot
        // be decoded as a bitmap.
        Bitmap bt = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_all_white);
        if (bt != null){
            bg.setImageBitmap(bt);
        }else {
            bg.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        setImageResByBitmap(context, titleBg, R.mipmap.icon_bg_txt_gzdisgov);
        setImageResByBitmap(context, ivSearch, R.mipmap.icon_main_search);
        setImageResByBitmap(context, tvMe, R.mipmap.icon_about_me);

        // "#00000000" parses to 0, and `bgColor` is 0, so every tint is skipped, and the null URLs
        // skip remote loading. Only the container background and the tab colors take effect, and
        // the bitmaps set above stay untinted.
        MyHomePageThemLoaderUtil.setHomePageHeaderThemStyle(context,bg, null,0,
                titleBg,null,Color.parseColor("#00000000"),
                ivSearch,Color.parseColor("#00000000"),
                tvMe,Color.parseColor("#00000000"),
                tvGround, Color.parseColor("#00000000"),
                tabTexNoSelecttColor,tabTextSelectColor, indicatorColor,
                tablayout,linearLayout, drawable );
    }

    public static void setImageViewTintColor(Context context, ImageView view, int bgColor){
        // A color of 0 means no tint. The view's current drawable is tinted and set back so the
        // view redraws with it.
        if (view != null && bgColor != 0){
            Drawable drawable = view.getDrawable();
            DrawableCompat.setTint(drawable, bgColor);
            view.setImageDrawable(drawable);
        }
    }

    /**
     * Loads the remote image and applies the tint once the loaded or error image is shown.
     */
    private static void displayTinted(final Context context, final ImageView view, String url,
                                      final int errorRes, final int color){
        // Whether the load succeeds or fails, the tint is reapplied after the new image is in
        // place, because replacing the drawable drops the earlier tint.
        display(context, view, url, errorRes, new GlideImageLoaderListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (view != null && bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
                setImageViewTintColor(context, view, color);
            }

            @Override
            public void onFailed(Exception e, Drawable errorDrawable) {
                // An `errorRes` of 0 leaves the current image in place but still tints it.
                if (view != null && errorRes != 0) {
                    setImageResByBitmap(context, view, errorRes);
                }
                setImageViewTintColor(context, view, color);
            }
        });
    }

    public static void setButtonViewTintColor(Context context, Button view, int bgColor){
        if (view != null && bgColor != 0){
            // Always tints the search icon, whichever button is passed, and places it as the left
            // compound drawable at its intrinsic size.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_main_search);
            Drawable wrapDrawable = tintDrawable(drawable, ColorStateList.valueOf(bgColor));
            view.setCompoundDrawablesWithIntrinsicBounds(wrapDrawable, null,null,null);
        }
    }

    public static Drawable tintDrawable(final Drawable drawable, final ColorStateList colors) {
        // `DrawableCompat.wrap` lets the tint list work on older platform versions. Callers must
        // use the returned drawable rather than the one they passed in.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);//注意这里, wrap处理
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }
    /**------------------------------------------------------ 加载Bitmap  -----------------------------------------------------*/

    /**
     * 回调加载Bitmap 监听
     */
    public interface CallbackSetImageResListener {

        /**
         * 加载失败
         * @param e
         * @param resId
         */
        void onFailed(Exception e, int resId);

    }

    /**
     * 加载Bitmap
     * @param context 上下文对象，传入ApplicationContext
     * @param view ImageView
     * @param drawable 需要加载的图片
     */
    public static void setImageResByBitmap(Context context, ImageView view, @DrawableRes int drawable){
        // With no listener, a resource that cannot be decoded falls back to `setImageResource`.
        setImageResByBitmap(context, view, drawable, null);
    }

    /**
     * 加载Bitmap
     * @param context 上下文对象，传入ApplicationContext
     * @param view ImageView
     * @param drawable 需要加载的图片
     * @param listener 加载监听
     */
    public static void setImageResByBitmap(Context context, ImageView view, @DrawableRes int drawable,CallbackSetImageResListener listener){
        // `decodeResource` returns null for resources it cannot turn into a bitmap, such as XML
        // drawables. In that case the listener receives the failure with the resource id, or, if
        // there is no listener, the view loads the resource directly.
        Bitmap bt = BitmapFactory.decodeResource(context.getResources(), drawable);
        if (bt != null){
            view.setImageBitmap(bt);
        }else{
            if (listener != null){
                listener.onFailed(new Exception("null is resourceId has change to Bitmap "), drawable);
            }else {
                view.setImageResource(drawable);
            }
        }
    }


    /**------------------------------------------------------ 加载图片  -----------------------------------------------------*/

    /**
     * 需要加载的图片监听
     */
    public interface GlideImageLoaderListener {
        /**
         * 加载成功
         * @param bitmap
         */
        void onSuccess(Bitmap bitmap);

        /**
         * 加载失败
         * @param e
         * @param errorDrawable
         */
        void onFailed(Exception e, Drawable errorDrawable);

    }

    /**
     * 加载图片        硬盘缓存，不使用错误图
     * @param mContext 上下文对象
     * @param recyclingImg 加载图片主体
     * @param url URL/base64
     */
    public static void display(Context mContext, ImageView recyclingImg,String url, GlideImageLoaderListener listener) {
        // Passing 0 means no error image is shown when the load fails and no listener is given.
        display(mContext, recyclingImg, url, 0, listener);
    }

    /**
     * 加载图片        硬盘缓存，可指定错误图
     * @param mContext 上下文对象
     * @param recyclingImg 加载图片主体
     * @param url URL/base64
     * @param res 错误图，传入0则不设置错误图
     */
    public static void display(final Context mContext, final ImageView recyclingImg,String url,
                               final int res, final GlideImageLoaderListener listener) {
        // When the view is null and a listener is given, the error goes to `onFailed` instead of
        // being thrown.
        if (recyclingImg == null) {
            if (listener != null) {
                listener.onFailed(new IllegalArgumentException("argument error"), null);
            } else {
                throw new IllegalArgumentException("argument error");
            }
        }
        // When the stored "iswifi" flag is true and WiFi is not connected, the URL is emptied so
        // nothing is fetched over the network.
        if ((Boolean) SPUtils.get(mContext,"iswifi",false)){
            //仅WiFi下加载图片：未连接WiFi时不加载
            if (!NetWorkUtils.isWifiConnected(mContext)){
                url = "";
            }
        }

        // `DiskCacheStrategy.ALL` stores both the original and the resized image on disk. Glide
        // delivers these callbacks on the main thread.
        Glide.with(mContext).load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A listener takes over completely: the view is not touched here, and the
                        // listener decides what to show.
                        if (listener != null) {
                            listener.onSuccess(resource);
                        } else {
                            if(resource != null){
                                recyclingImg.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (listener != null) {
                            listener.onFailed(e, errorDrawable);
                        } else {
                            // With no listener, a nonzero `res` is decoded and shown. The
                            // application context is used instead when this context returns no
                            // resources.
                            if(res!=0){
                                Bitmap bitmap = BitmapFactory.decodeResource((mContext.getResources()!=null?mContext:AppApplication.getAppContext()).getResources(), res);
                                recyclingImg.setImageBitmap(bitmap);
                            }
                        }
                    }

                });
    }

}
