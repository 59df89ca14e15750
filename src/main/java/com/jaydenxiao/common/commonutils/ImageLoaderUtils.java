/*
 * Static entry points that load a URL or drawable resource into an ImageView with Glide, with a
 * placeholder and optionally the circle or rounded-corner transform. Every entry returns without
 * doing anything when the ImageView is null. The shorter overloads only fill in a default
 * placeholder drawable or delegate to another entry.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import gzrb.gzdis.gov.R;

/**
 * des:Glide加载图片
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        // Falls back to the default1_1 placeholder.
        display(context, imageView, url, R.drawable.default1_1);
    }

    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView == null) {
            return;
        }
        // DiskCacheStrategy.ALL caches both the source and the transformed image. The same
        // drawable serves as both the placeholder and the error image.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .placeholder(placeholder).error(placeholder).crossFade().into(imageView);
    }

    public static void displayMidPhoto(Context context, ImageView imageView, String url) {
        // Behaves exactly like the three-argument display.
        display(context, imageView, url);
    }

    public static void displayBigPhoto(Context context, ImageView imageView, String url) {
        // Uses the default9_16 drawable as placeholder and error image.
        display(context, imageView, url, R.drawable.default9_16);
    }

    public static void displayCircle(Context context, ImageView imageView, String url) {
        displayCircle(context, imageView, url, R.drawable.default1_1);
    }

    public static void displayCircle(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView == null) {
            return;
        }
        // Unlike display, no error image or cross-fade is set here, so a failed load leaves the
        // placeholder showing.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .placeholder(placeholder).transform(new GlideCircleTransfromUtil(context)).into(imageView);
    }

    /** 圆形显示本地图片 */
    public static void displayCircle(Context context, ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        // A local resource load sets no disk cache strategy and no placeholder.
        Glide.with(context).load(resId).centerCrop().transform(new GlideCircleTransfromUtil(context)).into(imageView);
    }

    public static void displayRound(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // Rounds corners with the default 4 dp radius; no centerCrop is requested here.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransformUtil(context)).placeholder(R.drawable.default1_1).into(imageView);
    }
}
