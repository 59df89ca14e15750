/*
 * Shows an image at the end of a TextView by setting text whose trailing space carries an
 * ImageSpan sized to the font height. It also offers a dp-to-pixel conversion, which is used for
 * the span's top offset.
 */
package gzrb.gzdis.gov.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class TextViewUtils {

  public static void addDrawableInEnd(TextView textView, Activity activity, Drawable drawable, String replaceBlank){
    if (drawable == null){
      return;
    }

    Paint p = textView.getPaint();
    Paint.FontMetrics fmPaint = p.getFontMetrics();
    // The image height is the line's extent from top to descent, rounded up, plus 2 px.
    int fontTotalHeight = (int)(Math.ceil(fmPaint.descent - fmPaint.top) + 2);

    Drawable bitmapDrawable = drawable;
    int mDrawableWidth = bitmapDrawable.getIntrinsicWidth();
    int mDrawableHeight = bitmapDrawable.getIntrinsicHeight();
    // Width is scaled to keep the drawable's aspect ratio: for example, a 40x20 drawable at a font
    // height of 30 gets width 60. A zero intrinsic height throws ArithmeticException here.
    int width = mDrawableWidth*fontTotalHeight/mDrawableHeight;
    // The top bound starts 1 dp down, so the drawn image is shorter than fontTotalHeight by that
    // amount.
    bitmapDrawable.setBounds(0, dip2px(activity, 1), width, fontTotalHeight);
    ImageSpan span = new ImageSpan(bitmapDrawable, ImageSpan.ALIGN_BASELINE);

    //末尾追加空格，最后一个字符用于放置图片
    String real = replaceBlank + "  ";
    SpannableString spannable = new SpannableString(real);

    // The span covers only the last of the two appended spaces, so the image replaces that space
    // while the first space separates it from the text.
    spannable.setSpan(span, real.length() - 1, real.length() ,Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    textView.setText(spannable.subSequence(0, real.length()));

  }

  /**
   * Adding 0.5 before truncating rounds non-negative values to the nearest pixel.
   */
  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }



}
