/*
 * Binds a resume screen's views: it looks up the back arrow, list, loading tip and title text by
 * id in the given source, casts each into the matching field of the target, and wires the back
 * arrow to the target's onClick. unbind clears those same four fields so the target stops holding
 * the views.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class PoliticianInfoActivity$$ViewBinder<T extends PoliticianInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,final T target,Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    // The debouncing listener drops clicks that arrive too close together, so a fast double tap on
    // the back arrow does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.commonTitleTvTittle = finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared; the click listener stays on the view itself.
    target.commonTitleIvBack = null;
    target.rvContent = null;
    target.loadedTip = null;
    target.commonTitleTvTittle = null;
  }
}
