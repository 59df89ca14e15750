/*
 * Binds LoginFragment to its inflated layout for ButterKnife. bind looks up four views by id and
 * stores them in the fragment's package-visible fields, then gives nine more views a click
 * listener that each forward to the single target.onClick, which switches on the view id. unbind
 * clears the four fields so the fragment keeps no view references after its view is gone; the
 * listeners themselves stay on the views.
 */
package gzrb.gzdis.gov.ui.fragment.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaydenxiao.common.commonwidget.NoCopyCutShareEditText;

import gzrb.gzdis.gov.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view handed to ButterKnife.bind; findRequiredView fails with the quoted
     * description when an id is absent, so dropping one of these ids from the layout breaks
     * binding immediately.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
        target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        // The R.id.treaty container becomes agreementLl, the row that checkedCheckBox shakes when
        // the agreement box is unticked.
        view = finder.findRequiredView(source, R.id.treaty, "field 'agreementLl'");
        target.agreementLl = finder.castView(view, R.id.treaty, "field 'agreementLl'");
        view = finder.findRequiredView(source, R.id.read_agreement_checkbox, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.read_agreement_checkbox, "field 'mCheckBox'");
        // The debouncing wrapper drops a repeat click that arrives before it re-enables, and
        // onClick adds its own fast-double-click check on top.
        view = finder.findRequiredView(source, R.id.tv_forgetPwd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_private, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wx, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wb, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both checkbox_rl and read_agreement_tv make onClick toggle mCheckBox, so the whole
        // agreement row and its text act as the checkbox.
        view = finder.findRequiredView(source, R.id.checkbox_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.read_agreement_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the four fields are cleared; the listeners created in bind still reference target until
     * the views are released.
     */
    @Override public void unbind(T target) {
        target.etAccount = null;
        target.etPassword = null;
        target.agreementLl = null;
        target.mCheckBox = null;
    }
}
