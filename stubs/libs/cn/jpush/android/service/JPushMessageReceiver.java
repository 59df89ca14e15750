// Stand-in for the JPush SDK (not served; a push service is not rebuilt). A notification-opened
// broadcast (action NOTIFICATION_OPENED, extras id/title/content/extras) reaches
// onNotifyMessageOpened; nothing sends one but a test or adb.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NOTIFICATION_OPENED.equals(intent.getAction())) {
            NotificationMessage message = new NotificationMessage();
            message.notificationId = intent.getIntExtra("id", 0);
            message.notificationTitle = intent.getStringExtra("title");
            message.notificationContent = intent.getStringExtra("content");
            message.notificationExtras = intent.getStringExtra("extras");
            onNotifyMessageOpened(context, message);
        }
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
