/*
 * Downloads one video in the background and records or clears the result when the service ends.
 * onHandleIntent reads the "url" and "name" extras and queues a DownloadManager request for
 * name.mp4 in a fixed directory. It then polls the download on the worker thread until progress
 * reaches 100 or the status is failed. onDestroy reads the fields that step left behind:
 * isdownload, url and name. On success it saves url and name with SPUtils. Otherwise it deletes
 * every file under the directory and removes both keys.
 */
package gzrb.gzdis.gov.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.jaydenxiao.common.commonutils.SPUtils;

import java.io.File;

public class DownloadVideoService extends IntentService {

    private long currentDownloadID;
    private boolean idDownloading = true;
    private String url;
    private boolean isdownload = false;
    private String name;

    /**
     * An absolute path built with File.separator; it is both the download destination and the
     * directory that delAllFile empties on failure.
     */
    private String resourcePath = File.separator + "storage" + File.separator + "emulated" + File.separator + "0" + File.separator + "Android" + File.separator + "data" + File.separator + "gzrb.gzdis.gov" + File.separator + "files" + File.separator + "Video" + File.separator + "audio-cache";

    public DownloadVideoService() {
        super("DownloadVideoService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            url = intent.getStringExtra("url");
            name = intent.getStringExtra("name");
            // A null "url" extra makes the StringBuffer constructor throw; the catch below logs
            // it, and isdownload stays false.
            StringBuffer sb = new StringBuffer(url);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(sb.toString()));
            // Wi-Fi only: on other networks the system holds the download, the status is not
            // failed, and the polling loop keeps running.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

            // String concatenation turns a null name into "null.mp4".
            String fileName = name + ".mp4";
            Uri destinationUri = Uri.fromFile(new File(resourcePath, fileName));
            request.setDestinationUri(destinationUri);

            //创建下载任务
            DownloadManager downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
            currentDownloadID = downloadManager.enqueue(request);

            // Blocks the worker thread until progress reaches 100 or the download fails, so
            // isdownload is final by the time onDestroy runs.
            getDownloadProgress(downloadManager, currentDownloadID);
        } catch (Exception e) {
            String TAG = "DownloadVideoService";
            Log.e(TAG, TAG + " onHandleIntent has exception :" + e.getLocalizedMessage());
        }

    }

    // 轮询下载进度，直到完成
    private void getDownloadProgress(DownloadManager downloadManager, long downloadId) {
        // idDownloading is private and not assigned anywhere else in this class, so the loop ends
        // only through the two break statements below.
        while (idDownloading) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            // When no row matches the ID yet, the cursor is closed and the query runs again at
            // once, with no delay.
            if (!cursor.moveToFirst()) {
                cursor.close();
                continue;
            }
            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                cursor.close();
                break;
            }
            int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // The long casts keep the multiply from overflowing: 30,000,000 bytes times 100 is
            // 3,000,000,000, above Integer.MAX_VALUE. Integer division rounds down, so 104,857,599
            // of 104,857,600 bytes gives 99, and 100 needs every byte.
            final int dl_progress = (int) ((long) bytes_downloaded * 100L / (long) bytes_total);
            // Only exactly 100 marks the download as finished.
            if (dl_progress == 100) {
                // Setting isdownload here is the one path to success; leaving the loop because of
                // a failure or an exception keeps it false.
                currentDownloadID = -1;
                isdownload = true;
                cursor.close();
                break;
            }
            cursor.close();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onHandleIntent returns. A failed or unfinished download wipes the whole
        // directory, not only this file. A finished one stores the source URL under "filepath" and
        // the name under "videoname".
        if (!isdownload) {
            delAllFile(resourcePath);
            SPUtils.remove(this, "filepath");
            SPUtils.remove(this, "videoname");
        } else {
            SPUtils.put(this, "filepath", url);
            SPUtils.put(this, "videoname", name);
        }
    }

    /**
     * 删除指定目录下的文件（含子目录中的文件）
     */
    public void delAllFile(String path) {
        File dir = new File(path);
        if (!dir.exists())
            return;
        if (!dir.isDirectory())
            return;
        String[] tempList = dir.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Adds a separator only when the path lacks a trailing one, so file paths never get a
            // doubled separator.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            // Only plain files are deleted; subdirectories are emptied by the recursive call but
            // stay in place.
            if (temp.isFile())
                temp.delete();
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);
            }
        }
    }

}
