package gzrb.gzdis.gov.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Each helper tints and returns a wrapped, mutated drawable. Callers must use the return value,
 * not the argument.
 */
public class SkxDrawableHelper {

    /**
     * 为{@link Drawable}设置着色
     *
     * @param drawable 被着色的图标
     * @param color    着色的颜色值
     * @return 返回一个新的着色后的图标
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {

        Drawable mutate = getCanTintDrawable(drawable);

        DrawableCompat.setTint(mutate, color);

        return mutate;
    }


    /**
     * 为{@link Drawable}设置着色
     *
     * @param drawable 被着色的图标
     * @param color    着色的颜色值
     * @return 返回一个新的着色后的图标
     */
    public static Drawable tintListDrawable(Drawable drawable, int color) {
        return tintListDrawable(drawable, ColorStateList.valueOf(color));
    }

    /**
     * 为{@link Drawable}设置着色
     *
     * @param drawable 被着色的图标
     * @param color    着色的颜色值
     * @return 返回一个新的着色后的图标
     */
    public static Drawable tintListDrawable(Drawable drawable, ColorStateList color) {

        Drawable mutate = getCanTintDrawable(drawable);

        DrawableCompat.setTintList(mutate, color);

        return mutate;
    }


    //返回一个可以被着色的图片对象
    private static Drawable getCanTintDrawable(Drawable drawable) {
        Drawable.ConstantState constantState = drawable.getConstantState();

        // Takes a fresh drawable from the constant state. Without a constant state, the original
        // instance is wrapped instead.
        Drawable tempDraw = constantState != null ? constantState.newDrawable() : drawable;

        Drawable wrap = DrawableCompat.wrap(tempDraw);

        // mutate() keeps the tint from spreading to other drawables that share the same constant
        // state.
        return wrap.mutate();
    }
}
