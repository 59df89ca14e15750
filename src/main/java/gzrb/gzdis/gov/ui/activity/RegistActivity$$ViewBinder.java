/*
 * Connects the views of the registration layout to RegistActivity's fields and routes their clicks
 * to the activity's single onClick method. bind finds each required view by id in the source,
 * casts it to the field's type and stores it. Clickable views get a debouncing listener that
 * forwards the clicked view to target.onClick, which then switches on the view id. unbind nulls
 * the same nineteen fields so the activity stops holding the views, and it leaves the listeners in
 * place.
 */
package gzrb.gzdis.gov.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NoCopyCutShareEditText;

import gzrb.gzdis.gov.R;

/**
 * T is bounded to RegistActivity so this class can write the activity's package-private view
 * fields directly, and ButterKnife.bind(this) in RegistActivity.onCreate runs this binder.
 */
public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup that also needs a listener, so each listener must
    // be attached before the next findRequiredView overwrites it. The listeners use the clicked
    // view p0 and the captured target, never this local, so reusing it does not change which view
    // reaches onClick.
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and castView throws
    // if the view has the wrong type. The description string names the field and method in that
    // error.
    view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = (ImageView) finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, and
    // RegistActivity.onClick runs its own fast-double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The settings icon is bound and forwarded like the back icon, but RegistActivity.onClick has
    // no case for its id, so its clicks pass through the switch without effect.
    view = (View) finder.findRequiredView(source, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting' and method 'onClick'");
    target.commonTitleIvSetting = (ImageView) finder.castView(view, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields that need no click handler are found and cast in a single expression, because nothing
    // else has to be done with the view.
    target.etAccount = (NoCopyCutShareEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'");
    target.etCode = (NoCopyCutShareEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = (TextView) finder.castView(view, R.id.tv_getCode, "field 'tvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = (NoCopyCutShareEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    target.etSurepassword = (NoCopyCutShareEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_surepassword, "field 'etSurepassword'"), R.id.et_surepassword, "field 'etSurepassword'");
    view = (View) finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = (TextView) finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = (TextView) finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etIvtationcode = (NoCopyCutShareEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_ivtationcode, "field 'etIvtationcode'"), R.id.et_ivtationcode, "field 'etIvtationcode'");
    view = (View) finder.findRequiredView(source, R.id.iv_act_cancle, "field 'ivActCancle' and method 'onClick'");
    target.ivActCancle = (ImageView) finder.castView(view, R.id.iv_act_cancle, "field 'ivActCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_code_cancle, "field 'ivCodeCancle' and method 'onClick'");
    target.ivCodeCancle = (ImageView) finder.castView(view, R.id.iv_code_cancle, "field 'ivCodeCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_pwd_cancle, "field 'ivPwdCancle' and method 'onClick'");
    target.ivPwdCancle = (ImageView) finder.castView(view, R.id.iv_pwd_cancle, "field 'ivPwdCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_spwd_cancle, "field 'ivSpwdCancle' and method 'onClick'");
    target.ivSpwdCancle = (ImageView) finder.castView(view, R.id.iv_spwd_cancle, "field 'ivSpwdCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_invite_cancle, "field 'ivInviteCancle' and method 'onClick'");
    target.ivInviteCancle = (ImageView) finder.castView(view, R.id.iv_invite_cancle, "field 'ivInviteCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is treaty while the field is agreementLl. The activity shakes this row when
    // registration is tried without the agreement box ticked.
    target.agreementLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.treaty, "field 'agreementLl'"), R.id.treaty, "field 'agreementLl'");
    target.mCheckBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.read_agreement_checkbox, "field 'mCheckBox'"), R.id.read_agreement_checkbox, "field 'mCheckBox'");
    target.tbPasswordVisibility = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.tb_password_visibility, "field 'tbPasswordVisibility'"), R.id.tb_password_visibility, "field 'tbPasswordVisibility'");
    target.tbPasswordVisibility2 = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.tb_password_visibility2, "field 'tbPasswordVisibility2'"), R.id.tb_password_visibility2, "field 'tbPasswordVisibility2'");
    // The next three ids are bound only for their clicks and are stored in no field, so unbind has
    // nothing to clear for them. checkbox_rl and read_agreement_tv both make onClick toggle
    // mCheckBox.
    view = (View) finder.findRequiredView(source, R.id.tv_private, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.checkbox_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.read_agreement_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field assigned in bind, in the same order. The click listeners set in bind are
    // not removed here.
    target.commonTitleIvBack = null;
    target.commonTitleIvSetting = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.etPassword = null;
    target.etSurepassword = null;
    target.tvRegist = null;
    target.tvProtocol = null;
    target.etIvtationcode = null;
    target.ivActCancle = null;
    target.ivCodeCancle = null;
    target.ivPwdCancle = null;
    target.ivSpwdCancle = null;
    target.ivInviteCancle = null;
    target.agreementLl = null;
    target.mCheckBox = null;
    target.tbPasswordVisibility = null;
    target.tbPasswordVisibility2 = null;
  }
}
