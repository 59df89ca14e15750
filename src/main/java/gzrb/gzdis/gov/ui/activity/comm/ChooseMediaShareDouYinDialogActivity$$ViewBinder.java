/*
 * Binds seven views from the share dialog's layout into the activity's package-visible fields,
 * matching each view by id. The activity relies on these fields being set before it uses them. The
 * quoted field name in each call labels the view in ButterKnife's error if the id is missing or
 * the view has the wrong type. unbind sets the same seven fields back to null.
 */
package gzrb.gzdis.gov.ui.activity.comm;

import android.view.View;

import butterknife.ButterKnife;

import gzrb.gzdis.gov.R;

public class ChooseMediaShareDouYinDialogActivity$$ViewBinder<T extends ChooseMediaShareDouYinDialogActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView is followed by castView on the same id, so each field receives the
     * view with that id cast to the field's declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rootDialogView'");
        target.rootDialogView = finder.castView(view, R.id.rl_root, "field 'rootDialogView'");

        view = finder.findRequiredView(source, R.id.loadingDialog_ll_text, "field 'llProgressText'");
        target.llProgressText = finder.castView(view, R.id.loadingDialog_ll_text, "field 'llProgressText'");

        view = finder.findRequiredView(source, R.id.loadingDialog_tv_text_progress, "field 'tvNumberProgressBar'");
        target.tvNumberProgressBar = finder.castView(view, R.id.loadingDialog_tv_text_progress, "field 'tvNumberProgressBar'");

        view = finder.findRequiredView(source, R.id.iv_download_cancel, "field 'bntDownloadCancel'");
        target.bntDownloadCancel = finder.castView(view, R.id.iv_download_cancel, "field 'bntDownloadCancel'");

        view = finder.findRequiredView(source, R.id.loadingDialog_tv_text, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.loadingDialog_tv_text, "field 'tvTip'");

        view = finder.findRequiredView(source, R.id.img_loading_logo, "field 'loadingImg'");
        target.loadingImg = finder.castView(view, R.id.img_loading_logo, "field 'loadingImg'");

        view = finder.findRequiredView(source, R.id.rv_progress, "field 'rvProgress'");
        target.rvProgress = finder.castView(view, R.id.rv_progress, "field 'rvProgress'");
    }

    /**
     * Clears exactly the fields bound above, so the views are no longer referenced through the
     * target after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.rootDialogView = null;
        target.llProgressText = null;
        target.tvNumberProgressBar = null;
        target.bntDownloadCancel = null;
        target.tvTip = null;
        target.loadingImg = null;
        target.rvProgress = null;
    }
}
