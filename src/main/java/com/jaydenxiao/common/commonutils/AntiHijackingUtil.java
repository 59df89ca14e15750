/*
 * Three independent checks a caller can combine when the app leaves the foreground: whether this
 * package's process is in the foreground, whether the top task belongs to a launcher app, and
 * whether the keyguard is showing. Each check returns false when the system service or its data is
 * unavailable.
 */
package com.jaydenxiao.common.commonutils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * des:界面防劫持检测：应用切到后台时，判断是否是本应用、桌面或锁屏在前台
 */
public class AntiHijackingUtil {

    /** 前台是否是本应用 */
    public static boolean checkActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null service or a null process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly after the package matches, so other processes of the
            // app are not counted.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /** 前台是否是桌面 */
    public static boolean isHome(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        // Launchers are found as activities that handle MAIN with the HOME category, and each
        // one's package is compared with the top task's package.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> homes = context.getPackageManager().queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY);
        String top = tasks.get(0).topActivity.getPackageName();
        for (ResolveInfo info : homes) {
            if (info.activityInfo.packageName.equals(top)) {
                return true;
            }
        }
        return false;
    }

    /** 是否锁屏 */
    public static boolean isReflectScreen(Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, which indicates the screen is locked.
        return manager != null && manager.inKeyguardRestrictedInputMode();
    }
}
