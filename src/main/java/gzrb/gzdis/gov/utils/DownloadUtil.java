/*
 * Downloads one URL synchronously on the calling thread into a directory, naming the file after
 * the URL. A listener hears the total length, percent progress, then success or failure. One
 * shared OkHttp client with fixed timeouts serves the downloads and a HEAD request that reports a
 * remote file's size as text.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;

import com.jaydenxiao.common.commonutils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载(在调用线程中同步进行)：保存到目录下，文件名取自网址
 */
public class DownloadUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    public interface OnDownloadListener {
        void onDownloadStart(long fileMax);

        void onDownloading(int progress);

        void onDownloadSuccess(File file);

        void onDownloadFailed(String msg);
    }

    public static void downFile(Context context, String saveDir, String url, OnDownloadListener listener) {
        File dir = new File(saveDir);
        // The result of mkdirs is ignored. A directory that cannot be created surfaces later as a
        // FileOutputStream error and so reaches onDownloadFailed.
        dir.mkdirs();
        File file = new File(dir, FileUtils.getNameFromUrl(url));
        try {
            // execute() blocks, so this must not be called on the main thread, where Android
            // rejects network access.
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body counts as failure and is reported with the status
            // code.
            if (!response.isSuccessful() || body == null) {
                response.close();
                listener.onDownloadFailed("HTTP " + response.code());
                return;
            }
            // contentLength is -1 when the server sends no length. onDownloadStart then gets -1,
            // and no progress is reported.
            long total = body.contentLength();
            listener.onDownloadStart(total);
            InputStream in = body.byteStream();
            OutputStream out;
            // If the file cannot be opened, the response is closed here because the finally below
            // is not yet reached. The rethrow lands in the outer catch.
            try {
                out = new FileOutputStream(file);
            } catch (Exception e) {
                response.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                long sum = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sum += len;
                    if (total > 0) {
                        // Example: 4096 of 8192 bytes gives 4096*100/8192 = 50. The product is
                        // computed in long so large files do not overflow.
                        listener.onDownloading((int) (sum * 100 / total));
                    }
                }
            } finally {
                out.close();
                response.close();
            }
            listener.onDownloadSuccess(file);
        } catch (Exception e) {
            // Removes any partial file. If a listener callback throws, including
            // onDownloadSuccess, the file is deleted too and onDownloadFailed follows.
            file.delete();
            listener.onDownloadFailed(String.valueOf(e.getMessage()));
        }
    }

    public static boolean deleteFile(String path) {
        return FileUtils.deleteFile(path);
    }

    /** 网址上文件的大小，如"1.5MB"；取不到时为null */
    public static String getFileSize(String url) {
        try {
            Response response = CLIENT.newCall(new Request.Builder().url(url).head().build()).execute();
            try {
                String length = response.header("Content-Length");
                // A missing header gives null, and a non-numeric one throws into the catch, which
                // also returns null. The finally block releases the connection on both paths.
                return length == null ? null : AppStatusUtils.formFileSize(Long.parseLong(length));
            } finally {
                response.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
