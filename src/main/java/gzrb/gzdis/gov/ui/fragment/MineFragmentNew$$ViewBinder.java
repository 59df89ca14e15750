/*
 * Connects MineFragmentNew to its inflated layout. bind looks up each view by resource ID, keeps
 * eight of them as fragment fields, and sends clicks on ten views to the fragment's single
 * onClick, which branches on the view ID. unbind then drops the eight stored references. bind has
 * to run before the fragment touches any of those fields, and unbind after it stops using them.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import gzrb.gzdis.gov.R;

public class MineFragmentNew$$ViewBinder<T extends gzrb.gzdis.gov.ui.fragment.MineFragmentNew> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the inflated root handed over by the fragment. findRequiredView fails on a missing
   * ID and names the field or method in its message, so a layout lacking any of these IDs stops
   * binding at that view.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView narrows the found View to the field's declared type, here a LinearLayout.
    // mViewStatusBar on the next line is a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.fragment_mine_new_ll, "field 'mMineFragmentLl'");
    target.mMineFragmentLl = finder.castView(view, R.id.fragment_mine_new_ll, "field 'mMineFragmentLl'");
    target.mViewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    view = finder.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onClick'");
    target.ivBack2 = finder.castView(view, R.id.iv_back2, "field 'ivBack2'");
    // The debouncing wrapper drops a repeat click that lands before it re-arms, then passes the
    // clicked view to onClick so the fragment can switch on its ID.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // These three views only display profile data, so they get fields but no listener.
    target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.commonTitleTvTittle = finder.castView(finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'"), R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.rl_manuscript, "field 'rlManuscript' and method 'onClick'");
    target.rlManuscript = finder.castView(view, R.id.rl_manuscript, "field 'rlManuscript'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound for their click only. No field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_praise, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_history, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_system_settings, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight field references are nulled; the click listeners stay attached to the views
   * themselves.
   */
  public void unbind(T target) {
    target.mMineFragmentLl = null;
    target.mViewStatusBar = null;
    target.ivBack2 = null;
    target.ivHead = null;
    target.commonTitleTvTittle = null;
    target.tvMobile = null;
    target.rlManuscript = null;
    target.tvLogout = null;
  }
}
