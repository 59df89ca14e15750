/*
 * Tells whether a string is an http, https or ftp URL, and splits a URL's path into segments with
 * Uri so callers can count levels or pick one by index.
 */
package com.jaydenxiao.common.commonutils;

import android.net.Uri;

import java.util.List;
import java.util.regex.Pattern;

/**
 * des:网址校验与网址路径层级
 */
public class RegexCheckUtil {
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    /** 是否是http(s)/ftp网址（本地路径为false） */
    public static boolean isValidUrl(String url) {
        // Surrounding whitespace is trimmed before matching, and null is false.
        return url != null && URL.matcher(url.trim()).matches();
    }

    /** 网址路径的层级数，如 http://a.b/c/d/e.mp4 为3 */
    public static int checkFileLevel(String url) {
        return segments(url).size();
    }

    /** 网址路径第level层的名称(从1起)，没有时为空串 */
    public static String getTargetFileLevelName(String url, int level) {
        List<String> segments = segments(url);
        return level >= 1 && level <= segments.size() ? segments.get(level - 1) : "";
    }

    private static List<String> segments(String url) {
        // A null URL becomes "", which parses to no segments, so the level count is 0.
        return Uri.parse(StringUtils.convertNullToEmpty(url)).getPathSegments();
    }
}
