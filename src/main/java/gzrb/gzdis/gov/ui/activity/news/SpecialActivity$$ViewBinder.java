/*
 * Wires the views of SpecialActivity's layout into its fields by resource id, and sends clicks on
 * the back and share icons to the activity's single onClick handler. bind has to run once the
 * activity's layout is in place, because every lookup is a required one. unbind clears the same
 * eight fields.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

/**
 * The class is generic over T, so subclasses of SpecialActivity are bound by the same code. The
 * fields it writes are package-private in SpecialActivity, which is why this class is in the same
 * package.
 */
public class SpecialActivity$$ViewBinder<T extends SpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needed the view. The view found here is then cast into the field and also given a
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = (ImageView) finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a fast double tap reaches onClick only once. onClick tells the two icons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvContent = (IRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'"), R.id.rv_content, "field 'rvContent'");
    target.loadedTip = (LoadingTip) finder.castView((View) finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
    target.commonTitleTvTittle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'"), R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting' and method 'onClick'");
    target.commonTitleIvSetting = (ImageView) finder.castView(view, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appbar = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'appbar'"), R.id.app_bar, "field 'appbar'");
    target.mCoordinatorLayout = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_coordination_layout, "field 'mCoordinatorLayout'"), R.id.main_coordination_layout, "field 'mCoordinatorLayout'");
    target.mainRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_content_rl, "field 'mainRelativeLayout'"), R.id.main_content_rl, "field 'mainRelativeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay on the views.
    target.commonTitleIvBack = null;
    target.rvContent = null;
    target.loadedTip = null;
    target.commonTitleTvTittle = null;
    target.commonTitleIvSetting = null;
    target.appbar = null;
    target.mCoordinatorLayout = null;
    target.mainRelativeLayout = null;
  }
}
