/*
 * Reads and writes values in one private SharedPreferences file. put picks the typed setter from
 * the runtime class of the value, and get picks the typed getter from the class of the default. A
 * value must therefore be read back with a default of the type it was stored as. Serializable
 * objects are stored as Base64 text of Java serialization, and string lists are stored through
 * that path as an ArrayList copy.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * des:SharedPreferences存取，值的类型由默认值或存入的值决定
 */
public class SPUtils {
    /** 保存在手机里面的文件名 */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        // Each call looks up the same private file by name.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 按值的类型保存：String、Integer、Boolean、Float、Long，其余按toString保存 */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Types not listed fall through to toString. For example, the Double 1.5 is stored as the
        // string "1.5" and must be read with a String default.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Storing a null String has the same effect as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates the in-memory values at once and writes to disk asynchronously.
        editor.apply();
    }

    /** 按默认值的类型读取；默认值为null时按String读取 */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            // If the key holds another type, the SharedPreferences getter throws
            // ClassCastException. For example, this happens when an Integer is stored and then
            // read with a Long default.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any default that is not one of the four boxed types must be a String or null, or the
        // cast fails.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /** 以Base64保存一个可序列化的对象 */
    public static void saveObject(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The object must be Serializable; otherwise the write throws, the error is logged and
            // nothing is stored.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream, so toByteArray sees every byte.
            out.close();
            sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            LogUtils.loge("SPUtils", "saveObject " + key + " failed: " + e.getMessage());
        }
    }

    /** 读取saveObject保存的对象，没有或读不出时为null */
    public static Object readObject(Context context, String key) {
        String value = sp(context).getString(key, null);
        // This covers both a missing key and an empty stored value.
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        try {
            // The broad catch also covers bad Base64, a class that cannot be found and corrupt
            // data, all of which return null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.loge("SPUtils", "readObject " + key + " failed: " + e.getMessage());
            return null;
        }
    }

    public static void putStrListValue(Context context, String key, List<String> strList) {
        // Copying into an ArrayList means a serializable list is stored whatever list type was
        // passed. A null list throws here.
        saveObject(context, key, new ArrayList<>(strList));
    }

    @SuppressWarnings("unchecked")
    public static List<String> getStrListValue(Context context, String key) {
        Object list = readObject(context, key);
        // Anything that is not a List, including null, gives a new empty list. The elements are
        // not checked to be Strings.
        return list instanceof List ? (List<String>) list : new ArrayList<String>();
    }
}
