/*
 * Builds view animations: a shake made from a TranslateAnimation, and fade-in and fade-out of a
 * view through its ViewPropertyAnimator. `getInstance` hands out one shared instance, created
 * lazily through a holder class. Both fades drive the same view's animator, so fading in clears
 * the end listener that a fade-out left behind.
 */
package gzrb.gzdis.gov.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class MyAnimationUtil {

    public static MyAnimationUtil getInstance(){
        return MyAnimationBuilder.instance;
    }

    private static class MyAnimationBuilder{
        /**
         * Created when the holder class first loads, which happens on the first `getInstance`
         * call. The JVM's class initialization makes this thread-safe.
         */
        private static MyAnimationUtil instance = new MyAnimationUtil();
    }

    private MyAnimationUtil(){}

    /**
     * shake animation
     * 晃动
     * @param counts    晃动次数
     * @param duration    晃动时间
     * @return
     */
    public Animation shakeAnimation(int counts, long duration){
        // The end offsets are 8 px to the right and 2 px down. CycleInterpolator maps progress t
        // to sin(2π·counts·t), so the x offset swings between −8 and +8 px. With `counts` 3 and
        // `duration` 600, each back-and-forth takes 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 8, 0, 2);
        Interpolator interpolator = new CycleInterpolator(counts);
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setDuration(duration);
        return translateAnimation;
    }


    /**
     * Fade In  渐变 逐渐显示
     * @param view
     * @param duration
     */
    public void crossfadeIn(final View view, long duration){
        if(view==null)
            return;
        // Alpha is set to zero before the view becomes visible, so it does not flash at full
        // opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // Clearing the listener stops an earlier `crossfadeOut` listener from setting the view
        // GONE when this fade ends.
        view.animate().alpha(1f).setDuration(duration).setListener(null);
    }

    /**
     * crossfade out   渐变 逐渐隐藏
     * @param aniView
     * @param duration
     */
    public void crossfadeOut(final View aniView, long duration){
        if(aniView!=null){
            aniView.animate().alpha(0f)
                    .setDuration(duration)
                    .setListener(new AnimatorListenerAdapter() {
                                     @Override public void onAnimationEnd(Animator animation) {
                                         // GONE is set after the fade so the invisible view no
                                         // longer takes layout space or touches.
                                         if(aniView!=null)
                                             aniView.setVisibility(View.GONE);
                                     }
                                 }
                    );

        }
    }
}
