/*
 * Drives an image carousel on a ViewPager. An inner adapter creates one ImageView per url, a page
 * listener refreshes the caption views, and a main-looper Handler advances one page every four
 * seconds. All per-item arrays are indexed by page position. The urls array sets the page count,
 * while titles, times, labels and heats may be shorter or null, in which case their views stay
 * empty or hidden. The constructor starts rotation, and callers can pause and resume it with
 * stopLoopViewPager and startLoopViewPager.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * des:轮播图：图片循环翻页，并在下方显示当前条目的标题、热度星级、时间、来源与圆点指示
 */
public class AdViewpagerUtil {
    /**
     * The delay between automatic page turns, also used for the first turn after each start.
     */
    private static final long LOOP_DELAY_MILLIS = 4000;

    public interface OnAdItemClickListener {
        void onItemClick(View view, int position, String url);
    }

    private final Context context;
    private final ViewPager viewPager;
    private final String[] urls;
    private final TextView tvContent;
    private final String[] titles;
    private final LinearLayout llNum;
    /**
     * Up to five optional star views, shown left to right according to the heat value.
     */
    private final ImageView[] stars;
    private final TextView tvTime;
    private final String[] heats;
    private final String[] times;
    private final TextView tvLabel;
    private final String[] labels;
    private final LinearLayout dotHead;
    /**
     * Dot size and margin in pixels, converted once from dp in the constructor.
     */
    private final int dotSizePx;
    private final int dotMarginPx;
    /**
     * Bound to the main looper, so page changes from the loop run on the UI thread whichever
     * thread builds this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdItemClickListener onAdItemClickListener;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // Pages wrap by modulo, e.g. with 3 urls the order is 0, 1, 2, 0, animated. With one
            // page or none nothing turns, but the runnable still keeps reposting.
            if (urls.length > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.length, true);
            }
            // Reposts itself, so the loop continues until removeCallbacks in stopLoopViewPager or
            // startLoopViewPager cancels it.
            handler.postDelayed(this, LOOP_DELAY_MILLIS);
        }
    };

    public AdViewpagerUtil(Context context, ViewPager viewPager, String[] urls, TextView tvContent, String[] titles,
                           LinearLayout llNum, ImageView ivOne, ImageView ivTwo, ImageView ivThree, ImageView ivFour,
                           ImageView ivFive, TextView tvTime, String[] heats, String[] times, int startPosition,
                           LinearLayout dotHead) {
        // Defaults to 6 dp dots with 3 dp margins and no label view or labels.
        this(context, viewPager, 6, 3, urls, tvContent, titles, llNum, ivOne, ivTwo, ivThree, ivFour, ivFive, tvTime,
                heats, times, null, null, startPosition, dotHead);
    }

    public AdViewpagerUtil(Context context, ViewPager viewPager, String[] urls, TextView tvContent, String[] titles,
                           LinearLayout llNum, ImageView ivOne, ImageView ivTwo, ImageView ivThree, ImageView ivFour,
                           ImageView ivFive, TextView tvTime, String[] heats, String[] times, TextView tvLabel,
                           String[] labels, int startPosition, LinearLayout dotHead) {
        // Same defaults for dot size and margin, but with a label view and labels.
        this(context, viewPager, 6, 3, urls, tvContent, titles, llNum, ivOne, ivTwo, ivThree, ivFour, ivFive, tvTime,
                heats, times, tvLabel, labels, startPosition, dotHead);
    }

    /**
     * @param dotSizeDp     圆点直径(dp)
     * @param dotMarginDp   圆点间距(dp)
     * @param startPosition 开始显示的条目
     */
    public AdViewpagerUtil(Context context, ViewPager viewPager, int dotSizeDp, int dotMarginDp, String[] urls,
                           TextView tvContent, String[] titles, LinearLayout llNum, ImageView ivOne, ImageView ivTwo,
                           ImageView ivThree, ImageView ivFour, ImageView ivFive, TextView tvTime, String[] heats,
                           String[] times, TextView tvLabel, String[] labels, int startPosition, LinearLayout dotHead) {
        this.context = context;
        this.viewPager = viewPager;
        this.urls = urls;
        this.tvContent = tvContent;
        this.titles = titles;
        this.llNum = llNum;
        this.stars = new ImageView[]{ivOne, ivTwo, ivThree, ivFour, ivFive};
        this.tvTime = tvTime;
        this.heats = heats;
        this.times = times;
        this.tvLabel = tvLabel;
        this.labels = labels;
        this.dotHead = dotHead;
        this.dotSizePx = DisplayUtil.dip2px(context, dotSizeDp);
        this.dotMarginPx = DisplayUtil.dip2px(context, dotMarginDp);
        initDots();
        viewPager.setAdapter(new AdAdapter());
        // Keeps the captions in step with both user swipes and loop turns.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showItem(position);
            }
        });
        // Clamps startPosition into range, e.g. -2 becomes 0, and 7 with 5 urls becomes 4. An
        // empty list uses 0.
        int start = urls.length == 0 ? 0 : Math.min(Math.max(startPosition, 0), urls.length - 1);
        viewPager.setCurrentItem(start, false);
        // Shows the first item's captions explicitly rather than waiting for a page change
        // callback.
        showItem(start);
        startLoopViewPager();
    }

    public void setOnAdItemClickListener(OnAdItemClickListener listener) {
        onAdItemClickListener = listener;
    }

    public void startLoopViewPager() {
        // Removes any pending tick first, so repeated starts leave only one loop queued.
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, LOOP_DELAY_MILLIS);
    }

    public void stopLoopViewPager() {
        handler.removeCallbacks(loop);
    }

    private void initDots() {
        if (dotHead == null) {
            return;
        }
        dotHead.removeAllViews();
        // The loop condition skips every dot when there is a single image, leaving dotHead empty.
        for (int i = 0; urls.length > 1 && i < urls.length; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSizePx, dotSizePx);
            params.setMargins(dotMarginPx, 0, dotMarginPx, 0);
            dotHead.addView(dot, params);
        }
    }

    /** 显示第position条的文字、热度星级与圆点 */
    private void showItem(int position) {
        // Positions past the url list are ignored, and the captions stay as they were.
        if (position >= urls.length) {
            return;
        }
        setText(tvContent, titles, position);
        setText(tvTime, times, position);
        setText(tvLabel, labels, position);
        int heat = 0;
        try {
            // e.g. " 3 " gives 3 stars. A null entry or a non-number throws here and is caught,
            // giving 0 stars. Any value of 5 or more shows all five stars.
            heat = heats == null || position >= heats.length ? 0 : Integer.parseInt(heats[position].trim());
        } catch (RuntimeException e) {
            heat = 0;
        }
        for (int i = 0; i < stars.length; i++) {
            if (stars[i] != null) {
                stars[i].setVisibility(i < heat ? View.VISIBLE : View.GONE);
            }
        }
        if (llNum != null) {
            // The whole star row is hidden when heat is 0 or less.
            llNum.setVisibility(heat > 0 ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; dotHead != null && i < dotHead.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // A new oval is built for each dot on every call: solid white for the current page,
            // half-transparent white for the others.
            circle.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dotHead.getChildAt(i).setBackground(circle);
        }
    }

    private static void setText(TextView view, String[] values, int position) {
        if (view != null) {
            // Missing, null or blank text hides the view instead of leaving an empty line.
            String value = values == null || position >= values.length ? "" : StringUtils.convertNullToEmpty(values[position]);
            view.setText(value);
            view.setVisibility(StringUtils.isBlank(value) ? View.GONE : View.VISIBLE);
        }
    }

    private class AdAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtils.display(context, imageView, urls[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAdItemClickListener != null) {
                        onAdItemClickListener.onItemClick(v, position, urls[position]);
                    }
                }
            });
            // The view is both added to the container and returned as the key object.
            // isViewFromObject compares it by identity, and destroyItem removes it.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
