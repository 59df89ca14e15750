/*
 * Binds the history list, its container, the clear icon and the loading tip of
 * SearchEyeHistoryFragment. It fails with the quoted field text if any of these ids is missing.
 * The clear icon's description names both the field and onClick because the same view also
 * receives a click listener. unbind nulls the four fields, and the listener stays attached to the
 * view.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NoScrollListview;

import gzrb.gzdis.gov.R;

public class SearchEyeHistoryFragment$$ViewBinder<T extends SearchEyeHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_history_content, "field 'lvHistoryContent'");
    target.lvHistoryContent = finder.<NoScrollListview>castView(view, R.id.lv_history_content, "field 'lvHistoryContent'");
    view = finder.findRequiredView(source, R.id.rl_history, "field 'rlHistory'");
    target.rlHistory = finder.<RelativeLayout>castView(view, R.id.rl_history, "field 'rlHistory'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = finder.<ImageView>castView(view, R.id.iv_clear, "field 'ivClear'");
    // The debounced listener forwards each accepted click to target.onClick, which wipes the
    // stored search history.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.<LoadingTip>castView(view, R.id.loadedTip, "field 'loadedTip'");
  }

  @Override
  public void unbind(T target) {
    target.lvHistoryContent = null;

    target.rlHistory = null;

    target.ivClear = null;

    target.loadedTip = null;
  }
}
