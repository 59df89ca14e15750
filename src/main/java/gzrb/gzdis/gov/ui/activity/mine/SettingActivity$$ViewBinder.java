/*
 * Connects the settings screen's layout to a SettingActivity instance. bind looks up seventeen
 * views by resource id and stores them in the activity's fields. It also attaches a debouncing
 * click listener to thirteen views, and every one of those listeners forwards the click to the
 * activity's single onClick method, which then dispatches on the view id. unbind clears the same
 * seventeen fields. bind must run after the layout exists, because each lookup is required and a
 * missing id makes it fail instead of leaving a null field.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.widget.SlideSwitch;

/**
 * Typed on T, so one binder serves SettingActivity and any subclass. It writes the activity's
 * package-visible fields directly, which works because it sits in the same package.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failure for a missing id says
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.rl_fontSize, "field 'rlFontSize' and method 'onClick'");
    // castView checks the found view against the field's declared type, so a layout with a
    // different widget under this id fails here and the message names the field.
    target.rlFontSize = finder.<RelativeLayout>castView(view, R.id.rl_fontSize, "field 'rlFontSize'");
    // The debouncing listener drops rapid repeats before calling onClick, and onClickBody adds its
    // own fast-double-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_slideSwitch_wifi, "field 'settingSlideSwitchWifi' and method 'onClick'");
    // The switch is bound both as a field, whose state initView sets, and as a click source. Its
    // state changes are saved by the slide listener, while its click reaches onClick, which has no
    // case for this id.
    target.settingSlideSwitchWifi = finder.<SlideSwitch>castView(view, R.id.setting_slideSwitch_wifi, "field 'settingSlideSwitchWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wifi, "field 'rlWifi' and method 'onClick'");
    target.rlWifi = finder.<RelativeLayout>castView(view, R.id.rl_wifi, "field 'rlWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize' and method 'onClick'");
    // tvSize is clickable as well as a text field. The clear-cache runnable blanks it, and its
    // clicks fall to the default case in onClickBody.
    target.tvSize = finder.<TextView>castView(view, R.id.tv_size, "field 'tvSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clearCache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = finder.<RelativeLayout>castView(view, R.id.rl_clearCache, "field 'rlClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scan, "field 'rlScan' and method 'onClick'");
    target.rlScan = finder.<RelativeLayout>castView(view, R.id.rl_scan, "field 'rlScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = finder.<RelativeLayout>castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
    target.rlAbout = finder.<RelativeLayout>castView(view, R.id.rl_about, "field 'rlAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // tvVersion gets no listener; it only receives the version name shown in initView.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.<TextView>castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onClick'");
    target.rlUpdate = finder.<RelativeLayout>castView(view, R.id.rl_update, "field 'rlUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // The field name and the id differ: tvTextsize is read from tv_font, so changing the id in the
    // layout means changing it here as well.
    view = finder.findRequiredView(source, R.id.tv_font, "field 'tvTextsize'");
    target.tvTextsize = finder.<TextView>castView(view, R.id.tv_font, "field 'tvTextsize'");
    view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    target.commonTitleTvTittle = finder.<TextView>castView(view, R.id.commonTitle_tv_tittle, "field 'commonTitleTvTittle'");
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
    target.tvLikeNum = finder.<TextView>castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
    view = finder.findRequiredView(source, R.id.tv_colloction_num, "field 'tvCollocationNum'");
    target.tvCollocationNum = finder.<TextView>castView(view, R.id.tv_colloction_num, "field 'tvCollocationNum'");
    view = finder.findRequiredView(source, R.id.ll_collection_like, "field 'll_collection_like'");
    target.ll_collection_like = finder.<LinearLayout>castView(view, R.id.ll_collection_like, "field 'll_collection_like'");
    view = finder.findRequiredView(source, R.id.rl_app_beian_no, "field 'rlAppBeianNo'");
    target.rlAppBeianNo = finder.<RelativeLayout>castView(view, R.id.rl_app_beian_no, "field 'rlAppBeianNo'");
    view = finder.findRequiredView(source, R.id.tv_app_beian_no, "field 'tvAppBeianNo'");
    target.tvAppBeianNo = finder.<TextView>castView(view, R.id.tv_app_beian_no, "field 'tvAppBeianNo'");
    // The next four views get click listeners but no fields. The activity only needs their ids,
    // which onClickBody matches to back navigation, privacy settings, and the collection and like
    // lists.
    view = finder.findRequiredView(source, R.id.commonTitle_iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_private, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_like, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets exactly the seventeen fields assigned in bind back to null. The listeners stay attached
   * to the views, and views bound only for clicks have no field to clear.
   */
  @Override
  public void unbind(T target) {
    target.rlFontSize = null;
    target.settingSlideSwitchWifi = null;
    target.rlWifi = null;
    target.tvSize = null;
    target.rlClearCache = null;
    target.rlScan = null;
    target.rlFeedback = null;
    target.rlAbout = null;
    target.tvVersion = null;
    target.rlUpdate = null;
    target.tvTextsize = null;
    target.commonTitleTvTittle = null;
    target.tvLikeNum = null;
    target.tvCollocationNum = null;
    target.ll_collection_like = null;
    target.rlAppBeianNo = null;
    target.tvAppBeianNo = null;
  }
}
