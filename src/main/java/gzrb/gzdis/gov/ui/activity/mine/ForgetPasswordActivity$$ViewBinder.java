/*
 * Connects the fields of ForgetPasswordActivity to the views of its layout and sends clicks to its
 * onClick method. bind looks up each required view by id in source through the Finder and casts it
 * into the matching field of target. For the nine clickable views it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick, so every click is handled by that one
 * id switch in the activity. unbind sets all fifteen fields back to null, so target must be bound
 * again before those fields are used.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NoCopyCutShareEditText;

import gzrb.gzdis.gov.R;

/**
 * T is bounded by the activity type, so bind can assign the activity's package-private view fields
 * directly and call its onClick.
 */
public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view just found,
    // so a lookup and its listener must stay next to each other.
    View view;
    // The description string names the field and the method, and Finder uses it in the error
    // raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    // ButterKnife's debouncing listener drops a click that arrives right after another one it has
    // just handled, and only then calls doClick. The activity's onClick adds its own double-click
    // check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The activity's onClick switch has no case for this id, so a click here ends in its default
    // branch.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting' and method 'onClick'");
    target.commonTitleIvSetting = finder.castView(view, R.id.commonTitle_iv_setting, "field 'commonTitleIvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The account and code fields get no listener here, because the activity attaches text
    // watchers to them in initView.
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = finder.castView(view, R.id.tv_getCode, "field 'tvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_surepassword, "field 'etSurepassword'");
    target.etSurepassword = finder.castView(view, R.id.et_surepassword, "field 'etSurepassword'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Like the setting icon, this id has no case in onClick's switch.
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The four clear icons are each wired the same way, and onClick empties the text field that
    // matches each one.
    view = finder.findRequiredView(source, R.id.iv_act_cancle, "field 'ivActCancle' and method 'onClick'");
    target.ivActCancle = finder.castView(view, R.id.iv_act_cancle, "field 'ivActCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_code_cancle, "field 'ivCodeCancle' and method 'onClick'");
    target.ivCodeCancle = finder.castView(view, R.id.iv_code_cancle, "field 'ivCodeCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pwd_cancle, "field 'ivPwdCancle' and method 'onClick'");
    target.ivPwdCancle = finder.castView(view, R.id.iv_pwd_cancle, "field 'ivPwdCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_spwd_cancle, "field 'ivSpwdCancle' and method 'onClick'");
    target.ivSpwdCancle = finder.castView(view, R.id.iv_spwd_cancle, "field 'ivSpwdCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two toggles are only bound here, because their checked-change listeners are set in the
    // activity's initView.
    view = finder.findRequiredView(source, R.id.tb_password_visibility, "field 'tbPasswordVisibility'");
    target.tbPasswordVisibility = finder.castView(view, R.id.tb_password_visibility, "field 'tbPasswordVisibility'");
    view = finder.findRequiredView(source, R.id.tb_password_visibility2, "field 'tbPasswordVisibility2'");
    target.tbPasswordVisibility2 = finder.castView(view, R.id.tb_password_visibility2, "field 'tbPasswordVisibility2'");
  }

  /**
   * Only the field references are cleared, while the click listeners stay on the views. After this
   * call, any use of these fields in the activity meets null.
   */
  @Override
  public void unbind(T target) {
    target.commonTitleIvBack = null;
    target.commonTitleIvSetting = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.etPassword = null;
    target.etSurepassword = null;
    target.tvSure = null;
    target.tvProtocol = null;
    target.ivActCancle = null;
    target.ivCodeCancle = null;
    target.ivPwdCancle = null;
    target.ivSpwdCancle = null;
    target.tbPasswordVisibility = null;
    target.tbPasswordVisibility2 = null;
  }
}
