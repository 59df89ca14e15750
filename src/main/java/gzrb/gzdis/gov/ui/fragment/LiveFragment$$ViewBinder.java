/*
 * Binds a LiveFragment's recycler view, loading tip and search bar by resource id, and nulls them
 * on unbind.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import gzrb.gzdis.gov.R;

public class LiveFragment$$ViewBinder<T extends gzrb.gzdis.gov.ui.fragment.LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name when the id is not in the inflated layout.
    target.rvContent = finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'"), R.id.rv_content, "field 'rvContent'");
    target.loadedTip = finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
    target.rlSearch = finder.castView((View) finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'"), R.id.rl_search, "field 'rlSearch'");
  }

  @Override
  public void unbind(T target) {
    target.rvContent = null;
    target.loadedTip = null;
    target.rlSearch = null;
  }
}
