/*
 * A tooltip built from a layout and shown in a PopupWindow next to an anchor view. Builder
 * collects the options. build() inflates the layout, writes the text and creates the window once.
 * show() then places it below the anchor, above it or at screen center, and may dim what lies
 * behind.
 */
package gzrb.gzdis.gov.utils.plugin.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 依附于某个视图的提示框(PopupWindow)：内容来自布局，文字写入其中的TextView；
 * 在视图上方、下方或屏幕中间显示，模态时背后加半透明遮罩。不画箭头与高亮
 */
public class SimpleTooltip {
    private final Builder builder;
    private final PopupWindow popupWindow;
    private final View contentView;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        // contentView(...) must be set first, since layoutId defaults to 0, which inflate rejects.
        // With no parent, the root's layout_ attributes are not applied; the size comes from the
        // builder's width and height.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        TextView textView = (TextView) contentView.findViewById(builder.textViewId);
        // A missing TextView or null text leaves the layout's own text.
        if (textView != null && builder.text != null) {
            textView.setText(builder.text);
        }
        // Clicks on the root content view close the tooltip.
        if (builder.dismissOnInsideTouch) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // With focusable, the window takes key focus, so the back key can dismiss it.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        // Older platform versions pass outside touches to a PopupWindow only when it has a
        // background, so a transparent one is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void show() {
        View anchor = builder.anchorView;
        // Only exact Gravity.BOTTOM or Gravity.TOP match. Any other value, including combined
        // flags, centers the popup on screen.
        if (builder.gravity == Gravity.BOTTOM) {
            // marginTop is the extra vertical offset below the anchor.
            popupWindow.showAsDropDown(anchor, 0, builder.marginTop);
        } else if (builder.gravity == Gravity.TOP) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Measuring with UNSPECIFIED gives the natural height before showing, which is needed
            // to place the bottom edge above the anchor.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int height = builder.height > 0 ? builder.height : contentView.getMeasuredHeight();
            // Example: anchor top at y=600, height 120, marginTop 10 and overlayOffset 0 give
            // y=470, so the bottom edge sits 10 px above the anchor.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                    location[1] - height - builder.marginTop - builder.overlayOffset);
        } else {
            // marginTop moves the popup down from screen center.
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, builder.marginTop);
        }
        // Only a modal tooltip with transparentOverlay turned off is dimmed. transparentOverlay
        // defaults to true, so modal alone adds no dimming.
        if (builder.modal && !builder.transparentOverlay) {
            dimBehind();
        }
    }

    private void dimBehind() {
        // The root of a shown popup's content carries WindowManager.LayoutParams, so this must run
        // after the popup is shown.
        View root = popupWindow.getContentView().getRootView();
        WindowManager wm = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 0x66 out of 255 gives a dim amount of 0.4.
        lp.dimAmount = 0x66 / 255f;
        wm.updateViewLayout(root, lp);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private int layoutId;
        private int textViewId;
        private int gravity = Gravity.BOTTOM;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * A positive height also replaces the measured height in the TOP placement.
         */
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private boolean modal;
        private boolean transparentOverlay = true;
        private boolean focusable;
        /**
         * Pixel gap: the downward offset below the anchor, the gap above it for TOP, or the
         * downward shift from center.
         */
        private int marginTop;
        /**
         * This is subtracted only in the TOP placement, lifting the tooltip further above the
         * anchor.
         */
        private int overlayOffset;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * show() needs a non-null anchor for every placement.
         */
        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder contentView(int layoutId, int textViewId) {
            this.layoutId = layoutId;
            this.textViewId = textViewId;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder marginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public Builder overlayOffset(int overlayOffset) {
            this.overlayOffset = overlayOffset;
            return this;
        }

        /** 不画箭头，设置不起作用 */
        public Builder showArrow(boolean showArrow) {
            return this;
        }

        /** 不画箭头，设置不起作用 */
        public Builder arrowWidth(int arrowWidth) {
            return this;
        }

        /** 不画箭头，设置不起作用 */
        public Builder arrowHeight(int arrowHeight) {
            return this;
        }

        /** 不高亮锚点视图，设置不起作用 */
        public Builder highlightShape(int highlightShape) {
            return this;
        }

        /** 显示与消失没有动画，设置不起作用 */
        public Builder animated(boolean animated) {
            return this;
        }

        /**
         * The tooltip keeps a reference to this builder, so placement, margin and dimming options
         * changed after build() still take effect on the next show().
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
