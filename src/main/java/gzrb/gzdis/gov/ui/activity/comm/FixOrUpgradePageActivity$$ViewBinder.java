/*
 * Binds the title back button, which must exist in the layout, to the target's onClick through a
 * debouncing listener that drops rapid repeat clicks; unbind has nothing to release because no
 * fields are stored.
 */
package gzrb.gzdis.gov.ui.activity.comm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class FixOrUpgradePageActivity$$ViewBinder<T extends FixOrUpgradePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
