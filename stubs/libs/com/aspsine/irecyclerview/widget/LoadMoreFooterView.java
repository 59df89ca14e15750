// Stand-in for com.aspsine:irecyclerview (not served): the list's last row, a line of text that
// tells the load-more status.
package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike the library's footer, a FrameLayout swapping loading, error and end views with a retry
 * listener, this only changes text.
 */
public class LoadMoreFooterView extends TextView {

    public enum Status {
        GONE, LOADING, ERROR, THE_END, LOAD_MORE
    }

    private Status status;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        setVisibility(status == Status.GONE ? GONE : VISIBLE);
        switch (status) {
            case LOADING:
                setText("正在加载...");
                break;
            case ERROR:
                setText("加载失败");
                break;
            case THE_END:
                setText("没有更多了");
                break;
            case LOAD_MORE:
                setText("上拉加载更多");
                break;
            default:
                setText("");
        }
    }
}
