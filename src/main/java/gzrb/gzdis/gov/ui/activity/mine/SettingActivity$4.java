/*
 * Message handler for the activity's update flow, keyed on message.what. Message 21 checks for app
 * stores and either schedules 8 or starts the download. Message 8 builds the update text and sends
 * 2. Message 2 shows the dialog whose buttons are the SettingActivity$4$2 and SettingActivity$4$1
 * listeners. Message 9 refreshes the download notification and re-arms itself through a timer, and
 * message 5 shows an error text. The sb and timer fields are shared between these cases, so their
 * order matters.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaydenxiao.common.commonwidget.IosAlertDialog;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.utils.AppMarketUtil;

import java.util.List;
import java.util.Timer;

class SettingActivity$4 extends Handler{
  SettingActivity$4(SettingActivity activity) {
    this.settingActivity = activity;
  }

  @Override
  public void handleMessage(android.os.Message message) {
    super.handleMessage(message);
    switch (message.what) {

      case 5:
        // Expects the sender to put the text under the bundle key error.
        String contentMsg = message.getData().getString("error");
        Toast.makeText(settingActivity, contentMsg, Toast.LENGTH_SHORT).show();

        break;
      case 8:
        // A null versionEntity ends the chain here, so no dialog appears.
        if (settingActivity.versionEntity != null) {
          sb = new StringBuilder();
          sb.append("检查到可升级版本：").append(settingActivity.versionEntity.getVersion_name()).append("\n").append("大小：").append(settingActivity.versionEntity.getFile_size() + "\n").append("本次更新内容：" + "\n").append(settingActivity.versionEntity.getInfo());
          settingActivity.mHandler.sendEmptyMessage(2);
        }
        break;
      case 66:

        break;
      case 21:
        List<String> data = AppMarketUtil.checkHasAppStores(settingActivity);
        if (data != null && data.size() > 0) {
          settingActivity.mHandler.sendEmptyMessageDelayed(8, 1200);
        } else {
                  // No store is installed, so the package is downloaded to the app's external
                  // files path. The completion callback later sends 8 to offer the install.
                  settingActivity.file_path_update = settingActivity.SD_PATH + AppConstant.DOWNLOAD_APP_LOCAL_FILE_NAME;
                  settingActivity.startDownLoadApkFile(settingActivity.versionEntity.getDownurl(), settingActivity.file_path_update);
            }

        break;
      case 9:
        try {
        // Below 100, the notification shows the percentage and another 9 is scheduled a second
        // later. Once started, the refresh repeats until the download reports 100; for example,
        // progress 25 shows 下载进度25%.
        if(SettingActivity.loading_process<100){
          settingActivity.builder.setProgress(100, SettingActivity.loading_process, false);
          settingActivity.builder.setContentText("下载进度"+SettingActivity.loading_process+"%");
          settingActivity.manager.notify(0, settingActivity.builder.build());
          if (timer == null) {
            timer = new Timer();
          }
          timer.schedule(new SettingActivity$4$3(this), 1000);
        }else{
          if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped and a later 9 creates a
            // fresh one.
            timer.cancel();
            timer = null;
          }
          settingActivity.manager.cancel(0);
        }
        }catch (Exception  e){
          Log.d("345abc","进度条异常"+e.toString());
        }
        break;
      case 2:
        LinearLayout layout_loadapk_bottom = (LinearLayout) LayoutInflater.from(settingActivity).inflate(R.layout.layout_loadapk, null);
        settingActivity.progressBar = (ProgressBar)layout_loadapk_bottom.findViewById(R.id.down_pb);
        settingActivity.tv=(TextView) layout_loadapk_bottom.findViewById(R.id.tv);
        // sb must have been built by an earlier 8. In this handler, 2 is only sent from case 8,
        // which sets sb first.
        new IosAlertDialog(settingActivity).builder().setTitle("升级提示").setMsg(sb.toString())
                  .setPositiveButton("立即升级", new SettingActivity$4$2(this))
                  .setNegativeButton("暂不升级", new SettingActivity$4$1(this))
                  .show();

        break;
    }

}
    private StringBuilder sb;

    private Timer timer;

    final SettingActivity settingActivity;
}
