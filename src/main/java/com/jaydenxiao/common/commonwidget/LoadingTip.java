/*
 * An inline status view that inflates layout_loading_tip into itself. setLoadingTip switches it
 * between a spinner, an error text, an empty text, or hidden. It starts hidden. A tap anywhere on
 * it calls the reload listener only while the text is visible, that is in the error or empty
 * state.
 */
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gzrb.gzdis.gov.R;

/**
 * des:加载页面内嵌提示：加载中、出错（点击重新加载）、无数据，加载完成时隐藏
 */
public class LoadingTip extends LinearLayout {

    /**
     * finish, like any status not matched in setLoadingTip, hides the whole view.
     */
    public enum LoadStatus {
        error, empty, loading, finish
    }

    private final TextView tvTips;
    private final ProgressBar progress;
    /**
     * This may be null; taps are then ignored.
     */
    private onReloadListener onReloadListener;

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        inflate(context, R.layout.layout_loading_tip, this);
        tvTips = (TextView) findViewById(R.id.loading_tip_text);
        progress = (ProgressBar) findViewById(R.id.loading_tip_progress);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text visibility stands in for the current state: loading hides the text, so taps
                // while loading never trigger a reload.
                if (onReloadListener != null && tvTips.getVisibility() == VISIBLE) {
                    onReloadListener.reload();
                }
            }
        });
        // The view stays hidden until the first status is set.
        setVisibility(GONE);
    }

    public void setBackgroud(int color) {
        setBackgroundColor(color);
    }

    public void setLoadingTip(LoadStatus loadStatus) {
        switch (loadStatus) {
            case empty:
                setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                tvTips.setVisibility(VISIBLE);
                // The empty and error states set the same visibilities and differ only in the
                // message.
                tvTips.setText(R.string.empty_tip);
                break;
            case error:
                setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                tvTips.setVisibility(VISIBLE);
                tvTips.setText(R.string.net_error_tip);
                break;
            case loading:
                setVisibility(VISIBLE);
                progress.setVisibility(VISIBLE);
                tvTips.setVisibility(GONE);
                break;
            default:
                // Only the container is hidden, and the children keep their last visibility until
                // the next status.
                setVisibility(GONE);
        }
    }

    /** 更改提示文字 */
    public void setTips(String tips) {
        // Custom text is replaced by the next empty or error status.
        tvTips.setText(tips);
    }

    public void setOnReloadListener(onReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    /**
     * 重新加载接口
     */
    public interface onReloadListener {
        void reload();
    }
}
