/*
 * Wires the three views of VideoStarActivity into its fields and routes clicks on the skip text to
 * the activity's onClick. unbind clears the same three fields, so the activity no longer holds the
 * views.
 */
package gzrb.gzdis.gov.ui.activity.welcome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class VideoStarActivity$$ViewBinder<T extends VideoStarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.star_video, "field 'atarVideo'");
    target.atarVideo = finder.castView(view, R.id.star_video, "field 'atarVideo'");
    view = finder.findRequiredView(source, R.id.tv_star_app, "field 'tvStarApp' and method 'onClick'");
    target.tvStarApp = finder.castView(view, R.id.tv_star_app, "field 'tvStarApp'");
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
  }

  @Override public void unbind(T target) {
    target.atarVideo = null;
    target.tvStarApp = null;
    target.background = null;
  }
}
