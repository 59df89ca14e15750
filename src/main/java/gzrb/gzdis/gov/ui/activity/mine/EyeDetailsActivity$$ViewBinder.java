/*
 * Binds the activity's layout views to its fields and wires its click handlers, in the form
 * ButterKnife expects from a view binder. bind looks up each view by id in the given source, casts
 * it to the field's declared type and stores it on the target. Five clickable views get debounced
 * listeners, and every listener forwards to the target's single OnClick method, which tells the
 * views apart by id. unbind clears the same sixteen fields so the activity stops holding
 * references to the views.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gzrb.gzdis.gov.R;

public class EyeDetailsActivity$$ViewBinder<T extends EyeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from the source, so every id here must
   * exist in the activity's layout; the quoted description only feeds that error message.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.bg_eye_details, "field 'bgEyeDetails'");
    target.bgEyeDetails = finder.castView(view, R.id.bg_eye_details, "field 'bgEyeDetails'");
    view = finder.findRequiredView(source, R.id.loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.iv_eye_avatar, "field 'ivEyeAvatar'");
    target.ivEyeAvatar = finder.castView(view, R.id.iv_eye_avatar, "field 'ivEyeAvatar'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.tv_fan, "field 'tvFan'");
    target.tvFan = finder.castView(view, R.id.tv_fan, "field 'tvFan'");
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
    target.tvLike = finder.castView(view, R.id.tv_like, "field 'tvLike'");
    // This view is both a field and a click target, so the view found once is cast into the field
    // and then given a listener.
    view = finder.findRequiredView(source, R.id.lv_attention, "field 'lvAttenttion' and method 'OnClick'");
    target.lvAttenttion = finder.castView(view, R.id.lv_attention, "field 'lvAttenttion'");
    // Every listener forwards to the same target.OnClick, which switches on the clicked view's id,
    // so adding a clickable view needs both a listener here and a matching case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_has_attention, "field 'lvHasAttenttion' and method 'OnClick'");
    target.lvHasAttenttion = finder.castView(view, R.id.lv_has_attention, "field 'lvHasAttenttion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eye_name, "field 'eyeName'");
    target.eyeName = finder.castView(view, R.id.eye_name, "field 'eyeName'");
    view = finder.findRequiredView(source, R.id.loadedTip1, "field 'loadingTip1'");
    target.loadingTip1 = finder.castView(view, R.id.loadedTip1, "field 'loadingTip1'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    // llEmpty is declared as a plain View on the activity, so it is stored without a cast.
    target.llEmpty = view;
    view = finder.findRequiredView(source, R.id.eye_introduction_complete_two, "field 'eyeIntroductionCompleteTwo'");
    target.eyeIntroductionCompleteTwo = finder.castView(view, R.id.eye_introduction_complete_two, "field 'eyeIntroductionCompleteTwo'");
    view = finder.findRequiredView(source, R.id.eye_introduction_two, "field 'eyeIntroductionTwo'");
    target.eyeIntroductionTwo = finder.castView(view, R.id.eye_introduction_two, "field 'eyeIntroductionTwo'");
    view = finder.findRequiredView(source, R.id.lv_complete_two, "field 'lvCompleteTwo' and method 'OnClick'");
    target.lvCompleteTwo = finder.castView(view, R.id.lv_complete_two, "field 'lvCompleteTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_synopsis, "field 'rvSynopsis'");
    target.rvSynopsis = finder.castView(view, R.id.rv_synopsis, "field 'rvSynopsis'");
    // The title and share views have no field on the activity; they are looked up only to attach
    // listeners, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.commonTitle_tv_tittle, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_eye_share_it, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  public void unbind(T target) {
    target.rvContent = null;
    target.bgEyeDetails = null;
    target.loadedTip = null;
    target.ivEyeAvatar = null;
    target.tvPublish = null;
    target.tvFan = null;
    target.tvLike = null;
    target.lvAttenttion = null;
    target.lvHasAttenttion = null;
    target.eyeName = null;
    target.loadingTip1 = null;
    target.llEmpty = null;
    target.eyeIntroductionCompleteTwo = null;
    target.eyeIntroductionTwo = null;
    target.lvCompleteTwo = null;
    target.rvSynopsis = null;
  }
}
