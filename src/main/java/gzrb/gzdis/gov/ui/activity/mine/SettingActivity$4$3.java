/*
 * Timer task that posts message 9 to the activity's handler, so the progress refresh runs on the
 * handler's thread rather than the timer's.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.os.Message;

import java.util.TimerTask;

class SettingActivity$4$3  extends TimerTask{
  SettingActivity$4$3(SettingActivity$4 handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    Message message = handler.settingActivity.mHandler.obtainMessage();
    message.what = 9;
    message.sendToTarget();
  }
    final SettingActivity$4 handler;
}
