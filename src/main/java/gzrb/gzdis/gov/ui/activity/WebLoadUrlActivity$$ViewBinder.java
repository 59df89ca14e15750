/*
 * Connects WebLoadUrlActivity to its views: bind finds the web view, loading tip and title text by
 * id, stores them in the activity's fields, and routes taps on the back icon to the activity's
 * onClick. unbind clears the same three fields.
 */
package gzrb.gzdis.gov.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class WebLoadUrlActivity$$ViewBinder<T extends WebLoadUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from the inflated layout, so every id looked up
    // here must exist in that layout.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.commonTitleTvTittle = finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "method 'onClick'");
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the back icon.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.loadedTip = null;
    target.commonTitleTvTittle = null;
  }
}
