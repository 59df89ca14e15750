/*
 * Holds a global eye-care on/off switch and turns an intensity of 10 to 80 into a warm translucent
 * filter colour whose opacity rises while red, green and blue fall.
 */
package com.jaydenxiao.common.commonutils;

import android.graphics.Color;

/**
 * des:护眼色彩颜色
 */

public class EyeCareColorUtil {
    /**
     * 是否开启护眼模式
     * 默认开启
     */
    public static boolean IS_EYE_CARE_OPEN = true;

    /**
     * 根据透明度获取颜色
     * @param alpha 10~80，超出范围时取边界值
     * @return 护眼滤镜颜色
     */
    public static int getFilterColor(int alpha) {
        if (alpha < 10) alpha = 10;
        if (alpha > 80) alpha = 80;
        float rate = alpha / 80f;
        // Example: alpha 40 gives rate 0.5 and argb(90, 105, 95, 30).
        return Color.argb( (int) (180 * rate), (int) (200 - 190 * rate), (int) (180 - 170 * rate), (int) (60 - 60 * rate));
    }

    /**
     * 设置护眼模式是否开启
     * @param isOpen 是否开启
     */
    public static void setIsEyeCareOPen(boolean isOpen) {
        IS_EYE_CARE_OPEN = isOpen;
    }

    /**
     * 获得护眼模式是否开启
     */
    public static boolean getIsEyeCareOPen() {
        return IS_EYE_CARE_OPEN;
    }
}
