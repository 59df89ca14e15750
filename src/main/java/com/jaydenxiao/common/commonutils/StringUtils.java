/*
 * Null-tolerant string helpers: emptiness and blankness checks, null replacement, membership in an
 * array, and taking the text after the last separator.
 */
package com.jaydenxiao.common.commonutils;

/**
 * des:字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as not empty; isBlank is the check that trims.
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static String convertNullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String convertNullOrEmptyWithDefault(String str, String defaultValue) {
        return isEmpty(str) ? defaultValue : str;
    }

    /** 数组中是否含有该值 */
    public static boolean containsKey(String key, String[] values) {
        if (values == null) {
            return false;
        }
        for (String value : values) {
            // The key must not be null. Null entries in the array simply fail the equals check.
            if (key.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** 最后一个分隔符之后的部分，没有分隔符时为空串 */
    public static String substringAfterLast(String str, String separator) {
        if (isEmpty(str) || isEmpty(separator)) {
            return "";
        }
        int pos = str.lastIndexOf(separator);
        // For example, "a/b/c.mp4" with "/" gives "c.mp4", "abc" gives "", and a trailing
        // separator gives "".
        return pos < 0 ? "" : str.substring(pos + separator.length());
    }
}
