/*
 * Connects a TextSizeActivity to the views of its layout and detaches them again. bind looks up
 * seventeen ids through the finder, casts each view into the matching field of the target, and
 * attaches six click listeners: the back icon calls the no-argument onClick, and the five
 * RelativeLayout option rows call onClick(View) with the tapped row. unbind clears the same
 * seventeen fields, so bind must run before any code reads them.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

/**
 * Typed on T so the binder also serves subclasses; every field write depends on those fields being
 * visible from this package.
 */
public class TextSizeActivity$$ViewBinder<T extends TextSizeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a null field; the quoted text names the field or method for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    // The DebouncingOnClickListener filters rapid repeat taps before doClick runs; for the back
    // icon the view argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The no-argument overload closes the screen, unlike the option rows, which pass their
        // view so the activity can switch on its id.
        target.onClick();
      }
    });
    // Title, label and circle views are only stored and get no listeners; the activity recolours
    // them when the selection changes.
    view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.commonTitleTvTittle = finder.castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    view = finder.findRequiredView(source, R.id.tv_small, "field 'tvSmall'");
    target.tvSmall = finder.castView(view, R.id.tv_small, "field 'tvSmall'");
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.tv_big, "field 'tvBig'");
    target.tvBig = finder.castView(view, R.id.tv_big, "field 'tvBig'");
    view = finder.findRequiredView(source, R.id.tv_large, "field 'tvLarge'");
    target.tvLarge = finder.castView(view, R.id.tv_large, "field 'tvLarge'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'tv_default'");
    target.tv_default = finder.castView(view, R.id.tv_default, "field 'tv_default'");
    view = finder.findRequiredView(source, R.id.tv_small_circle, "field 'tvSmallCircle'");
    target.tvSmallCircle = finder.castView(view, R.id.tv_small_circle, "field 'tvSmallCircle'");
    // Only the RelativeLayout rows get click listeners; the circle TextViews bound beside them
    // stay passive.
    view = finder.findRequiredView(source, R.id.rl_small, "field 'rlSmall' and method 'onClick'");
    target.rlSmall = finder.castView(view, R.id.rl_small, "field 'rlSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the clicked row itself, so its id is one of the five R.id.rl_* values the
        // activity's switch handles.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mid_circle, "field 'tvMidCircle'");
    target.tvMidCircle = finder.castView(view, R.id.tv_mid_circle, "field 'tvMidCircle'");
    view = finder.findRequiredView(source, R.id.rl_mid, "field 'rlMid' and method 'onClick'");
    target.rlMid = finder.castView(view, R.id.rl_mid, "field 'rlMid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_big_circle, "field 'tvBigCircle'");
    target.tvBigCircle = finder.castView(view, R.id.tv_big_circle, "field 'tvBigCircle'");
    view = finder.findRequiredView(source, R.id.rl_big, "field 'rlBig' and method 'onClick'");
    target.rlBig = finder.castView(view, R.id.rl_big, "field 'rlBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_large_circle, "field 'tvLargeCircle'");
    target.tvLargeCircle = finder.castView(view, R.id.tv_large_circle, "field 'tvLargeCircle'");
    view = finder.findRequiredView(source, R.id.rl_large, "field 'rlLarge' and method 'onClick'");
    target.rlLarge = finder.castView(view, R.id.rl_large, "field 'rlLarge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_default_circle, "field 'tv_default_circle'");
    target.tv_default_circle = finder.castView(view, R.id.tv_default_circle, "field 'tv_default_circle'");
    view = finder.findRequiredView(source, R.id.rl_default, "field 'rl_default' and method 'onClick'");
    target.rl_default = finder.castView(view, R.id.rl_default, "field 'rl_default'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every reference set in bind so the activity stops holding views after teardown; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.commonTitleIvBack = null;
    target.commonTitleTvTittle = null;
    target.tvSmall = null;
    target.tvMid = null;
    target.tvBig = null;
    target.tvLarge = null;
    target.tv_default = null;
    target.tvSmallCircle = null;
    target.rlSmall = null;
    target.tvMidCircle = null;
    target.rlMid = null;
    target.tvBigCircle = null;
    target.rlBig = null;
    target.tvLargeCircle = null;
    target.rlLarge = null;
    target.tv_default_circle = null;
    target.rl_default = null;
  }
}
