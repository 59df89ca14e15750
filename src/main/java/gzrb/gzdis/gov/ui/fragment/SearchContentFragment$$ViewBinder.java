/*
 * Looks up the two views of SearchContentFragment by resource id and stores them in its rvContent
 * and loadedTip fields, so bind has to run on the inflated layout before the fragment touches
 * either field. Each id is required, and unbind sets both fields back to null.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class SearchContentFragment$$ViewBinder<T extends SearchContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.<IRecyclerView>castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.<LoadingTip>castView(view, R.id.loadedTip, "field 'loadedTip'");
  }

  @Override
  public void unbind(T target) {
    target.rvContent = null;

    target.loadedTip = null;
  }
}
