/*
 * Handles the confirm button of the save dialog. If the app lacks permission to write external
 * storage, it requests that permission with the app's storage request code and saves nothing on
 * this click; if the permission is already granted, it calls donwloadImgUrl on the activity at
 * once.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jaydenxiao.common.baseapp.AppConfig;

/**
 * 保存图片的监听
 */
class SaveImageClickListener implements View.OnClickListener {
    /**
     * The gallery whose context is used for the permission check and request, and whose current
     * image is saved.
     */
    final PaperShowDetailActivity activity;

    SaveImageClickListener(PaperShowDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    AppConfig.STORAGE_PERMISSION_REQUEST_CODE);
        } else {
            activity.donwloadImgUrl();
        }

    }
}
