/*
 * Binds MainActivity's bottom tab bar: each view is found by id in the source, cast to its field
 * type and stored in the activity's field. Four of the five tab containers also get a debouncing
 * click listener that forwards the tapped view to target.onClick. bind must run once the layout
 * holding these ids exists; unbind later clears every field that bind set.
 */
package gzrb.gzdis.gov.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class MainActivity$$ViewBinder<T extends gzrb.gzdis.gov.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup. The quoted description names the field, and
   * the method where one is bound, in the error ButterKnife throws when an id is absent or the
   * view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_tab_layout, "field 'homTabLayout'");
    target.homTabLayout = finder.castView(view, R.id.home_tab_layout, "field 'homTabLayout'");
    view = finder.findRequiredView(source, R.id.tab1_iv, "field 'tabIvHome'");
    target.tabIvHome = finder.castView(view, R.id.tab1_iv, "field 'tabIvHome'");
    view = finder.findRequiredView(source, R.id.tab1_tv, "field 'tabTvHome'");
    target.tabTvHome = finder.castView(view, R.id.tab1_tv, "field 'tabTvHome'");
    view = finder.findRequiredView(source, R.id.tab1_ll, "field 'tabLlHome' and method 'onClick'");
    target.tabLlHome = finder.castView(view, R.id.tab1_ll, "field 'tabLlHome'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap on a tab calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2_iv, "field 'tabIvPaper'");
    target.tabIvPaper = finder.castView(view, R.id.tab2_iv, "field 'tabIvPaper'");
    view = finder.findRequiredView(source, R.id.tab2_ll, "field 'tabLlPaper' and method 'onClick'");
    target.tabLlPaper = finder.castView(view, R.id.tab2_ll, "field 'tabLlPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2_tv, "field 'tabTvPaper'");
    target.tabTvPaper = finder.castView(view, R.id.tab2_tv, "field 'tabTvPaper'");
    view = finder.findRequiredView(source, R.id.tab3_ll, "field 'tabLlLive' and method 'onClick'");
    target.tabLlLive = finder.castView(view, R.id.tab3_ll, "field 'tabLlLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3_iv, "field 'tabIvActivity'");
    target.tabIvActivity = finder.castView(view, R.id.tab3_iv, "field 'tabIvActivity'");
    view = finder.findRequiredView(source, R.id.tab3_tv, "field 'tabTvLive'");
    target.tabTvLive = finder.castView(view, R.id.tab3_tv, "field 'tabTvLive'");
    view = finder.findRequiredView(source, R.id.tab4_iv, "field 'tabIv4'");
    target.tabIv4 = finder.castView(view, R.id.tab4_iv, "field 'tabIv4'");
    view = finder.findRequiredView(source, R.id.tab4_tv, "field 'tabTv4'");
    target.tabTv4 = finder.castView(view, R.id.tab4_tv, "field 'tabTv4'");
    // tab4_ll is bound as a field only, and this binder attaches no click listener to it, unlike
    // tab1_ll, tab2_ll, tab3_ll and tab5_ll.
    view = finder.findRequiredView(source, R.id.tab4_ll, "field 'tabLl4'");
    target.tabLl4 = finder.castView(view, R.id.tab4_ll, "field 'tabLl4'");
    view = finder.findRequiredView(source, R.id.tab5_iv, "field 'tabIvMe'");
    target.tabIvMe = finder.castView(view, R.id.tab5_iv, "field 'tabIvMe'");
    view = finder.findRequiredView(source, R.id.tab5_tv, "field 'tabTvMe'");
    target.tabTvMe = finder.castView(view, R.id.tab5_tv, "field 'tabTvMe'");
    view = finder.findRequiredView(source, R.id.tab5_ll, "field 'tabLlMe' and method 'onClick'");
    target.tabLlMe = finder.castView(view, R.id.tab5_ll, "field 'tabLlMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same sixteen fields that bind assigned. The listeners set in bind stay on their
   * views and still capture target.
   */
  @Override public void unbind(T target) {
    target.homTabLayout = null;
    target.tabIvHome = null;
    target.tabTvHome = null;
    target.tabLlHome = null;
    target.tabIvPaper = null;
    target.tabLlPaper = null;
    target.tabTvPaper = null;
    target.tabLlLive = null;
    target.tabIvActivity = null;
    target.tabTvLive = null;
    target.tabIv4 = null;
    target.tabTv4 = null;
    target.tabLl4 = null;
    target.tabIvMe = null;
    target.tabTvMe = null;
    target.tabLlMe = null;
  }
}
