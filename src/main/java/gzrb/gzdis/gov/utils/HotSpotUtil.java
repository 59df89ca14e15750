/*
 * Renders a rating given in half-star units onto five ImageViews, found by id in a row view, using
 * full, half and empty star drawables. Both methods run the same steps with different drawable
 * sets. First every star is reset to empty, then the even or odd branch raises stars from the
 * left. The reset matters when a view is reused, since the later steps only ever set stars to full
 * or half.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import gzrb.gzdis.gov.R;

public class HotSpotUtil {

    /**
     * stars counts halves, so 0 to 10 maps to zero to five stars; values above 10 still show five
     * full stars, and a null stars throws NullPointerException when unboxed. view must contain all
     * five ids, or the setImageDrawable calls fail with NullPointerException.
     */
    public static void setStarImageView(Context context, View view, Integer stars) {
        ImageView ivOne = (ImageView) view.findViewById(R.id.iv_one);
        ImageView ivTwo = (ImageView) view.findViewById(R.id.iv_two);
        ImageView ivThree = (ImageView) view.findViewById(R.id.iv_three);
        ImageView ivFour = (ImageView) view.findViewById(R.id.iv_four);
        ImageView ivFive = (ImageView) view.findViewById(R.id.iv_five);

        ivOne.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
        ivTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
        ivThree.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
        ivFour.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
        ivFive.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));

        // Even values light exactly stars / 2 full stars; for example, 6 lights the first three.
        // Zero and negative even values leave all five empty.
        if (stars % 2 == 0) {
            if (stars / 2 >= 1) {
                ivOne.setImageDrawable(context.getResources().getDrawable(R.drawable.yes_star));
            }
            if (stars / 2 >= 2) {
                ivTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.yes_star));
            }
            if (stars / 2 >= 3) {
                ivThree.setImageDrawable(context.getResources().getDrawable(R.drawable.yes_star));
            }
            if (stars / 2 >= 4) {
                ivFour.setImageDrawable(context.getResources().getDrawable(R.drawable.yes_star));
            }
            if (stars / 2 >= 5) {
                ivFive.setImageDrawable(context.getResources().getDrawable(R.drawable.yes_star));
            }
        } else {
            // Odd values show stars / 2 full stars followed by one half star. Each step marks the
            // next star half and the following step overwrites it with full, so for 7 the steps
            // leave stars one to three full and star four half. With 1 only this first check
            // fires, giving a single half star. With 11 the last step overwrites the half on star
            // five, so five full stars show. A negative odd value such as -1 also lands here,
            // since Java's % keeps the sign, and it shows one half star.
            if (stars < 2) {
                ivOne.setImageDrawable(context.getResources().getDrawable(R.drawable.yn_star));
            }
            if (stars / 2 >= 1) {
                ivOne.setImageDrawable(context.getResources().getDrawable(R.drawable.yes_star));
                ivTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.yn_star));
            }
            if (stars / 2 >= 2) {
                ivTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.yes_star));
                ivThree.setImageDrawable(context.getResources().getDrawable(R.drawable.yn_star));
            }
            if (stars / 2 >= 3) {
                ivThree.setImageDrawable(context.getResources().getDrawable(R.drawable.yes_star));
                ivFour.setImageDrawable(context.getResources().getDrawable(R.drawable.yn_star));
            }
            if (stars / 2 >= 4) {
                ivFour.setImageDrawable(context.getResources().getDrawable(R.drawable.yes_star));
                ivFive.setImageDrawable(context.getResources().getDrawable(R.drawable.yn_star));
            }
            if (stars / 2 >= 5) {
                ivFive.setImageDrawable(context.getResources().getDrawable(R.drawable.yes_star));
            }
        }
    }

    /**
     * Same rating rules as setStarImageView, drawn with the banner_ drawable set instead.
     */
    public static void setStarVideoImageView(Context context, View view, Integer stars) {
        ImageView ivOne = (ImageView) view.findViewById(R.id.iv_one);
        ImageView ivTwo = (ImageView) view.findViewById(R.id.iv_two);
        ImageView ivThree = (ImageView) view.findViewById(R.id.iv_three);
        ImageView ivFour = (ImageView) view.findViewById(R.id.iv_four);
        ImageView ivFive = (ImageView) view.findViewById(R.id.iv_five);

        ivOne.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_no_star));
        ivTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_no_star));
        ivThree.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_no_star));
        ivFour.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_no_star));
        ivFive.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_no_star));

        if (stars % 2 == 0) {
            if (stars / 2 >= 1) {
                ivOne.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yes_star));
            }
            if (stars / 2 >= 2) {
                ivTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yes_star));
            }
            if (stars / 2 >= 3) {
                ivThree.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yes_star));
            }
            if (stars / 2 >= 4) {
                ivFour.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yes_star));
            }
            if (stars / 2 >= 5) {
                ivFive.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yes_star));
            }
        } else {
            if (stars < 2) {
                ivOne.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yn_star));
            }
            if (stars / 2 >= 1) {
                ivOne.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yes_star));
                ivTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yn_star));
            }
            if (stars / 2 >= 2) {
                ivTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yes_star));
                ivThree.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yn_star));
            }
            if (stars / 2 >= 3) {
                ivThree.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yes_star));
                ivFour.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yn_star));
            }
            if (stars / 2 >= 4) {
                ivFour.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yes_star));
                ivFive.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yn_star));
            }
            if (stars / 2 >= 5) {
                ivFive.setImageDrawable(context.getResources().getDrawable(R.drawable.banner_yes_star));
            }
        }
    }
}
