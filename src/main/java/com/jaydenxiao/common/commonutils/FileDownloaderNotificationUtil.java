/*
 * Downloads one or more URLs as parallel FileDownloader queues into a videoData folder under the
 * library's default save root, optionally showing a progress notification per task, and reports
 * progress, failure and success through one static DownloadListener. A shared instance is created
 * lazily by the getInstance methods; the constructor that takes a Context sets up FileDownloader
 * and, when notifications are on, builds the notification listener and its channel.
 * startFileDownloadQueueTask picks either a plain listener or the notification listener; in the
 * notification path NotificationItem.show posts each status to a main-looper Handler, which turns
 * progress and error into listener calls. Each finished task whose file exists is copied through
 * MediaStoreUtil and reported as a success. The pause and delete methods stop tasks and clear the
 * save folder.
 */
package com.jaydenxiao.common.commonutils;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jaydenxiao.common.R;
import com.jaydenxiao.common.baserx.RxBus;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;


/**
 * Notification for your component to update download progress.
 */

public class FileDownloaderNotificationUtil {
    /**
     * Returns the shared instance, creating it with the no-context constructor only if none exists
     * yet; such an instance has no notification listener, never calls FileDownloader.setup and
     * skips the permission check, so its downloads take the plain-listener path.
     */
    public static FileDownloaderNotificationUtil getInstance() {
        if (instance == null) {
            instance = new FileDownloaderNotificationUtil();
        }
        return instance;
    }

    /**
     * Whichever getInstance variant runs first fixes the configuration; later calls return that
     * instance and ignore their arguments, so calling this after getInstance() still yields an
     * instance without context or notifications.
     */
    public static FileDownloaderNotificationUtil getInstance(Context context, Class<?> openTargetClass) {
        if (instance == null) {
            instance = new FileDownloaderNotificationUtil(context, openTargetClass, true);
        }

        return instance;
    }

    /**
     * Public and assigned without synchronization, so the lazy creation in the getters is only
     * race-free when they are called from one thread.
     */
    public static FileDownloaderNotificationUtil instance;

    public static FileDownloaderNotificationUtil getInstance(Context context, Class<?> openTargetClass, boolean showNotification) {
        if (instance == null) {
            instance = new FileDownloaderNotificationUtil(context, openTargetClass, showNotification);
        }

        return instance;
    }

    /**
     * Turns notifications off, so downloads report only through the plain listener; unlike the
     * no-arg variant it still sets up FileDownloader and keeps the context for the permission
     * check and the MediaStore copy.
     */
    public static FileDownloaderNotificationUtil getInstanceWithoutNotification(Context context) {
        if (instance == null) {
            instance = new FileDownloaderNotificationUtil(context, null, false);
        }

        return instance;
    }

    /**
     * Keeps the NotificationItem for each task id; NotificationListener hands this same helper to
     * its base class, so both work on one set of items.
     */
    private final FileDownloadNotificationHelper<NotificationItem> notificationHelper;

    private Context context = null;
    /**
     * Folder every task writes into, fixed at construction as the default save root plus
     * videoData; sortDeleteFileDownloader empties it.
     */
    public final String savePath;
    private static final String CHANNEL_ID = "gzjjjc_app_download_channel";
    private static final String CHANNEL_NAME = "gzjjjc_appFiledownloader";
    private NotificationListener listener;
    /**
     * Read by each start, pause and delete call, but switching it on later changes nothing when
     * the constructor ran with it off, because listener then stays null.
     */
    private boolean showNotification = true;

    /**
     * Leaves context null and listener unset, and is the only constructor that does not call
     * FileDownloader.setup.
     */
    public FileDownloaderNotificationUtil() {
        savePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "videoData";
        this.notificationHelper = new FileDownloadNotificationHelper<>();
    }

    public FileDownloaderNotificationUtil(Context context, Class<?> openTargetClass) {
        this(context, openTargetClass, true);
    }

