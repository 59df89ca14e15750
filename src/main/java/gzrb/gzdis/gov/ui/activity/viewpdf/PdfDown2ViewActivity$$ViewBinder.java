/*
 * Connects PdfDown2ViewActivity's view fields and click handlers to its layout. bind looks up each
 * view by resource id, casts it to the field's type and assigns it to the target. unbind sets the
 * same six fields back to null. The string passed with each lookup names the field and method, and
 * it appears in the error raised when the view is absent or has the wrong type.
 */
package gzrb.gzdis.gov.ui.activity.viewpdf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.barteksc.pdfviewer.PDFView;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;

public class PdfDown2ViewActivity$$ViewBinder<T extends PdfDown2ViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PDFView, "field 'mPDFView'");
    target.mPDFView = (PDFView) finder.castView(view, R.id.PDFView, "field 'mPDFView'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = (LoadingTip) finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    // The back icon gets a DebouncingOnClickListener that calls target.onClick; the debouncing
    // drops a click that comes too soon after one already handled.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = (ImageView) finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.commonTitleTvTittle = (TextView) finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    // Taps on the share icon reach onViewClicked, which opens the share panel.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting' and method 'onViewClicked'");
    target.commonTitleIvSetting = (ImageView) finder.castView(view, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.commonTitle_iv_speak, "field 'commonRefreshSettingIcon'");
    target.commonRefreshSettingIcon = (ImageView) finder.castView(view, R.id.commonTitle_iv_speak, "field 'commonRefreshSettingIcon'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.mPDFView = null;
    target.loadedTip = null;
    target.commonTitleIvBack = null;
    target.commonTitleTvTittle = null;
    target.commonTitleIvSetting = null;
    target.commonRefreshSettingIcon = null;
  }
}
