/*
 * Wires the log-off verification screen to its layout. bind looks up seven views by ID and stores
 * them in the target's fields. It also attaches debounced click listeners to three views, and all
 * three route to the target's single onClick, which tells them apart by view ID. unbind clears the
 * stored fields, so it belongs after bind, once the views are no longer used.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.widget.VerificationCodeView;

public class LogOffVerificationActivity$$ViewBinder<T extends LogOffVerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the ID is absent from the
    // inflated layout, so every view listed here must exist in that layout.
    view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.commonTitleTvTittle = finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    view = finder.findRequiredView(source, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
    target.commonTitleIvSetting = finder.castView(view, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
    view = finder.findRequiredView(source, R.id.tv_obtain, "field 'tvObtain' and method 'onClick'");
    target.tvObtain = finder.castView(view, R.id.tv_obtain, "field 'tvObtain'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.vcv_moder, "field 'vcvModer'");
    target.vcvModer = finder.castView(view, R.id.vcv_moder, "field 'vcvModer'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_submit, "field 'tvNoSubmit'");
    target.tvNoSubmit = finder.castView(view, R.id.tv_no_submit, "field 'tvNoSubmit'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // The back arrow is looked up only to attach its click listener and has no field, which is why
    // unbind does not touch it.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonTitleTvTittle = null;
    target.commonTitleIvSetting = null;
    target.tvObtain = null;
    target.vcvModer = null;
    target.tvSubmit = null;
    target.tvNoSubmit = null;
    target.tvPhone = null;
  }
}
