/*
 * Draws text onto bitmaps. One variant draws text at a given position with the app typeface,
 * another stamps a white, shadowed label near the bottom-right corner only when it fits within a
 * third of the image, and the last scales bold text to the image width and lays it out with
 * StaticLayout at an offset. Each draws on a mutable copy of the source.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import gzrb.gzdis.gov.app.AppApplication;

public class WaterMarkUtil {
    /**
     * 给Bitmap添加文字
     * @param be
     * @param text
     * @param textSize
     * @param textColor
     * @param dx  文字相对于左侧的位置
     * @param dy    文字相对于上侧的位置
     * @param isRecycled
     * @return
     */
    public static Bitmap addTextWatermark(Bitmap be , String text , int textSize ,
                                          int textColor, float dx, float dy, boolean isRecycled) {
        // A null text or a null or zero-sized bitmap gives null rather than a copy.
        if(isEmptyBitmap(be)||text==null) return null;
        // The true argument makes the copy mutable, which a Canvas needs to draw into it.
        Bitmap bitmap = be.copy(be.getConfig(), true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(textColor);
        paint.setTypeface(AppApplication.typeface);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);   //获取到宽
        canvas.drawText(text, dx, dy, paint);
        // With isRecycled set, the caller's bitmap is recycled after copying, so only the returned
        // bitmap may be used afterwards.
        if(isRecycled && !be.isRecycled()){
            be.recycle();
        }
        return bitmap;
    }
    /**
     * 判断Bitmap是否为空
     * @param be
     * @return
     */
    public static boolean isEmptyBitmap(Bitmap be) {
        if(be == null || be.getWidth() == 0 || be.getHeight() == 0) {
            return true;
        }
        return false;
    }
    /**
     * Bitmap添加文字（签名）
     *
     * @param source
     * @param text
     * @return
     */
    public static Bitmap addTextWatermark(Bitmap source, String text) {

        if (isEmptyBitmap(source)) {
            return null;
        }
        Bitmap myBitmap = source.copy(source.getConfig(), true);

        // Empty text still gives a copy, not the source itself.
        if (TextUtils.isEmpty(text)) {
            return myBitmap;
        }
        int width = myBitmap.getWidth();
        int height = myBitmap.getHeight();
        // Text goes into a new ARGB_8888 bitmap holding the copied pixels, so the result has an
        // alpha channel whatever the source config.
        Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 建立一个空的
        Canvas canvas = new Canvas(icon);
        // 在 0，0坐标开始画入源图像
        canvas.drawBitmap(myBitmap, 0, 0, null);
        if (!TextUtils.isEmpty(text)) {
            Paint textPaint = new Paint();
            Rect bounds = new Rect();
            textPaint.setTextSize(100);
            textPaint.setShadowLayer(0.5f, 0.0f, 1.0f, Color.BLACK);
            textPaint.setAntiAlias(true);
            textPaint.getTextBounds(text, 0, text.length(), bounds);

            textPaint.setColor(Color.WHITE);
            // Text measured at 100 px must fit in a third of each side; on a 900 x 600 image the
            // bounds may be at most 300 wide and 200 high, otherwise the unlabelled copy is
            // returned.
            if (bounds.width() > width / 3 || bounds.height() > height / 3) {
                return myBitmap;
            }
            // Bounds of 250 x 70 on that image put the text start at x = 900 - 250 - 10 = 640 and
            // the baseline at y = 600 - 70 + 6 = 536.
            canvas.drawText(text, (width - bounds.width() - 10 ), (height - bounds.height() + 6 ),
                    textPaint);
        }
        canvas.save();
        canvas.restore();
        return icon;
    }


    /**
     * 给BITMAP添加文字
     * @param c
     * @param s
     * @param source
     * @param color
     * @param size
     * @param left
     * @param top
     * @return
     */
    public static Bitmap textAsBitmap(Context c, String s , Bitmap source , int color , int size , int left , int top , boolean is){
        // Empty text returns the source object itself, not a copy.
        if (TextUtils.isEmpty(s)) {
            return source;
        }
        //当有3个及3个以上字符时
        if(s.length() > 2){
            int w = 40;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                w = 20;
                if(is){
                    if (s.length() > 3){
                        w = 5;
                    }else {
                        w = 10;
                    }
                }
            }else {
                if(is){
                    w = 25;
                    if (s.length() > 3){
                        w = 10;
                    }
                }
            }
            // For three or more characters the width minus a margin w is split per character; a
            // 200 px image with four characters gives (200 - 5) / 4 = 48 on Android O and later
            // with is set, and (200 - 40) / 4 = 40 below O with is unset.
            size = (source.getWidth()-w)/s.length();
        }
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        float scale = c.getResources().getDisplayMetrics().density; // 得到手机像素密度
        textPaint.density = scale;
        textPaint.setAntiAlias(true); // 去掉锯齿
        textPaint.setTypeface(AppApplication.typeface);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(color);
        textPaint.setTextSize(size); // 设置字体大小

        SpannableString ss = new SpannableString(s);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //在图上开辟出一块地方来显示文字
        //在新创建的图片上画上文字
        Bitmap myBitmap = source.copy(source.getConfig(), true);
        Canvas canvas = new Canvas(myBitmap);
        StaticLayout layout = new StaticLayout(ss, textPaint ,myBitmap.getWidth(),
                Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,true);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x00000000);
        paint.setAlpha(0x100);

        // The layout wraps at the full bitmap width but starts at (left, top) after this shift.
        canvas.translate(left, top);
        layout.draw(canvas);
        canvas.drawRect(0, 0, layout.getWidth(),layout.getHeight(), paint);
        return myBitmap;
    }
}
