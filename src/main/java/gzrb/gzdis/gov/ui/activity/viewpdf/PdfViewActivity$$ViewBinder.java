/*
 * Binds PdfViewActivity's view fields to layout views by id and routes the back and share icons to
 * onClick and onViewClicked. bind must run after the activity's layout is set, and unbind nulls
 * every field that bind filled.
 */
package gzrb.gzdis.gov.ui.activity.viewpdf;

import android.view.View;

import butterknife.ButterKnife;

import gzrb.gzdis.gov.R;

public class PdfViewActivity$$ViewBinder<T extends PdfViewActivity > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails when the id is missing from the layout, so each id here must exist
      // in the activity's layout; the description string names the field in that failure message.
      view = finder.findRequiredView(source, R.id.PDFView, "field 'mPDFView'");
      target.mPDFView = finder.castView(view, R.id.PDFView, "field 'mPDFView'");
      view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
      target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
      view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
      target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
      // The debouncing listener drops rapid repeat taps, so a double tap on back calls onClick
      // once rather than finishing twice.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
      view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
      target.commonTitleTvTittle = finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
      view = finder.findRequiredView(source, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting' and method 'onViewClicked'");
      target.commonTitleIvSetting = finder.castView(view, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
      // The commonTitle_iv_speak view is stored in commonRefreshSettingIcon with no click handler
      // attached.
      view = finder.findRequiredView(source, R.id.commonTitle_iv_speak, "field 'commonRefreshSettingIcon'");
      target.commonRefreshSettingIcon = finder.castView(view, R.id.commonTitle_iv_speak, "field 'commonRefreshSettingIcon'");
    }

    @Override
    public void unbind(T target) {
      // After unbind the activity holds no view references, and any later use of these fields
      // throws a NullPointerException.
      target.mPDFView = null;
      target.loadedTip = null;
      target.commonTitleIvBack = null;
      target.commonTitleTvTittle = null;
      target.commonTitleIvSetting = null;
      target.commonRefreshSettingIcon = null;
    }
  }
