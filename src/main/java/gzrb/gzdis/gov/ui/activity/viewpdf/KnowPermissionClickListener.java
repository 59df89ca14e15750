/*
 * Handles the confirm tap on the storage-permission explanation dialog: it closes the activity's
 * dialog if it is showing, stores "TRUE" so the dialog stops appearing, then starts the permission
 * request.
 */
package gzrb.gzdis.gov.ui.activity.viewpdf;

import android.view.View;

import com.jaydenxiao.common.commonutils.SPUtils;

class KnowPermissionClickListener implements View.OnClickListener {
    final PdfViewActivity activity;
    KnowPermissionClickListener(PdfViewActivity activity){
        this.activity=activity;

    }
    @Override
    public void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing()) {

            activity.dialog.dismiss();
        }
        SPUtils.put(activity, "HASH_KNOWN_FIRST_PERMISSIONS_FLAG", "TRUE");
        /**
         * 是否申请应用权限
         */
        activity.initCheckPermissions();

    }
}
