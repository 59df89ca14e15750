/*
 * Holds the runtime permission sets the app asks for, plus two thin helpers. One reports whether
 * any permission in a set is still denied. The other starts the system request, whose result
 * arrives in the activity's onRequestPermissionsResult.
 */
package gzrb.gzdis.gov.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 应用用到的运行时权限：检查与申请
 */
public class EyesnewsPermissionUtil {
    /** 存储权限 */
    public static final String[] APP_STORAGE_NEED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /** 首页申请的权限：定位在前，存储两项在最后；与说明文字一一对应 */
    public static final String[] HOME_PAGE_NEED_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * These labels match HOME_PAGE_NEED_PERMISSIONS by index, so the two arrays must change
     * together.
     */
    public static final String[] HOME_PAGE_NEED_PERMISSIONS_TEXTS = {"精确定位", "大致定位", "存储", "读取存储"};

    /** 是否有尚未允许的权限 */
    public static boolean checkSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Returns true at the first denied permission, so true means something is missing. An
            // empty array gives false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** 申请权限，结果回到页面的onRequestPermissionsResult */
    public static void doMyAppRequestPermissions(Activity activity, String[] permissions, String[] permissionTexts, int requestCode) {
        // permissionTexts is not used here; only the permissions and requestCode reach the system
        // dialog.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
