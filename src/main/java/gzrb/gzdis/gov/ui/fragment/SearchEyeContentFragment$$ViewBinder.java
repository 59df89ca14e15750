/*
 * Binds four views of SearchEyeContentFragment: the result ListView, the loading tip, the
 * empty-state view and the content container. llEmpty is stored as a plain View with no cast.
 * Every id is required, and unbind sets all four fields back to null so the fragment holds nothing
 * from the old view tree.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class SearchEyeContentFragment$$ViewBinder<T extends SearchEyeContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.<ListView>castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.<LoadingTip>castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.<RelativeLayout>castView(view, R.id.rl_content, "field 'rlContent'");
  }

  @Override
  public void unbind(T target) {
    target.rvContent = null;

    target.loadedTip = null;

    target.llEmpty = null;

    target.rlContent = null;
  }
}
