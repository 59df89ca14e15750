/*
 * Binds the five view fields of a MorningPostActivity to views in its layout and clears them
 * again. bind looks up each id on the source, casts the view to the field's type and stores it on
 * the target. The setting and back icons also get a click listener that forwards to
 * target.onClick, so one method in the activity handles both. unbind nulls the same five fields.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class MorningPostActivity$$ViewBinder<T extends gzrb.gzdis.gov.ui.activity.news.MorningPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, gzrb.gzdis.gov.R.id.rv_content, "field 'rvContent'");
    target.rvContent = (IRecyclerView) finder.castView(view, gzrb.gzdis.gov.R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, gzrb.gzdis.gov.R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = (LoadingTip) finder.castView(view, gzrb.gzdis.gov.R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, gzrb.gzdis.gov.R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.commonTitleTvTittle = (TextView) finder.castView(view, gzrb.gzdis.gov.R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    view = finder.findRequiredView(source, gzrb.gzdis.gov.R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting' and method 'onClick'");
    target.commonTitleIvSetting = (ImageView) finder.castView(view, gzrb.gzdis.gov.R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, gzrb.gzdis.gov.R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = (ImageView) finder.castView(view, gzrb.gzdis.gov.R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are released; the click listeners set in bind stay attached to the views.
    target.rvContent = null;
    target.loadedTip = null;
    target.commonTitleTvTittle = null;
    target.commonTitleIvSetting = null;
    target.commonTitleIvBack = null;
  }
}
