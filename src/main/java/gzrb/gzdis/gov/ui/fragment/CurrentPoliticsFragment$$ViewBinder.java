/*
 * Looks up the app bar, tab strip and view pager in a CurrentPoliticsFragment's view by resource
 * id and stores them in the fragment's fields; unbind clears those fields again.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import gzrb.gzdis.gov.R;

public class CurrentPoliticsFragment$$ViewBinder<T extends gzrb.gzdis.gov.ui.fragment.CurrentPoliticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, and castView converts the found view to the field's declared type.
    target.currentPoliticsAppBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'currentPoliticsAppBarLayout'"), R.id.app_bar_layout, "field 'currentPoliticsAppBarLayout'");
    target.currentPoliticsTab = finder.castView((View) finder.findRequiredView(source, R.id.current_politics_tabs, "field 'currentPoliticsTab'"), R.id.current_politics_tabs, "field 'currentPoliticsTab'");
    target.currentPoliticsViewPager = finder.castView((View) finder.findRequiredView(source, R.id.current_politics_viewPager, "field 'currentPoliticsViewPager'"), R.id.current_politics_viewPager, "field 'currentPoliticsViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references keeps the fragment from holding views after its view is torn down.
    target.currentPoliticsAppBarLayout = null;
    target.currentPoliticsTab = null;
    target.currentPoliticsViewPager = null;
  }
}
