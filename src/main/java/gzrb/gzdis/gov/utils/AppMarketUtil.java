/*
 * Helpers around installed app stores and one fixed package. One method lists the apps that can
 * handle a market details link, another opens such a link inside a chosen store, and the last
 * tests whether com.tencent.mm is installed.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用市场与微信是否安装，以及到应用市场的详情页
 */
public class AppMarketUtil {

    /** 能打开market://的应用市场的包名 */
    public static List<String> checkHasAppStores(Context context) {
        // The link carries this app's own id only as a probe. A package with several matching
        // activities is added once per activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        List<String> stores = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            stores.add(info.activityInfo.packageName);
        }
        return stores;
    }

    /** 在指定应用市场打开应用的详情页 */
    public static void launchAppDetailByAppStore(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // Pinning the package makes only marketPkg handle the link; if it cannot, startActivity
        // throws ActivityNotFoundException.
        intent.setPackage(marketPkg);
        // NEW_TASK lets this work from a non-Activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isWxAppInstalled(Context context) {
        try {
            // Only presence is tested; a failed lookup means not installed.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
