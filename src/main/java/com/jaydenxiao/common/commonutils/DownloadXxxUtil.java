/*
 * Downloads a file from a URL into a subdirectory of the app's external private storage and
 * reports the outcome. The full onHandleDownload checks storage write permission, picks the target
 * directory and a toast label, then hands the URL to download. download runs an asynchronous
 * OkHttp call, streams the body into a temp_ file, renames it and reports through a
 * DownloadListener. onHandleDownload wraps that listener: progress and failure reach the caller's
 * listener on the OkHttp thread, while success, the optional media broadcast and the toasts are
 * posted to the main thread.
 */
package com.jaydenxiao.common.commonutils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.jaydenxiao.common.baseapp.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件的工具类
 */
public class DownloadXxxUtil {
    //下载文件的回调接口：下载过程中回调进度，结束时 onDownloadSuccess 和 onDownloadFailed 二选一
    public interface DownloadListener{
        /**
         * download passes the renamed file together with the path it was renamed to.
         */
        void onDownloadSuccess(File file, String filePath);
        /**
         * progress is a whole percentage from 0 to 100, sent only when the response length is
         * known.
         */
        void onDownloading(int progress);
        void onDownloadFailed(Exception e);
    }


    /**
     * 处理文件的下载的方法
     * @param url  文件的网络路径
     * @param directoryType   下载到应用外部私有目录下的类型子目录
     *            支持 Environment.DIRECTORY_PICTURES、Environment.DIRECTORY_DCIM、Environment.DIRECTORY_MOVIES、Environment.DIRECTORY_DOCUMENTS；
     *            为其他值或空时，下载到应用外部私有目录的根目录
     * @param childDirName    下载到的文件路径的子目录名，若为空，则创建一个默认的目录叫 "gzjjDownload"
     * @param toastShowFlag   是否显示下载成功或者失败的吐司
     * @param sendDownloadSuccessBroadcastFlag  下载完成成功之后，是否发送一条下载完成成功的系统广播
     */
    public static void onHandleDownload(Context context,String url, String directoryType, String childDirName,boolean toastShowFlag,boolean sendDownloadSuccessBroadcastFlag) {
        // Passes a null listener, so only toasts and the optional broadcast report the outcome.
        DownloadXxxUtil.onHandleDownload(null, context, url,directoryType,childDirName,toastShowFlag, sendDownloadSuccessBroadcastFlag);
    }

    /**
     * 处理文件的下载的方法
     * @param url  文件的网络路径
     * @param directoryType   下载到应用外部私有目录下的类型子目录
     *            支持 Environment.DIRECTORY_PICTURES、Environment.DIRECTORY_DCIM、Environment.DIRECTORY_MOVIES、Environment.DIRECTORY_DOCUMENTS；
     *            为其他值或空时，下载到应用外部私有目录的根目录
     * @param childDirName    下载到的文件路径的子目录名，若为空，则创建一个默认的目录叫 "gzjjDownload"
     * @param toastShowFlag   是否显示下载成功或者失败的吐司
     * @param sendDownloadSuccessBroadcastFlag  下载完成成功之后，是否发送一条下载完成成功的系统广播
     * @param downloadListener  下载成功或者下载失败之后的回调
     */
    public static void onHandleDownload(DownloadListener downloadListener,Context context,String url, String directoryType, String childDirName,boolean toastShowFlag,boolean sendDownloadSuccessBroadcastFlag) {
        // Without write permission the call asks for it and returns without downloading or calling
        // any callback, so the caller must call again after the grant. context must be an Activity
        // here; otherwise the cast throws a ClassCastException, which is outside the try below.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)  != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    AppConfig.STORAGE_PERMISSION_REQUEST_CODE);
            return;
        }
        // Handler on the main looper runs the toasts and the success path on the UI thread,
        // because download's callbacks arrive on an OkHttp worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Label put before the toast text; it stays empty for any other type, so the toast then
        // reads just 保存成功 or 保存失败.
        String tempToastShowStr = "";
        if (Environment.DIRECTORY_PICTURES.equals(directoryType)){ //图片
            tempToastShowStr = "图片";
        }else  if (Environment.DIRECTORY_MOVIES.equals(directoryType)){ //视频
            tempToastShowStr = "视频";
        }else  if (Environment.DIRECTORY_DOCUMENTS.equals(directoryType)){ //文件
            tempToastShowStr = "文件";
        }else  if (Environment.DIRECTORY_DCIM.equals(directoryType)){ //图片
            tempToastShowStr = "图片";
        }

