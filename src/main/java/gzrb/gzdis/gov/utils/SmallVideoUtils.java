/*
 * Chooses how a cover image fills its view by comparing width-to-height ratios.
 */
package gzrb.gzdis.gov.utils;

import android.util.Pair;

/**
 * 小视频封面的缩放方式
 */
public class SmallVideoUtils {

    public enum ScaleType {
        CENTER_CROP, FIT_CENTER
    }

    /**
     * 图片与显示区域宽高比相差不到两成时裁剪铺满，否则完整显示
     *
     * @param imageSize 图片的宽与高
     * @param viewSize  显示区域的宽与高
     */
    public static ScaleType getImageCropType(Pair<Integer, Integer> imageSize, Pair<Integer, Integer> viewSize) {
        // Any zero or negative side would divide by zero or give a meaningless ratio, so it falls
        // back to FIT_CENTER.
        if (imageSize.first <= 0 || imageSize.second <= 0 || viewSize.first <= 0 || viewSize.second <= 0) {
            return ScaleType.FIT_CENTER;
        }
        float imageRatio = (float) imageSize.first / imageSize.second;
        float viewRatio = (float) viewSize.first / viewSize.second;
        // The difference is relative to the view's ratio. Example: a 1080x1920 image (0.5625) in a
        // 720x1080 view (0.667) differs by about 0.156, under 0.2, so it is cropped.
        return Math.abs(imageRatio - viewRatio) / viewRatio < 0.2f ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER;
    }
}
