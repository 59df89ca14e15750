/*
 * Stores values as files in an "ACache" folder under the app cache directory, one file per key,
 * named by the key's hash code. Text is written as raw UTF-8 bytes and objects through Java
 * serialization. Only getAsObject reads data back, so only Serializable puts can be read. Write
 * and read failures are logged and swallowed: put reports nothing and getAsObject returns null.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * des:文件缓存，一个键一个文件，存在应用缓存目录的ACache下
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // The result of mkdirs is ignored because the folder may already exist.
        cacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        // Each call builds a new instance over the same folder, and it holds no state besides that
        // path.
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The same key always maps to the same file, so a later put overwrites the earlier one
        // whatever its type.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /** 保存为文本，按对象读取时为null */
    public void put(String key, String value) {
        try {
            FileOutputStream out = new FileOutputStream(file(key));
            try {
                out.write(value.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LogUtils.loge("ACache", "put " + key + " failed: " + e.getMessage());
        }
    }

    public void put(String key, Serializable value) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)));
            try {
                out.writeObject(value);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LogUtils.loge("ACache", "put " + key + " failed: " + e.getMessage());
        }
    }

    /** 读取保存的对象，没有或读不出时为null */
    public Object getAsObject(String key) {
        File file = file(key);
        // A missing file returns null without logging; only read failures are logged.
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.loge("ACache", "getAsObject " + key + " failed: " + e.getMessage());
            return null;
        }
    }
}
