/*
 * Keeps one process-wide list of the permissions the user last refused, updated from each
 * permission result callback; getInstance lazily creates the shared instance under the class lock.
 */
package com.jaydenxiao.common.runtimepermissions;

import android.content.pm.PackageManager;

import com.jaydenxiao.common.commonutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:运行时权限结果的汇总：页面在onRequestPermissionsResult里把结果交给它
 */
public class PermissionsManager {
    private static PermissionsManager instance;
    private final List<String> deniedPermissions = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /** 记下被拒绝的权限，同意的权限从中移除 */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Names and results are paired by index, stopping at the shorter array. Each name is
        // removed first, so a permission is listed at most once, and it is added back only when
        // not granted.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            deniedPermissions.remove(permissions[i]);
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        LogUtils.logd("PermissionsManager", "denied " + deniedPermissions);
    }
}
