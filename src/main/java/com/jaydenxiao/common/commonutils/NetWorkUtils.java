/*
 * Answers connectivity questions from ConnectivityManager's active network info. Both checks share
 * a helper that yields null when the service is missing or no network is active, and the checks
 * count that as not connected.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * des:网络状态
 */
public class NetWorkUtils {

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // This is true only when the active network is Wi-Fi; an active mobile connection returns
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated like having no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
