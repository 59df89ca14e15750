/*
 * Binds the channel screen's views by resource id into the activity's fields and sends back-button
 * clicks to its onClick; unbind clears the same five fields.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.widget.myxtab.MyXTabLayout;

public class NewsBusinessChannelActivity$$ViewBinder<T extends NewsBusinessChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so each of these
    // ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.commonTitleTvTittle = finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    view = finder.findRequiredView(source, R.id.tv_station_tab_layout, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tv_station_tab_layout, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.tv_station_view_pager, "field 'viewPagerFragment'");
    target.viewPagerFragment = finder.castView(view, R.id.tv_station_view_pager, "field 'viewPagerFragment'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind assigned, so the activity stops holding the views.
    target.commonTitleIvBack = null;
    target.loadedTip = null;
    target.commonTitleTvTittle = null;
    target.tabs = null;
    target.viewPagerFragment = null;
  }
}
