/*
 * Two separate tools. A lazily created singleton starts a single FileDownloader task and passes
 * its progress, completion and error events to a caller's callback, dropping pending, paused and
 * warn events. A static helper turns a picked file's Uri into a local path: file Uris give their
 * path directly, and other Uris are copied into the app cache under the provider's display name.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.jaydenxiao.common.commonutils.FileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 用FileDownloader下载单个文件，以及把选中的文件(content网址)复制为本地文件
 */
public class FileDownloadUtils {
    private static FileDownloadUtils instance;

    public interface FileDownLoaderCallBack {
        void downLoadCompleted(BaseDownloadTask task);

        void downLoadError(BaseDownloadTask task, Throwable e);

        void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);
    }

    public static synchronized FileDownloadUtils getInstance() {
        if (instance == null) {
            instance = new FileDownloadUtils();
        }
        return instance;
    }

    /** 下载到savePath，进度、完成与出错回到callBack */
    public void startDownLoadFileSingle(String url, String savePath, final FileDownLoaderCallBack callBack) {
        // Each call creates and starts a new task. callBack must be non-null, since every
        // forwarded event calls it.
        FileDownloader.getImpl().create(url).setPath(savePath).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                callBack.downLoadProgress(task, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                callBack.downLoadCompleted(task);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                callBack.downLoadError(task, e);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();
    }

    /** 选中文件的本地路径：file网址直接取路径，content网址复制到应用缓存目录；失败时为null */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // This fallback name is used when the provider gives no usable display name; the current
        // time in milliseconds keeps it distinct.
        String name = "share_" + System.currentTimeMillis();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                // Only the last path segment of the display name is kept, so "a/b.pdf" becomes
                // "b.pdf" and the copy lands directly in the cache directory.
                String displayName = new File(cursor.getString(0)).getName();
                // An empty name, "." or ".." would point at the cache directory itself or its
                // parent, so these keep the fallback name.
                if (!displayName.isEmpty() && !".".equals(displayName) && !"..".equals(displayName)) {
                    name = displayName;
                }
            }
            cursor.close();
        }
        // An existing file with the same name is overwritten by the copy.
        File file = new File(context.getCacheDir(), name);
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Any failure while opening or copying, including a denied or missing provider, ends
            // in the catch and returns null.
            FileUtils.copyStream(in, new FileOutputStream(file));
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
