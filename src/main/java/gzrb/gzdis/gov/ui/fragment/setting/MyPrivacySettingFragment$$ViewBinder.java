/*
 * Connects MyPrivacySettingFragment to its inflated layout. bind looks up six views by id and
 * stores them in the fragment's package-visible fields. It then attaches a debounced click
 * listener to eight rows, and every listener forwards to the fragment's single onClick, which
 * switches on the view id. unbind clears the six view fields but leaves the listeners on the
 * views.
 */
package gzrb.gzdis.gov.ui.fragment.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class MyPrivacySettingFragment$$ViewBinder<T extends MyPrivacySettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // in that error. castView then casts the found view to the field's declared type, so a layout
    // change that swaps a widget type breaks here rather than later.
    view = finder.findRequiredView(source, R.id.activity_privacy_setting_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.activity_privacy_setting_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.commonTitleTvTittle = finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    view = finder.findRequiredView(source, R.id.tv_phone_status, "field 'tvPhoneStatus'");
    target.tvPhoneStatus = finder.castView(view, R.id.tv_phone_status, "field 'tvPhoneStatus'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
    view = finder.findRequiredView(source, R.id.tv_location_addr, "field 'tvLocationAddr'");
    target.tvLocationAddr = finder.castView(view, R.id.tv_location_addr, "field 'tvLocationAddr'");
    view = finder.findRequiredView(source, R.id.setting_slideSwitch_push, "field 'settingSlideSwitchPush'");
    target.settingSlideSwitchPush = finder.castView(view, R.id.setting_slideSwitch_push, "field 'settingSlideSwitchPush'");
    // These clickable rows get no field; the only trace of them kept on the fragment is the
    // listener. DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap cannot, for example, open the same web page twice.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_push, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_private, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone_status_part, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_store_part, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_location_addr_part, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_third_sdk_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the destroyed views be released. Code that runs after unbind, such
    // as stopJPush, must tolerate a null switch.
    target.rootLayout = null;
    target.commonTitleTvTittle = null;
    target.tvPhoneStatus = null;
    target.tvStore = null;
    target.tvLocationAddr = null;
    target.settingSlideSwitchPush = null;
  }
}
