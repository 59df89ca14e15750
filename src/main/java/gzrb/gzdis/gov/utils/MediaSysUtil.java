/*
 * Plays the device's default notification sound once and triggers a single 500 ms vibration. The
 * two static methods are independent of each other and need only a Context.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

public class MediaSysUtil {
    
    /**
     * 播放短信提示音
     */
    public static void playVoice(Context context) {
        RingtoneManager manager = new RingtoneManager(context);
        // `getDefaultUri` is a static method, so the manager instance serves only to reach it.
        Uri uri = manager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringTone = RingtoneManager.getRingtone(context, uri);
        ringTone.play();
    }

    
    /**
     * 设置震动
     */
    public static void setVibrator(Context context) {
        Vibrator vibrator;
        try {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Any exception, for example one caused by a missing vibrate permission, is logged
            // instead of thrown.
            vibrator.vibrate(500);
        } catch (Exception e) {
            Log.e("setVibrator", "set Vibrator has Exception");
        }
    }

}
