/*
 * Reports and clears Glide's image cache. The size is the recursive byte total of Glide's default
 * disk cache folder under the app cache directory, formatted in binary units. Clearing empties the
 * memory and disk caches, then deletes that folder.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.jaydenxiao.common.commonutils.FileUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide图片缓存的大小与清除
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    /** 磁盘缓存的大小，如"2.5MB" */
    public String getCacheSize(Context context) {
        return getFormatSize(folderSize(cacheDir(context)));
    }

    /** 清除内存与磁盘缓存；磁盘缓存在子线程清除 */
    public void clearImageAllCache(final Context context) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it. So the
        // main-thread path sends the disk part to a new thread, while calls from other threads
        // leave the memory cache alone.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
        // This deletion runs at once on the calling thread, not after the background
        // clearDiskCache has finished.
        FileUtils.deleteFile(cacheDir(context).getAbsolutePath());
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a missing or unreadable folder, which counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /** 字节数格式化为B、KB、MB、GB、TB，保留两位小数 */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides until the value is under 1024 or TB is reached. Example: 2621440 becomes 2560,
        // then 2.5, with unit MB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // HALF_UP rounds to two places and toPlainString avoids exponent form, so 2.5 prints as
        // "2.50MB".
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
