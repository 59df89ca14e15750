/*
 * Binds VideoPlayActivity's views for ButterKnife. bind looks up the video player and the back
 * button by id, stores them in the target's fields and sends back-button clicks to target.onClick,
 * and unbind sets both fields back to null.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    // The description string names both the field and the click method, so an error about a
    // missing view points to both.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "field 'commonTitleIvBack' and method 'onClick'");
    target.commonTitleIvBack = finder.castView(view, R.id.commonTitle_iv_back, "field 'commonTitleIvBack'");
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has been
    // handled, so one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.videoplayer = null;
    target.commonTitleIvBack = null;
  }
}