    public FileDownloaderNotificationUtil(Context context, Class<?> openTargetClass, boolean showNotification) {
        this.notificationHelper = new FileDownloadNotificationHelper<>();
        this.context = context;
        this.showNotification = showNotification;
        // FileDownloader must be set up before the download methods use FileDownloader.getImpl().
        FileDownloader.setup(context);
        savePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "videoData";
        if (showNotification) {
            // The listener reads notificationHelper from this object in its own constructor, which
            // is why the helper is assigned first above.
            this.listener = new NotificationListener(context, new WeakReference<>(this), CHANNEL_ID, openTargetClass);
            // On Android O and later the channel has to exist before NotificationItem posts with
            // CHANNEL_ID; on older versions Utils skips creation.
            Utils.createNotificationChannel(CHANNEL_ID, CHANNEL_NAME, context);
        }
    }

    /**
     * Switching this off makes later starts use the plain listener and makes pausing fall back to
     * pauseAll.
     */
    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isShowNotification() {
        return showNotification;
    }


    /**
     * Wraps one URL as a single-task queue, so its tag is 1.
     */
    public void startFileDownloadQueueTask(String url) {
        List<String> urlList = new ArrayList<>();
        urlList.add(url);
        startFileDownloadQueueTask(urlList);
    }

    /**
     * Starts all URLs in parallel as one queue; each task gets a 1-based tag in list order and a
     * target file inside savePath named by mkdirFileName.
     */
    @SuppressWarnings("unchecked")
    public void startFileDownloadQueueTask(List<String> urlList) {
        // The context must be an Activity, because the denial message goes through runOnUiThread.
        // On denial the listener gets a failure and nothing is queued. An instance made without a
        // context skips the check.
        if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ((Activity) (context)).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "未开通储存权限，不能正常使用该功能", Toast.LENGTH_SHORT).show();
                    SPUtils.put(context, "STORE_PERMISSIONS_ALERT_FLAG", false);
                    RxBus.getInstance().post("RX_NEED_OPEN_PERMISSION_ACTIVITY_DIALOG", "0");
                }
            });
            if (mDownloadListener != null) {
                mDownloadListener.onDownloadFailed(new Exception("Permission Denied"));
            }
            return;
        }
        // The plain listener is used when there is no context, notifications are off, or no
        // NotificationListener was built; otherwise the notification branch below runs.
        if (context == null || !showNotification || listener == null) {
            FileDownloadQueueSet downloadQueueSet = new FileDownloadQueueSet(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (mDownloadListener != null) {
                        // The percent is computed in double and truncated: 512 of 2048 bytes gives
                        // 25, and 2047 of 2048 gives 99.
                        mDownloadListener.onDownloadingProgress((int) ((100.0 * soFarBytes) / totalBytes), task.getUrl());
                    }
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // Each task error passes its throwable straight through; completion is
                    // reported by the finish listener below, not by completed here.
                    if (mDownloadListener != null) {
                        mDownloadListener.onDownloadFailed(e);
                    }
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                }
            });

            List<BaseDownloadTask> tasks = new ArrayList<>();

            for (int i = 0, size = urlList.size(); i < size; i++) {
                // Passing false to setPath makes the path the target file itself rather than a
                // folder.
                final BaseDownloadTask task = FileDownloader.getImpl().create(urlList.get(i))
                        .setTag(i + 1)
                        .setPath(savePath + File.separator + mkdirFileName(urlList.get(i)), false);
                tasks.add(task);
            }

            // downloadTogether only registers the tasks as a parallel set; nothing runs until
            // start() is called on the set after the finish listener is added.
            downloadQueueSet.downloadTogether(tasks);
            downloadQueueSet.addTaskFinishListener(new BaseDownloadTask.FinishListener() {
                final AtomicInteger counter = new AtomicInteger();

                @Override
                public void over(BaseDownloadTask task) {
                    // Runs once per task when it finishes, whatever the outcome; only tasks whose
                    // target file exists are reported as successes.
                    if (mDownloadListener != null && FileUtils.isFileExist(task.getTargetFilePath())) {
                        File file = new File(task.getTargetFilePath());
                        // Copies the file through MediaStoreUtil; a null result falls back to
                        // reporting the downloaded file's own path.
                        String filePath = MediaStoreUtil.saveVideoToExternalStorage(context, file);

                        mDownloadListener.onDownloadSuccess(filePath == null ? task.getTargetFilePath() : filePath);
                    }
                }
            }).start();

        } else {
            // Here the per-task callbacks go to NotificationListener, so the host hears progress
            // and errors only through NotificationItem.show and the handler.
            FileDownloadQueueSet set = new FileDownloadQueueSet(listener);
            List<BaseDownloadTask> tasks = new ArrayList<>();

            for (int i = 0, size = urlList.size(); i < size; i++) {
                final BaseDownloadTask task = FileDownloader.getImpl().create(urlList.get(i))
                        .setTag(i + 1)
                        .setPath(savePath + File.separator + mkdirFileName(urlList.get(i)), false);
                tasks.add(task);
            }
            set.downloadTogether(tasks);
            set.addTaskFinishListener(new BaseDownloadTask.FinishListener() {
                final AtomicInteger counter = new AtomicInteger();

                @Override
                public void over(BaseDownloadTask task) {
                    counter.addAndGet(1);
                    if (mDownloadListener != null && FileUtils.isFileExist(task.getTargetFilePath())) {
                        File file = new File(task.getTargetFilePath());
                        String filePath = MediaStoreUtil.saveVideoToExternalStorage(context, file);

                        mDownloadListener.onDownloadSuccess(filePath == null ? task.getTargetFilePath() : filePath);
                    }
                }
            }).start();
        }
    }

    /**
     * Builds the file name from the URL and prefixes it when RegexCheckUtil reports more than one
     * level: the name for level - 1 is reduced to ASCII letters and digits and joined with an
     * underscore, so a prefix of my-dir with a file name of clip.mp4 gives mydir_clip.mp4. At
     * level 1 or below the bare file name is used.
     */
    private String mkdirFileName(String productUrl) {
        String fileName = FileUtils.getFileName(productUrl);
        int level = RegexCheckUtil.checkFileLevel(productUrl);
        if (level > 1) {
            String urlPrefix = RegexCheckUtil.getTargetFileLevelName(productUrl, level - 1).replaceAll("[^a-zA-Z0-9]", "");
            return urlPrefix + "_" + fileName;
        }
        return fileName;
    }

    /**
     * With notifications on, pauses only tasks bound to this object's NotificationListener;
     * otherwise pauses every FileDownloader task, including ones started elsewhere.
     */
    public void sortPauseFileDownloader() {
        if (showNotification && listener != null) {
            FileDownloader.getImpl().pause(listener);
        } else {
            FileDownloader.getImpl().pauseAll();
        }
    }

    /**
     * Pauses as above, then clears savePath on a new thread so the caller does not block on the
     * file deletions.
     */
    public void sortDeleteFileDownloader() {
        if (showNotification && listener != null) {
            FileDownloader.getImpl().pause(listener);
        } else {
            FileDownloader.getImpl().pauseAll();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File data = new File(savePath);
                if (data.isFile()) {
                    data.delete();

                }
                // For a folder, deletes its direct entries and then the folder; a null listing
                // stops the run without deleting anything.
                if (data.exists()) {
                    File[] files = data.listFiles();
                    if (files == null) {
                        return;
                    }

                    for (File file : files) {
                        file.delete();
                    }
                    data.delete();
                }
            }
        }).start();
    }

    /**
     * Hands FileDownloader callbacks to the base notification listener, which creates, updates and
     * removes NotificationItems in the shared helper; every override except create and
     * interceptCancel only delegates to super.
     */
    private static class NotificationListener extends FileDownloadNotificationListener {
        private final Context mCcontext;
        /**
         * Holds just the item built by the latest create call; the items for all tasks live in the
         * helper.
         */
        NotificationItem mNotificationItem;
        private final String channelId;
        private final Class<?> openTargetClass;
        private final WeakReference<FileDownloaderNotificationUtil> wActivity;

        public NotificationListener(Context context, WeakReference<FileDownloaderNotificationUtil> wActivity, String channelId, Class<?> openTargetClass) {
            // Dereferences the weak reference at once, so this must be built while the util object
            // is reachable, as it is when called from the util's constructor.
            super(wActivity.get().notificationHelper);
            mCcontext = context;
            this.openTargetClass=openTargetClass;
            this.wActivity = wActivity;
            this.channelId = channelId;
        }


        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            double f1 = (double) task.getSmallFileSoFarBytes();
            double f2 = (double) task.getSmallFileTotalBytes();
            mNotificationItem = new NotificationItem(mCcontext, openTargetClass, task.getId(),
                    "下载文件-" + FileDownloadUtils.generateFileName(task.getUrl()),
                    (int) (100.0 * f1 / f2) + "%", channelId, task);
            return mNotificationItem;
        }

        @Override
        public void addNotificationItem(BaseDownloadTask task) {
            super.addNotificationItem(task);
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
        }

        @Override
        protected boolean disableNotification(BaseDownloadTask task) {
            return super.disableNotification(task);
        }

        @Override
        public void showProgress(BaseDownloadTask task, int sofarBytes, int totalBytes) {
            super.showProgress(task, sofarBytes, totalBytes);
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            super.blockComplete(task);
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            super.retry(task, ex, retryingTimes, soFarBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
        }

        @Override
        protected boolean interceptCancel(BaseDownloadTask task, BaseNotificationItem notificationItem) {
            return true;
        }
    }

    /**
     * Holds one task's notification builder; show rebuilds the notification for each status and
     * forwards that status to the handler.
     */
    public static class NotificationItem extends BaseNotificationItem {
        BaseDownloadTask mBaseDownloadTask;
        private final NotificationCompat.Builder builder;

        /**
         * Builds from FileDownloadHelper's application context rather than the passed one; on O
         * and later the channel id is required, while earlier versions use minimum priority and
         * default lights instead.
         */
        private NotificationItem(Context context, Class<?> openTargetClass, int id, String title, String desc, String channelId, BaseDownloadTask task) {
            super(id, title, desc);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), channelId);
            } else {
                builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext())
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setPriority(Notification.PRIORITY_MIN);
            }

            // setTimeoutAfter(500) asks the system to cancel the posted notification after 500 ms.
            builder.setContentTitle(getTitle())
                    .setContentText(desc)
                    .setAutoCancel(true)
                    .setTimeoutAfter(500)
                    .setSmallIcon(R.drawable.logo_base);
            mBaseDownloadTask = task;
        }

        @Override
        public void update(int sofar, int total) {
            super.update(sofar, total);
        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShow) {
            // The status suffix replaces the percent text set in the constructor.
            String desc = "";
            // The bar is indeterminate for pending, started, retry and warn, and for progress
            // while the total is 0 or below; completed, error and paused show a determinate bar at
            // the current counts.
            switch (status) {
                case FileDownloadStatus.pending:
                    desc += " pending";
                    builder.setProgress(getTotal(), getSofar(), true);
                    break;
                case FileDownloadStatus.progress:
                    desc += " progress";
                    builder.setProgress(getTotal(), getSofar(), getTotal() <= 0);
                    break;
                case FileDownloadStatus.completed:
                    desc += " 完成";
                    builder.setProgress(getTotal(), getSofar(), false);
                    break;
                case FileDownloadStatus.error:
                    desc += " 错误";
                    builder.setProgress(getTotal(), getSofar(), false);
                    break;
                case FileDownloadStatus.paused:
                    desc += " 暂停";
                    builder.setProgress(getTotal(), getSofar(), false);
                    break;
                case FileDownloadStatus.retry:
                    desc += " retry";
                    builder.setProgress(getTotal(), getSofar(), true);
                    break;
                case FileDownloadStatus.started:
                    desc += " 开始";
                    builder.setProgress(getTotal(), getSofar(), true);
                    break;
                case FileDownloadStatus.warn:
                    desc += " warn";
                    builder.setProgress(0, 0, true);
                    break;
            }
            //通知进度数字，标题

            if (FileDownloadStatus.progress == status) {
                // Progress carries the URL, which matches the tag the plain listener passes to
                // onDownloadingProgress. Every other status carries the task path. A message is
                // posted on every show call.
                handler.sendMessage(handler.obtainMessage(status, getTotal(), getSofar(), mBaseDownloadTask.getUrl()));
            } else {
                handler.sendMessage(handler.obtainMessage(status, getTotal(), getSofar(), mBaseDownloadTask.getPath()));
            }
            builder.setContentTitle(getTitle())
                    .setContentText(desc);

            // Posted under the task id, so each status replaces that task's previous notification
            // instead of adding a new one.
            final Notification notification = builder.build();

            getManager().notify(getId(), notification);
        }

    }

    /**
     * Static, so one listener serves every instance and both queue branches, and each
     * setDownloadListener call replaces it even for downloads already running.
     */
    private static DownloadListener mDownloadListener;

    /**
     * Returns this so the setter can be chained after a getInstance call.
     */
    public FileDownloaderNotificationUtil setDownloadListener(DownloadListener downloadListener) {
        mDownloadListener = downloadListener;
        return this;
    }

    // 自定义Handler对象
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        // 处理子线程给我们发送的消息。
        // 从主线程的消息队列中获取消息，并处理
        @Override
        public void handleMessage(Message msg) {
            // Unpacks what show packed: what is the status, arg1 the total bytes, arg2 the bytes
            // so far, and obj the URL or the path.
            int status = msg.what;
            int totalBytes = msg.arg1;
            int soFarBytes = msg.arg2;
            String result = (String) msg.obj;
            // Checked on the main thread at delivery time, so a listener cleared after posting
            // receives nothing.
            if (mDownloadListener == null) return;
            switch (status){
                case FileDownloadStatus.progress:
                    // Uses the same percent rule as the plain listener, with the task URL as the
                    // tag.
                    mDownloadListener.onDownloadingProgress((int) ((100.0 * soFarBytes) / totalBytes), result);
                    break;
                case FileDownloadStatus.completed:
                    // Success is reported by the task finish listener.
                    break;
                case FileDownloadStatus.error:
                    // The task's throwable is not carried in the message, so failures in this path
                    // come with only a fixed message.
                    mDownloadListener.onDownloadFailed(new Exception("下载失败"));
                    break;
            }
        }
    };

    /**
     * Callbacks used by both branches; a success gives the MediaStore path or the downloaded file
     * path, and the progress tag is the task URL.
     */
    public interface DownloadListener {

        void onDownloadSuccess(String path);

        void onDownloadingProgress(int progress, String tag);

        void onDownloadFailed(Throwable exception);
    }

    /**
     * Channel helpers that, before Android O, only look up the manager and do nothing else.
     */
    public static class Utils {

        public static void createNotificationChannel(String channelId, String channelName, Context context) {

            NotificationManager notificationManager = getNotificationManager(context);
            if (notificationManager == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // IMPORTANCE_LOW lets the notification show without making a sound.
                final NotificationChannel channel = new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_LOW);

                notificationManager.createNotificationChannel(channel);
            }
        }

        /**
         * Removes a channel created above; does nothing before O or when no manager is returned.
         */
        public static void deleteNotificationChannel(String channelId, Context context) {
            NotificationManager notificationManager = getNotificationManager(context);
            if (notificationManager == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.deleteNotificationChannel(channelId);
            }
        }

        /**
         * Casts the system service; both helpers above return early when this yields null.
         */
        public static NotificationManager getNotificationManager(Context context) {
            return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }
}
