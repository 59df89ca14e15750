/*
 * Plays a 300 ms animation on a view, but only when the two int arguments differ. Alpha fades from
 * 0.1 to 1 while both scales dip from 1.0 to 0.7 and back.
 */
package gzrb.gzdis.gov.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 自定义动画
 */
public class AnimatorUtil {
    /**
     * 缩放 先变小后恢复 同时 alpha 渐显
     * 两个值相同时不做动画，始终返回 alphaCurrent
     */
    public static int propertyValuesHolderDown(View view,int alphaCurrent,int alphaResult) {
        if (alphaCurrent == alphaResult){
            //相同 不动画
        }else {
            //形成animator
            PropertyValuesHolder alphaPvh = PropertyValuesHolder.ofFloat("alpha", 0.1f,0.38f,0.46f,0.54f,0.62f,0.7f,0.75f,0.8f,0.85f,0.9f,0.92f,0.94f,0.96f,0.98f,1.0f);
            PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofFloat("scaleX",1.0f,0.98f,0.96f,0.94f,0.92f,0.9f,0.85f,0.7f,0.85f,0.9f,0.92f,0.94f,0.96f,0.98f,1.0f);
            PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofFloat("scaleY",1.0f,0.98f,0.96f,0.94f,0.92f,0.9f,0.85f,0.7f,0.85f,0.9f,0.92f,0.94f,0.96f,0.98f,1.0f);
            // Each holder has 15 evenly spaced keyframes, so the 0.7 scale is the eighth value, at
            // fraction 7/14 = 0.5, which is 150 ms into the 300 ms run.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, alphaPvh, scaleXPvh, scaleYPvh);
            animator.setDuration(300).start();
        }
        // The first int is returned unchanged whether or not the animation ran.
        return alphaCurrent;
    }
}
