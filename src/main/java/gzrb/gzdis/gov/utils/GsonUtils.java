/*
 * Turns a JSON string into an object of the given class using one shared Gson instance.
 */
package gzrb.gzdis.gov.utils;

import com.google.gson.Gson;

/**
 * JSON转对象
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parseJSON(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
