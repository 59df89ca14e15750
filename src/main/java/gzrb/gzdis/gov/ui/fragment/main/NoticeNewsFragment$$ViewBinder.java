/*
 * Binds the four views that NoticeNewsFragment declares without annotations. bind looks up each
 * view by id in the given source and assigns it to the matching field, casting it when the field
 * is narrower than View. unbind clears the same four fields.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class NoticeNewsFragment$$ViewBinder<T extends NoticeNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // the one reported in that failure.
    view = finder.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mViewStatusBar = view;
    view = finder.findRequiredView(source, R.id.rl_transceiver, "field 'titleRl'");
    target.titleRl = finder.castView(view, R.id.rl_transceiver, "field 'titleRl'");
    view = finder.findRequiredView(source, R.id.rl_body, "field 'rlBody'");
    target.rlBody = finder.castView(view, R.id.rl_body, "field 'rlBody'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references lets the detached views be collected. The fragment must not touch
    // these fields after unbinding.
    target.mViewStatusBar = null;
    target.titleRl = null;
    target.rlBody = null;
    target.loadedTip = null;
  }
}
