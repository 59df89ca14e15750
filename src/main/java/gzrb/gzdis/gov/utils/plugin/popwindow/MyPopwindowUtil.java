/*
 * Builds modal SimpleTooltip popups anchored to a view, each with the arrow hidden, a
 * non-transparent overlay, zero overlay offset and focus enabled. The three initSimpleTooltipModal
 * overloads only build and return the tooltip, so the caller must show it; they differ in whether
 * the highlight shape or the width can be set. The two alertIKnonwSimpleTooltipMsg overloads build
 * a centred popup from layout_tip_know_popup at three quarters of the screen width, fill in its
 * views, wire its tv_OK view to a MyCallBack, and show it at once.
 */
package gzrb.gzdis.gov.utils.plugin.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import gzrb.gzdis.gov.R;

/**
 * Holds no state; every method is static and builds a new tooltip on each call.
 */
public class MyPopwindowUtil {

    /**
     * 获取带遮罩的提示框
     */
    public static SimpleTooltip initSimpleTooltipModal(Context context,
                                                       View view,
                                                       int gravity,
                                                       String text,
                                                       int layoutId,
                                                       int contentTextViewId,
                                                       boolean dismissOnOutsideTouch) {
        // The highlight shape is fixed at 2, and the 10 dp top margin is converted to pixels and
        // truncated to an int; nothing here calls show(), so the caller must.
        SimpleTooltip tooltip = new SimpleTooltip.Builder(context).anchorView(view).text(text).showArrow(false)
                .contentView(layoutId, contentTextViewId).gravity(gravity).dismissOnOutsideTouch(dismissOnOutsideTouch)
                .dismissOnInsideTouch(false).modal(true).transparentOverlay(false)
                .highlightShape(2).overlayOffset(0).marginTop((int) SimpleTooltipUtils
                        .pxFromDp(10)).focusable(true)
                .build();
        return tooltip;
    }

    /**
     * 获取带遮罩的提示框，高亮形状不在 0、1、2 之内时使用 2
     */
    public static SimpleTooltip initSimpleTooltipModal(Context context,
                                                       View view,
                                                       int gravity,
                                                       String text,
                                                       int layoutId,
                                                       int contentTextViewId,
                                                       boolean dismissOnOutsideTouch,
                                                       int highlightShape) {
        // Any highlightShape other than 0, 1 or 2 falls back to 2, so 5 or -1 gives 2 while 1 is
        // passed through; every other setting matches the first overload.
        SimpleTooltip tooltip = new SimpleTooltip.Builder(context).anchorView(view).text(text).showArrow(false)
                .contentView(layoutId, contentTextViewId).gravity(gravity).dismissOnOutsideTouch(dismissOnOutsideTouch)
                .dismissOnInsideTouch(false).modal(true).transparentOverlay(false)
                .highlightShape(highlightShape == 2 ||
                        highlightShape == 0 ||
                        highlightShape == 1 ?
                        highlightShape : 2).overlayOffset(0).marginTop((int) SimpleTooltipUtils
                        .pxFromDp(10)).focusable(true)
                .build();
        return tooltip;
    }

    /**
     * 获取带遮罩的提示框，width <= 0 时宽度为屏幕宽度的 3/4
     */
    public static SimpleTooltip initSimpleTooltipModal(Context context,
                                                       View view,
                                                       int gravity,
                                                       String text,
                                                       int width,
                                                       int layoutId,
                                                       int contentTextViewId,
                                                       boolean dismissOnOutsideTouch) {
        SimpleTooltip tooltip;
        // A width of zero or below means no explicit width, so one is derived from the display
        // instead of being passed to setWidth.
        if (width <= 0) {
            float widthP = 3.0f / 4.0f;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // The cast truncates, so a 1080 px wide display gives 810 and a 1081 px one gives
            // 810.75, which becomes 810.
            int toolWidth = (int) (displayMetrics.widthPixels * widthP);
            tooltip = new SimpleTooltip.Builder(context).anchorView(view).text(text).showArrow(false)
                    .contentView(layoutId, contentTextViewId).gravity(gravity).setWidth(toolWidth)
                    .dismissOnOutsideTouch(dismissOnOutsideTouch)
                    .dismissOnInsideTouch(false).modal(true).transparentOverlay(false)
                    .highlightShape(2).overlayOffset(0).marginTop((int) SimpleTooltipUtils
                            .pxFromDp(10)).focusable(true)
                    .build();
        } else {
            // A positive width is passed to setWidth unchanged; the remaining settings match the
            // branch above, and only the order of builder calls differs.
            tooltip = new SimpleTooltip.Builder(context).anchorView(view).text(text).showArrow(false)
                    .contentView(layoutId, contentTextViewId).gravity(gravity)
                    .dismissOnOutsideTouch(dismissOnOutsideTouch)
                    .dismissOnInsideTouch(false)
                    .setWidth(width)
                    .modal(true).transparentOverlay(false)
                    .highlightShape(2).overlayOffset(0).marginTop((int) SimpleTooltipUtils
                            .pxFromDp(10)).focusable(true)
                    .build();
        }
        return tooltip;
    }

