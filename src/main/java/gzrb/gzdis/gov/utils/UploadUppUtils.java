/*
 * Builds and shows a non-cancelable update dialog from an inflated layout filled with version
 * details. Pressing its button hides the button, reveals a progress bar and hands the dialog and
 * button to a listener. The listener can then update the bar returned by
 * getAppNumberProgressBarView. If no listener is set by then, the press only swaps the views.
 */
package gzrb.gzdis.gov.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.VersionInfo;
import gzrb.gzdis.gov.widget.NumberProgressBarView;

/**
 * 强制升级对话框：版本说明、"立即升级"按钮，点击后显示下载进度，不能取消
 */
public class UploadUppUtils {
    private final Activity activity;
    private NumberProgressBarView numberProgressBarView;
    private UploadeAppListener uploadeAppListener;

    public interface UploadeAppListener {
        void nextOnClick(AlertDialog dialog, View uploadAppButton);
    }

    private UploadUppUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Despite the name, every call creates a new instance, so the progress bar and listener belong
     * to that instance only.
     */
    public static UploadUppUtils getInstance(Activity activity) {
        return new UploadUppUtils(activity);
    }

    public AlertDialog openAppUpdatePopwindow(int progress, VersionInfo.VersionEntity version, String filePath) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_app_update, null);
        TextView info = (TextView) view.findViewById(R.id.tv_update_info);
        if (version != null) {
            // The string resource takes the version name, file size and notes, in that order. With
            // a null version, the layout's own text stays.
            info.setText(activity.getString(R.string.app_update_info, version.getVersion_name(), version.getFile_size(), version.getInfo()));
        }
        numberProgressBarView = (NumberProgressBarView) view.findViewById(R.id.npb);
        numberProgressBarView.setProgress(progress);
        // The bar starts hidden but already holds the given progress, so that value shows once it
        // is revealed.
        numberProgressBarView.setVisibility(View.GONE);
        final Button ok = (Button) view.findViewById(R.id.btn_ok);
        // setCancelable(false) blocks the back key and outside taps, so only code holding the
        // returned dialog can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok.setVisibility(View.GONE);
                numberProgressBarView.setVisibility(View.VISIBLE);
                if (uploadeAppListener != null) {
                    uploadeAppListener.nextOnClick(dialog, v);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * This is null until openAppUpdatePopwindow has run, and each later call replaces it with the
     * new dialog's bar.
     */
    public NumberProgressBarView getAppNumberProgressBarView() {
        return numberProgressBarView;
    }

    public void setUploadeAppListener(UploadeAppListener listener) {
        uploadeAppListener = listener;
    }
}
