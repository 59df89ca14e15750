/*
 * Null-safe emptiness check for any collection, where null counts as empty.
 */
package com.jaydenxiao.common.commonutils;

import java.util.Collection;

/**
 * des:集合工具
 */
public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
