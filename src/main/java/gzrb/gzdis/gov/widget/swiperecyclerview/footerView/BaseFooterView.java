/*
 * A centred TextView with 12dp padding used as the list footer. Each state method sets its
 * visibility and text, and the view starts hidden.
 */
package gzrb.gzdis.gov.widget.swiperecyclerview.footerView;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SwipeRecyclerView底部的加载状态：加载中、没有更多(给定的文字)，空闲时隐藏
 */
public class BaseFooterView extends TextView {

    public BaseFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        onIdle();
    }

    public void onLoadingMore() {
        setVisibility(VISIBLE);
        setText("正在加载...");
    }

    public void onNoMore(String message) {
        setVisibility(VISIBLE);
        setText(message);
    }

    public void onIdle() {
        // Only hides the view; the old text stays until the next state method replaces it.
        setVisibility(GONE);
    }
}
