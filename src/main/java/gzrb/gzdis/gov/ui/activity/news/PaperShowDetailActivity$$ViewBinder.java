/*
 * Binds the activity's view fields. bind looks up four required views by resource id in the
 * source, casts each into the matching field on the target, and routes taps on the back button to
 * the target's onClick through a debouncing listener. unbind sets the same four fields back to
 * null, so the activity holds no view references after it runs.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class PaperShowDetailActivity$$ViewBinder<T extends PaperShowDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    // The debouncing wrapper passes the clicked view on to target.onClick, which tells the back
    // button apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_totalNum, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.tv_totalNum, "field 'tvTotalNum'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.commonTitleIvBack = null;
    target.tvNum = null;
    target.tvTotalNum = null;
  }
}
