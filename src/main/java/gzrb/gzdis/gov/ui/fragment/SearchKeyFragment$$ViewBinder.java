/*
 * Finds the required rv_content view in the source and casts it into SearchKeyFragment's rvContent
 * field, and unbind sets that field back to null to release the view.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import gzrb.gzdis.gov.R;

public class SearchKeyFragment$$ViewBinder<T extends SearchKeyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
  }

  @Override
  public void unbind(T target) {
    target.rvContent = null;
  }
}
