/*
 * Connects SearchHistoryFragment to its layout by finding each required view by id and casting it
 * into the matching field, and routes taps on the clear icon to the fragment's onClick. unbind
 * sets every bound field back to null so the fragment no longer holds the views.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class SearchHistoryFragment$$ViewBinder<T extends SearchHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_hot_content, "field 'gvHotContent'");
    target.gvHotContent = finder.castView(view, R.id.gv_hot_content, "field 'gvHotContent'");
    view = finder.findRequiredView(source, R.id.lv_history_content, "field 'lvHistoryContent'");
    target.lvHistoryContent = finder.castView(view, R.id.lv_history_content, "field 'lvHistoryContent'");
    view = finder.findRequiredView(source, R.id.rl_history, "field 'rlHistory'");
    target.rlHistory = finder.castView(view, R.id.rl_history, "field 'rlHistory'");
    // The description names both the field and the click method, so an error about a missing view
    // points at both uses.
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    // A debouncing listener ignores a click that comes too soon after the previous one, so a rapid
    // double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'");
    target.tvSearchHistory = finder.castView(view, R.id.tv_search_history, "field 'tvSearchHistory'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
  }

  @Override
  public void unbind(T target) {
    target.gvHotContent = null;
    target.lvHistoryContent = null;
    target.rlHistory = null;
    target.ivClear = null;
    target.tvSearchHistory = null;
    target.loadedTip = null;
  }
}