        try {
            // With null, getExternalFilesDir returns the root of the app's external files
            // directory, so any value other than the four listed types falls back to it.
            String tempDirType = null;
            //如果文件下载目录类型为图片或者视频或者文件类型，则文件下载到此类型的文件保存目录
            if ((StringUtils.isNotBlank(directoryType) && (Environment.DIRECTORY_PICTURES.equals(directoryType)||Environment.DIRECTORY_MOVIES.equals(directoryType)|| Environment.DIRECTORY_DOCUMENTS.equals(directoryType)|| Environment.DIRECTORY_DCIM.equals(directoryType)))){
                tempDirType = directoryType;
            }
            // getExternalFilesDir can return null when external storage is unavailable; the
            // resulting NullPointerException lands in the catch below and is reported as a
            // failure.
            String rootPath = context.getExternalFilesDir(tempDirType).getAbsolutePath();
            // Example: DIRECTORY_PICTURES with a blank childDirName gives the Pictures external
            // files directory plus gzjjDownload.
            File fileDirs = new File(rootPath,StringUtils.isNotBlank(childDirName)?childDirName:"gzjjDownload");
            if (!fileDirs.exists()) {
                fileDirs.mkdirs();
            }
            // Effectively-final copy so the anonymous listener can capture the label.
            final String finalToastShowStr = tempToastShowStr;
            DownloadXxxUtil.download(
                    url, fileDirs.getPath(),
                    new DownloadListener() {
                        @Override
                        public void onDownloadSuccess(final File file,final String filePath) {
                            // Posted so the caller's success callback, the broadcast and the toast
                            // all run on the main thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (downloadListener!=null){
                                        downloadListener.onDownloadSuccess(file,filePath);
                                    }
                                    if (sendDownloadSuccessBroadcastFlag){
                                        sendDownloadSuccessBroadcast(context,file,filePath);
                                    }
                                    if (toastShowFlag){
                                        Toast.makeText(context,finalToastShowStr +"保存成功",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                        @Override
                        public void onDownloading(int progress) {
                            // Forwarded directly, so the caller receives progress on the worker
                            // thread and must switch threads itself before touching views.
                            if (downloadListener!=null){
                                downloadListener.onDownloading(progress);
                            }
                        }
                        @Override
                        public void onDownloadFailed(Exception e) {
                            // The caller's failure callback also runs on the worker thread; only
                            // the toast is posted.
                            if (downloadListener!=null){
                                downloadListener.onDownloadFailed(e);
                            }
                            if (toastShowFlag) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, finalToastShowStr + "保存失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached for synchronous errors, such as a null external directory or an invalid URL
            // rejected when download builds its request; this callback runs on the calling thread.
            if (downloadListener!=null){
                downloadListener.onDownloadFailed(e);
            }
            if (toastShowFlag) {
                final String finalToastShowStr1 = tempToastShowStr;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,finalToastShowStr1 +"保存失败，请重试！",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * 文件下载成功后，插入系统图库并发送一条媒体扫描广播
     * @param file 已经下载的文件
     * @param fileSavePathPlusName 已经下载的文件保存的详细路径和文件名字
     */
    public static void sendDownloadSuccessBroadcast(Context context,File file,String fileSavePathPlusName){
        // Inserts the file into the images MediaStore, then asks the media scanner to index it;
        // any exception is only logged, so the caller is not told.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), fileSavePathPlusName, file.getName(), null);
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }catch (Exception e){
            Log.e("sendDownloadBroadcast", "sendDownloadSuccessBroadcast（） has Exception " + e.getLocalizedMessage());
        }
    }

    /**
     * 文件下载
     * @param url 文件的网络路径
     * @param saveDir 文件保存的目录
     * @param downloadListener 下载进度、成功或失败的回调
     */
    public static void download(final String url, final String saveDir, final DownloadListener downloadListener) {
        // A new OkHttpClient is built for each call; an invalid URL throws here synchronously, not
        // through onDownloadFailed.
        final Request request = new Request.Builder().url(url).build();
        final Call call = new OkHttpClient().newCall(request);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and cancellation arrive here, on the OkHttp thread.
                downloadListener.onDownloadFailed(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的路径
                String tempDownloadFileFullPath = saveDir + File.separator +"temp_"+ FileUtils.getNameFromUrl(url);//下载时先写入临时文件，下载结束后再重命名
                String rightDownloadFileFullPath = saveDir + File.separator +FileUtils.getNameFromUrl(url);//文件的保存路径+正常名字
                InputStream is = null;
                try {
                    // Clears a temp file left by an earlier failed run for the same file name; a
                    // failed run also leaves its partial temp file, while the final name is
                    // untouched.
                    FileUtils.deleteFile(tempDownloadFileFullPath); //删除临时
                    is = response.body().byteStream();
                    // The body stream is taken before the status check so the finally block closes
                    // it even for an error response; a non-2xx code becomes an IOException
                    // reported via onDownloadFailed.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected HTTP code " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = response.body().contentLength();
                    File file = new File(tempDownloadFileFullPath);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: a total of 10000 bytes after the first 2048-byte read gives
                            // 2048 / 10000 * 100 = 20.48, truncated to 20; the same value can
                            // repeat across reads.
                            int progress = (int) (sum * 1.0f / total * 100);
                            downloadListener.onDownloading(progress); //下载进度的回调
                        }
                    }
                    fos.flush();
                    // The temp file takes the URL's file name only after the whole body is
                    // flushed, so a partial download never holds the final name.
                    File rightFile = FileUtils.fileRename(tempDownloadFileFullPath,rightDownloadFileFullPath);
                    downloadListener.onDownloadSuccess(rightFile,rightDownloadFileFullPath); //下载结束后，重命名为正式文件，成功回调方法
                } catch (Exception e) {
                    // Catches the HTTP code error, I/O errors and errors from the rename or the
                    // listener, so a throwing onDownloadSuccess also triggers onDownloadFailed.
                    downloadListener.onDownloadFailed(e); //下载出现异常错误回调方法
                } finally {
                    // Each stream is closed in its own try so that a failure closing one still
                    // closes the other.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
