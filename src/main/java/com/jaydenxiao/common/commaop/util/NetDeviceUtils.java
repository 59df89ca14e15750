/*
 * Collects device and app facts for tracking records: package, channel, version, device id, build
 * fields, CPU ABI and a root check. Package-manager lookups that fail return an empty string
 * instead of throwing. The device id depends on the caller's agreement flag. It falls back to a
 * random id persisted through SPUtils, so the value stays the same across calls.
 */
package com.jaydenxiao.common.commaop.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import java.io.File;
import java.util.UUID;

/**
 * des:埋点用的设备与应用信息
 */
public class NetDeviceUtils {
    /**
     * SPUtils key under which the temporary id is persisted.
     */
    private static final String TEMP_DEVICE_ID = "ASPECT_TEMP_DEVICE_ID";

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** 渠道号：清单meta-data中的UMENG_CHANNEL，没有时为空串 */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or key yields an empty string, not null.
            return info.metaData == null ? "" : StringUtils.convertNullToEmpty(info.metaData.getString("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备号：同意协议后为ANDROID_ID；之前不读取设备标识，用保存的"did"开头的临时号
     */
    public static String getDeviceId(Context context, boolean agreed) {
        // Before agreement, ANDROID_ID is never read. After agreement, a blank ANDROID_ID still
        // falls back to the temporary id.
        if (agreed) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils.isNotBlank(androidId)) {
                return androidId;
            }
        }
        String tempId = (String) SPUtils.get(context, TEMP_DEVICE_ID, "");
        if (StringUtils.isBlank(tempId)) {
            // The id is "did" plus the 32 hex characters of a UUID with its four dashes removed,
            // 35 characters in all. It is stored so that later calls return the same value.
            tempId = "did" + UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(context, TEMP_DEVICE_ID, tempId);
        }
        return tempId;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSysType() {
        return "Android";
    }

    public static String getCpuType() {
        // The first entry is the most preferred ABI. An empty array gives an empty string.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** 常见位置有su时视为已root */
    public static boolean isDeviceRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
