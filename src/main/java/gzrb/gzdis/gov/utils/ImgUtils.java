/*
 * Tints an ImageView with one solid color taken from a color resource, going through the
 * support-library compat helpers so the tint also applies on older Android versions.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.widget.ImageView;

public class ImgUtils {

    public static void changeImageViewTint(Context context, ImageView imageView, int colorId) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(context, colorId)));
    }

}
