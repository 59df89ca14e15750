/*
 * Binds the six views of PaperFragmentNews. bind looks up each view by id, keeps rootPaperMain and
 * mViewStatusBar as plain Views, and casts the others to their field types. unbind sets all six
 * fields back to null.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.widget.NoScrollViewpager;
import gzrb.gzdis.gov.widget.myxtab.MyXTabLayout;

public class PaperFragmentNews$$ViewBinder<T extends PaperFragmentNews> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field name when its id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.root_paper_main, "field 'rootPaperMain'");
    target.rootPaperMain = view;
    view = finder.findRequiredView(source, R.id.ll_paper_tabs, "field 'll_paper_tabs'");
    target.ll_paper_tabs = finder.castView(view, R.id.ll_paper_tabs, "field 'll_paper_tabs'");
    view = finder.findRequiredView(source, R.id.view_status_bar_paper, "field 'mViewStatusBar'");
    target.mViewStatusBar = view;
    view = finder.findRequiredView(source, R.id.paper_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.paper_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
  }

  @Override
  public void unbind(T target) {
    // PaperFragmentNews calls this through ButterKnife.unbind in onDestroyView, so its view fields
    // are null from then until the next bind.
    target.rootPaperMain = null;
    target.ll_paper_tabs = null;
    target.mViewStatusBar = null;
    target.tabs = null;
    target.viewPager = null;
    target.loadedTip = null;
  }
}
