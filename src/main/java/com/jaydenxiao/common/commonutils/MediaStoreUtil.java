/*
 * Copies a file from app storage into a shared public folder. On Android 10 (Q) and later, it
 * inserts a MediaStore entry under the given relative path and streams the bytes into it,
 * returning the content URI. On older versions, it copies to the public directory path and returns
 * that path. Any IOException or RuntimeException is logged and becomes null.
 */
package com.jaydenxiao.common.commonutils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * des:应用私有目录与公共媒体目录之间的文件
 */
public class MediaStoreUtil {

    /** 应用外部私有目录，以"/"结尾 */
    public static String getExternalFilesDir(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + File.separator;
    }

    /** 视频存到公共的Movies目录，返回新文件的路径(Android 10起为content网址)，失败为null */
    public static String saveVideoToExternalStorage(Context context, File file) {
        // Passing DIRECTORY_MOVIES makes the Q-and-later branch use the video collection.
        return copyStoragePrivateDirectory2PublicDirectory(context, file, Environment.DIRECTORY_MOVIES);
    }

    /** 私有目录的文件复制到公共目录(如Download)，返回新文件的路径(Android 10起为content网址)，失败为null */
    public static String copyStoragePrivateDirectory2PublicDirectory(Context context, File file, String directoryType) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                // RELATIVE_PATH puts the new entry inside the named public folder, for example
                // Movies.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, directoryType);
                // Only DIRECTORY_MOVIES maps to the video collection; every other type, including
                // Download, goes to Downloads.
                Uri collection = Environment.DIRECTORY_MOVIES.equals(directoryType)
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(collection, values);
                // insert returns null when the provider refuses the entry, and that is reported as
                // a failure.
                if (uri == null) {
                    return null;
                }
                OutputStream out = resolver.openOutputStream(uri);
                if (out == null) {
                    return null;
                }
                FileInputStream in;
                try {
                    in = new FileInputStream(file);
                } catch (IOException | RuntimeException e) {
                    out.close();
                    // If the source cannot be opened, the stream is closed and the empty entry
                    // just inserted is removed. The error is then rethrown to the outer catch,
                    // which logs it and returns null.
                    resolver.delete(uri, null, null);
                    throw e;
                }
                FileUtils.copyStream(in, out);
                return uri.toString();
            }
            // Before Q, the copy keeps the source file name inside the public directory.
            File target = new File(Environment.getExternalStoragePublicDirectory(directoryType), file.getName());
            // The target path is returned only when copyFile reports success; otherwise the result
            // is null.
            return FileUtils.copyFile(file.getAbsolutePath(), target.getAbsolutePath()) ? target.getAbsolutePath() : null;
        } catch (IOException | RuntimeException e) {
            LogUtils.loge("MediaStoreUtil", "copy to " + directoryType + " failed: " + e.getMessage());
            return null;
        }
    }
}
