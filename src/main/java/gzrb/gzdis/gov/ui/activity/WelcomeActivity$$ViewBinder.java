/*
 * Generated-style ButterKnife binder that looks up the required welcome_img_bg view in the source,
 * casts it to ImageView into the target's welcomeImgBg field, and clears that field again on
 * unbind.
 */
package gzrb.gzdis.gov.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import gzrb.gzdis.gov.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_img_bg, "field 'welcomeImgBg'");
    target.welcomeImgBg = (ImageView) finder.castView(view, R.id.welcome_img_bg, "field 'welcomeImgBg'");
  }

  @Override public void unbind(final T target) {
    target.welcomeImgBg = null;
  }
}
