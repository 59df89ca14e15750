/*
 * Small helpers for tracking: the stored login member id and a null-tolerant prefix test.
 */
package com.jaydenxiao.common.commaop.util;

import android.content.Context;

import com.jaydenxiao.common.commonutils.SPUtils;

/**
 * des:埋点公用方法
 */
public class CommUtil {

    /** 登录用户的id，未登录为空串 */
    public static String getAppUserId(Context context) {
        return (String) SPUtils.get(context, "member_id", "");
    }

    /** 值是否以该前缀开头 */
    public static boolean isMatchPrefixTarget(String value, String prefix) {
        // A null value or prefix gives false instead of throwing.
        return value != null && prefix != null && value.startsWith(prefix);
    }
}
