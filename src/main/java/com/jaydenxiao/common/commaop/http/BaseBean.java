/*
 * Converts objects to and from pretty-printed JSON with Gson, building a new Gson instance on
 * every call. toString delegates to toJson, so printing any subclass shows its JSON.
 */
package com.jaydenxiao.common.commaop.http;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;

public class BaseBean implements Serializable {

    public String toJson() {
        return toJson(this);
    }

    public static String toJson(Object object) {
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(object);
    }

    /**
     * Passing typeOfSrc keeps generic type parameters that the erased runtime class would lose.
     */
    public static String toJson(Object object, Type typeOfSrc) {
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(object, typeOfSrc);
    }

    public static <T> T fromJson(String json, Class<T> typeOfT) {
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().fromJson(json, typeOfT);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
