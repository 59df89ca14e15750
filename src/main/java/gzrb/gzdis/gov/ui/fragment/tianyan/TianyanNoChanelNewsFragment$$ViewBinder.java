/*
 * Connects a TianyanNoChanelNewsFragment to its layout. bind looks up each required view id in the
 * source, casts it, and stores it in the matching target field. For the two tab views and the
 * follow button it also adds a click listener that forwards to target.onClick. unbind clears the
 * same eight fields, so the fragment stops holding those views.
 */
package gzrb.gzdis.gov.ui.fragment.tianyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class TianyanNoChanelNewsFragment$$ViewBinder<T extends TianyanNoChanelNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is absent
    // from the source. castView fails the same way when the view has the wrong type, so every view
    // named here must exist in the layout with a matching type.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.secondLayout, "field 'hideView'");
    // hideView keeps the plain View type, so it is stored without a cast.
    target.hideView = view;
    view = finder.findRequiredView(source, R.id.tyh_tab_float, "field 'tyh_tab_float'");
    target.tyh_tab_float = finder.castView(view, R.id.tyh_tab_float, "field 'tyh_tab_float'");
    view = finder.findRequiredView(source, R.id.tyh_tab_float_coordl, "field 'tyh_tab_float_coordl'");
    target.tyh_tab_float_coordl = finder.castView(view, R.id.tyh_tab_float_coordl, "field 'tyh_tab_float_coordl'");
    view = finder.findRequiredView(source, R.id.tyh_tab_float_bar, "field 'tyh_tab_float_bar'");
    target.tyh_tab_float_bar = finder.castView(view, R.id.tyh_tab_float_bar, "field 'tyh_tab_float_bar'");
    view = finder.findRequiredView(source, R.id.tianyan_carefully_choose_tab, "field 'tianyan_carefully_choose_tab' and method 'onClick'");
    target.tianyan_carefully_choose_tab = finder.castView(view, R.id.tianyan_carefully_choose_tab, "field 'tianyan_carefully_choose_tab'");
    // DebouncingOnClickListener drops any further click that arrives before it re-enables itself,
    // so a quick double tap reaches onClick once. The two clickable views below repeat this
    // pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tianyan_focus_choose_tab, "field 'tianyan_focus_choose_tab' and method 'onClick'");
    target.tianyan_focus_choose_tab = finder.castView(view, R.id.tianyan_focus_choose_tab, "field 'tianyan_focus_choose_tab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_focus_tianyan_no, "field 'tv_go_focus_tianyan_no' and method 'onClick'");
    target.tv_go_focus_tianyan_no = finder.castView(view, R.id.tv_go_focus_tianyan_no, "field 'tv_go_focus_tianyan_no'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.rvContent = null;
    target.hideView = null;
    target.tyh_tab_float = null;
    target.tyh_tab_float_coordl = null;
    target.tyh_tab_float_bar = null;
    target.tianyan_carefully_choose_tab = null;
    target.tianyan_focus_choose_tab = null;
    target.tv_go_focus_tianyan_no = null;
  }
}