    /**
     * Receives the tooltip whose tv_OK view was clicked; the click listeners here do not dismiss
     * it, so the implementation decides whether to dismiss.
     */
    public interface MyCallBack {
        void callback(SimpleTooltip tt);
    }

    /**
     * 提示框  内容回调处理
     */
    public static void alertIKnonwSimpleTooltipMsg(Context context,
                                                   View view,
                                                   String text,
                                                   MyCallBack back) {
        // The width is computed as in the width <= 0 overload, three quarters of widthPixels
        // truncated, but unlike the modal builders no top margin is set.
        float widthP = 3.0f / 4.0f;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int toolWidth = (int) (displayMetrics.widthPixels * widthP);
        SimpleTooltip tooltip = new SimpleTooltip.Builder(context).anchorView(view).text(text).showArrow(false)
                .contentView(R.layout.layout_tip_know_popup, R.id.tv_content_text)
                .gravity(Gravity.CENTER).dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .setWidth(toolWidth)
                .modal(true).transparentOverlay(false)
                .highlightShape(2).overlayOffset(0).focusable(true)
                .build();
        // tv_content_text, root_pop_layout and tv_OK are looked up in the inflated layout and must
        // exist there, because the results are used without null checks.
        TextView tvr = (TextView) tooltip.findViewById(R.id.tv_content_text);
        tvr.setGravity(Gravity.CENTER_HORIZONTAL);
        tooltip.findViewById(R.id.root_pop_layout).setBackgroundResource(R.drawable.bg_white_tip_border_adius10p);
        // Each click calls back again with the same tooltip instance, and back must be non-null
        // since it is invoked without a check.
        tooltip.findViewById(R.id.tv_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back.callback(tooltip);
            }
        });
        // The tooltip is shown before the method returns and is not returned, so the caller
        // reaches it only through the callback.
        tooltip.show();
    }

    /**
     * 提示框  内容回调处理，可设置标题、内容对齐方式及确认按钮文字和颜色
     */
    public static void alertIKnonwSimpleTooltipMsg(Context context, View view, String title, String text,
                                                   int contentGravity,
                                                   String okText,
                                                   int okColor,
                                                   boolean clickOutDismiss,
                                                   MyCallBack back) {
        // Built like the simpler overload, except that dismissal on an outside touch comes from
        // clickOutDismiss.
        float widthP = 3.0f / 4.0f;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int toolWidth = (int) (displayMetrics.widthPixels * widthP);
        SimpleTooltip tooltip = new SimpleTooltip.Builder(context).anchorView(view).text(text).showArrow(false)
                .contentView(R.layout.layout_tip_know_popup, R.id.tv_content_text)
                .gravity(Gravity.CENTER).dismissOnOutsideTouch(clickOutDismiss)
                .dismissOnInsideTouch(false)
                .setWidth(toolWidth)
                .modal(true).transparentOverlay(false)
                .highlightShape(2).overlayOffset(0).focusable(true)
                .build();
        // A null or empty title leaves the tv_title_text view as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = (TextView) tooltip.findViewById(R.id.tv_title_text);
            tvTitle.setText(title);
        }
        TextView tvr = (TextView) tooltip.findViewById(R.id.tv_content_text);
        // contentGravity replaces the fixed CENTER_HORIZONTAL of the other overload and is applied
        // as given, even when it is 0.
        tvr.setGravity(contentGravity);
        // okColor is applied only together with a non-empty okText, so a colour passed with a null
        // or empty okText is ignored.
        if (!TextUtils.isEmpty(okText)) {
            TextView tvOK = (TextView) tooltip.findViewById(R.id.tv_OK);
            tvOK.setText(okText);
            tvOK.setTextColor(okColor);
        }
        tooltip.findViewById(R.id.root_pop_layout).setBackgroundResource(R.drawable.bg_white_tip_border_adius10p);
        // The listener is attached whether or not okText was set, so the button always reports
        // clicks to back.
        tooltip.findViewById(R.id.tv_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back.callback(tooltip);
            }
        });
        // Shown immediately, as in the simpler overload.
        tooltip.show();
    }


}
