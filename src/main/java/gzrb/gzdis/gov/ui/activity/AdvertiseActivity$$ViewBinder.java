/*
 * Connects AdvertiseActivity's view fields and click handler to its inflated layout. bind looks up
 * each id, casts the view to the field's type and stores it, and unbind clears the same fields.
 * The fields must not be private in the activity, because this class writes them directly from the
 * same package.
 */
package gzrb.gzdis.gov.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.widget.PercentCircleView;

public class AdvertiseActivity$$ViewBinder<T extends gzrb.gzdis.gov.ui.activity.AdvertiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every id here must exist in the layout that
    // source holds.
    view = finder.findRequiredView(source, R.id.PercentCircleView, "field 'PercentCircleView'");
    target.PercentCircleView = finder.castView(view, R.id.PercentCircleView, "field 'PercentCircleView'");
    view = finder.findRequiredView(source, R.id.layout_inter, "field 'layoutInter' and method 'onClick'");
    target.layoutInter = finder.castView(view, R.id.layout_inter, "field 'layoutInter'");
    // The skip area and the ad image share the activity's single onClick, which switches on the
    // view id. The debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.activity_advertise, "field 'activityAdvertise'");
    target.activityAdvertise = finder.castView(view, R.id.activity_advertise, "field 'activityAdvertise'");
    view = finder.findRequiredView(source, R.id.img_advertise, "field 'img_advertise' and method 'onClick'");
    target.img_advertise = finder.castView(view, R.id.img_advertise, "field 'img_advertise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.PercentCircleView = null;
    target.layoutInter = null;
    target.layoutBottom = null;
    target.activityAdvertise = null;
    target.img_advertise = null;
  }
}
