/*
 * Connects the news-list screen's fields to views found in a source by resource id, and clears
 * them again. bind looks up five required views, casts each into a field of the target, and gives
 * the back button a debouncing click listener that forwards to the target's onClick. unbind nulls
 * the same five fields, so they must not be used after it.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;

import gzrb.gzdis.gov.R;

public class SpecialCateGoryItemNewsDetailActivity$$ViewBinder<T extends gzrb.gzdis.gov.ui.activity.news.SpecialCateGoryItemNewsDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    // Debounced clicks pass the clicked view itself, so the target's onClick can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    target.rvContent = finder.castView(finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'"), R.id.rv_content, "field 'rvContent'");
    target.loadedTip = finder.castView(finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'"), R.id.loadedTip, "field 'loadedTip'");
    target.commonTitleTvTittle = finder.castView(finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'"), R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.mainRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.main_content_rl, "field 'mainRelativeLayout'"), R.id.main_content_rl, "field 'mainRelativeLayout'");
  }

  public void unbind(T target) {
    target.commonTitleIvBack = null;
    target.rvContent = null;
    target.loadedTip = null;
    target.commonTitleTvTittle = null;
    target.mainRelativeLayout = null;
  }
}
