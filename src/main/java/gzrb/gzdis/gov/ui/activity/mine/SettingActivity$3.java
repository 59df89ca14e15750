/*
 * Runs on the handler it was posted to after cache clearing: it blanks the cache size text and
 * hides the loading dialog.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import gzrb.gzdis.gov.utils.LoadingDialogShow;

class SettingActivity$3  implements Runnable{
  SettingActivity$3(SettingActivity activity) {
    this.settingActivity = activity;
  }

  @Override
  public void run() {
    settingActivity.tvSize.setText("");
    LoadingDialogShow.hideLoading();
 }
    final SettingActivity settingActivity;
}
