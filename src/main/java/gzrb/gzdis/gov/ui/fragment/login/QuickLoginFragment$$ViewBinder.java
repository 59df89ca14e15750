/*
 * Connects QuickLoginFragment's view fields to views in its inflated layout and sends clicks to
 * its single onClick handler. bind looks up each id in source through the Finder, casts it into
 * the matching target field, and for clickable ids attaches a listener that passes the clicked
 * View to target.onClick, which picks its action by view id. unbind clears the same fields so the
 * fragment keeps no views once its view is gone. bind must run before unbind; the fragment calls
 * them from onCreateView and onDestroyView.
 */
package gzrb.gzdis.gov.ui.fragment.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class QuickLoginFragment$$ViewBinder<T extends gzrb.gzdis.gov.ui.fragment.login.QuickLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etcode'");
    target.etcode = finder.castView(view, R.id.et_code, "field 'etcode'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvgetCode' and method 'onClick'");
    target.tvgetCode = finder.castView(view, R.id.tv_getCode, "field 'tvgetCode'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending,
    // then hands the view to onClick; p0 is the clicked view, and its id selects the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvlogin' and method 'onClick'");
    target.tvlogin = finder.castView(view, R.id.tv_login, "field 'tvlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivwx' and method 'onClick'");
    target.ivwx = finder.castView(view, R.id.iv_wx, "field 'ivwx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wb, "field 'ivwb' and method 'onClick'");
    target.ivwb = finder.castView(view, R.id.iv_wb, "field 'ivwb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivqq' and method 'onClick'");
    target.ivqq = finder.castView(view, R.id.iv_qq, "field 'ivqq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvprotocol' and method 'onClick'");
    target.tvprotocol = finder.castView(view, R.id.tv_protocol, "field 'tvprotocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_private, "field 'tvprivate' and method 'onClick'");
    target.tvprivate = finder.castView(view, R.id.tv_private, "field 'tvprivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The treaty container is bound only as a field; the fragment shakes it when the agreement box
    // is unchecked.
    view = finder.findRequiredView(source, R.id.treaty, "field 'agreementLl'");
    target.agreementLl = finder.castView(view, R.id.treaty, "field 'agreementLl'");
    view = finder.findRequiredView(source, R.id.read_agreement_checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.read_agreement_checkbox, "field 'mCheckBox'");
    // checkbox_rl and read_agreement_tv are bound for clicks only and get no field, which is why
    // unbind has no lines for them.
    view = finder.findRequiredView(source, R.id.checkbox_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_agreement_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the eleven fields set in bind; the fragment's countdown checks tvgetCode for null, so
    // ticks after this touch no view.
    target.etAccount = null;
    target.etcode = null;
    target.tvgetCode = null;
    target.tvlogin = null;
    target.ivwx = null;
    target.ivwb = null;
    target.ivqq = null;
    target.tvprotocol = null;
    target.tvprivate = null;
    target.agreementLl = null;
    target.mCheckBox = null;
  }
}
