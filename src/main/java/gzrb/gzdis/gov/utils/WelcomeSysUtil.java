/*
 * Manages the on-disk cache for welcome-screen ads through one shared instance. It resolves a
 * storage root once, downloads an ad file into a temp folder and moves it into an image or video
 * cache folder, with type "2" meaning video and each download of one kind deleting the other
 * kind's folder. Cached files are found by walking a folder, and an ad bean's path is pointed at a
 * local file with a matching name. A list set from outside replaces the disk scan, and clearing
 * removes stored preferences and the whole folder tree.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.FileUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import gzrb.gzdis.gov.bean.AdvertiseBean;
import gzrb.gzdis.gov.ui.activity.WelcomeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <欢迎页系统>
 */

public class WelcomeSysUtil {

    public static  String WELCOM_FOLDER = "gzdisGovVideo";

    /**
     * These paths are built from WELCOM_FOLDER when the class is initialised, so reassigning
     * WELCOM_FOLDER later does not change them.
     */
    public static  String WELCOM_FOLDER_CACHE_FILES = WELCOM_FOLDER + File.separator + "cacheFiles";

    public static  String WELCOM_FOLDER_CACHE_FILES_TEMP = WELCOM_FOLDER + File.separator + "cacheTemp";

    public static  String WELCOM_FOLDER_CACHE_FILES_VIDIO = WELCOM_FOLDER + File.separator + "audio-cache";
    public static final String FILE_EXTENSION_SEPARATOR = ".";

    private static class WelcomeSysBuilder {
        /**
         * Held in a nested class so the instance is created on the first getInstance call, and
         * class initialisation makes that happen once.
         */
        private static WelcomeSysUtil instance = new WelcomeSysUtil();
    }

    private WelcomeSysUtil() {
    }

    public static WelcomeSysUtil getInstance() {
        return WelcomeSysBuilder.instance;
    }

    /**
     * Root path shared by every method that builds a cache path; it stays null until a root is
     * found.
     */
    private String environmentFileRoot;
    /**
     * While this list is non-empty the getters return it instead of scanning the disk.
     */
    private List<File> filePaths = new ArrayList<>();

    public interface WelcomeAdvFileDownloadListener {

        void completed(String path);

        void error(BaseDownloadTask task, Throwable e);
    }

    public String initFileRoot(Context context) {
        // Once a root is found it is returned on later calls, even with a different context.
        if (TextUtils.isEmpty(environmentFileRoot)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//29
                    environmentFileRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else { //29，安卓10
                    //到应用的私有文件，根目录是Android/data/应用包名，
                    // 这样开发者可以放心在这里访问或新建文件。这种模式下不需要申请SD卡读写权限就可以随意访问该目录
                    File externalFilesDir = context.getExternalFilesDir(null);
                    // On Android 10 and later a null app external directory leaves the root unset,
                    // so the next call tries again.
                    if (externalFilesDir != null) {
                        environmentFileRoot = externalFilesDir.getAbsolutePath();
                    }
                }
            } else {
                //缓存路径
                environmentFileRoot = context.getFilesDir().getAbsolutePath();
                // Without mounted storage the internal files directory is the fallback, replaced
                // by the app external directory when that one is available.
                if (context != null && context.getExternalFilesDir("") != null) {
                    try {
                        environmentFileRoot = "" + context.getExternalFilesDir("");
                    } catch (Exception e) {
                        LogUtils.loge("getExternalFilesDir", " initFileRoot getExternalFilesDir has Exception : " + e.getLocalizedMessage());
                    }
                }
            }
        }
        return environmentFileRoot;
    }

    /**
     * 保存文件到SDcard，type为"2"时按视频文件保存
     *
     * @param type
     * @param url
     */
    public void saveFile2SdCard(final Context context, String type, final String url,
                                final WelcomeAdvFileDownloadListener callBacFileDownloadListener) {
        // An empty URL starts no download and never calls the listener.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File sdcardDir = new File(initFileRoot(context));
        final String tempDir = sdcardDir + File.separator + WELCOM_FOLDER_CACHE_FILES_TEMP;
        FileUtils.makeFolders(tempDir);
        // Only one kind of cached ad is kept: saving a video clears the image cache folder, saving
        // anything else clears the video folder.
        if("2".equals(type)){
            getInstance().deleteDir(new File(sdcardDir+File.separator+WELCOM_FOLDER_CACHE_FILES));
        }else {
            getInstance().deleteDir(new File(sdcardDir+File.separator+WELCOM_FOLDER_CACHE_FILES_VIDIO));
        }
        // The local name keeps the URL's base name; videos always get the mp4 extension, other
        // types keep the URL's extension.
        final String fileName = FileUtils.getFileNameWithoutExtension(url) + FILE_EXTENSION_SEPARATOR +
                ("2".equals(type) ? "mp4" : FileUtils.getFileExtension(url));
        String tempFilePath = tempDir + File.separator + fileName;
        FileDownloader.getImpl().create(url)
                .setPath(tempFilePath)
                .setCallbackProgressTimes(0) //回调频率
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils.loge("startDownLoadFileSingle", "startDownLoadFileSingle==下载完成========耗时" + task.getPath());
                        // The cache folder is chosen by type the same way as the cleanup above, so
                        // files land where the getters scan for that type.
                        String cacheDir = sdcardDir + File.separator + ("2".equals(type) ?
                                WELCOM_FOLDER_CACHE_FILES_VIDIO : WELCOM_FOLDER_CACHE_FILES);
                        FileUtils.makeFolders(cacheDir);
                        String cacheFilePath = cacheDir + File.separator + fileName;

                        try {
                            // If the downloaded temp file is not found, neither completed nor
                            // error is reported.
                            if (FileUtils.isFileExist(task.getPath())) {
                                // The temp file is deleted only after a successful copy. A failed
                                // copy is reported through error.
                                if (FileUtils.copyFile(task.getPath(), cacheFilePath)){
                                    FileUtils.deleteFile(task.getPath());
                                } else {
                                    throw new Exception("copy to cache folder failed");
                                }
                                // The listener receives the path in the cache folder, not the temp
                                // path.
                                if (callBacFileDownloadListener != null) {
                                    callBacFileDownloadListener.completed(cacheFilePath);
                                }
                            }
                        } catch (Exception e) {
                            if (callBacFileDownloadListener != null) {
                                callBacFileDownloadListener.error(task,e);
                            }
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.loge("startDownLoadFileSingle", "startDownLoadFileSingle error========" + e.getLocalizedMessage());
                        if (callBacFileDownloadListener != null) {
                            callBacFileDownloadListener.error(task,e);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    /**
     * @param adsListBean
     * @param fileList
     * @return AdvertiseBean.AdsListBean even if no any local file matched.
     */
    public AdvertiseBean.AdsListBean comparedEqandCopyLoacalFile2AdsBeanPath(AdvertiseBean.AdsListBean adsListBean,
                                                                             List<File> fileList) {
        // The bean comes back unchanged when it is null, has no path, or there are no files to
        // match.
        if (adsListBean == null || TextUtils.isEmpty(adsListBean.getApd_filepath()) || CollectionUtils.isNullOrEmpty(fileList)) {
            return adsListBean;
        }
        // A path that already starts with /storage/ and exists locally is kept as it is.
        if (isLocaFileUrl(adsListBean.getApd_filepath()) && FileUtils.isFileExist(adsListBean.getApd_filepath())) {
            return adsListBean;
        }
        int size = fileList.size();
        for (int i = 0; i < size; i++) {
            File file = fileList.get(i);
            if (file != null && !FileUtils.isFolder(file.getAbsolutePath()) &&
                    FileUtils.isFileExist(file.getAbsolutePath())) {
                // Only the last path segment is compared: an ad path ending in /ads/a.jpg matches
                // a cached file named a.jpg, and when several files share that name the last one
                // in the list wins.
                if (getFileName(adsListBean.getApd_filepath()).equals(getFileName(file.getName()))) {
                    // The bean passed in is changed in place and then returned.
                    adsListBean.setApd_filepath(file.getAbsolutePath());
                }
            }
        }
        return adsListBean;
    }

    /**
     * @param
     * @return null ,list
     * @文件工具
     */
    public List<File> getFilesFromSdCard(String fileRootPath) {
        if (TextUtils.isEmpty(fileRootPath)) return null;
        List<File> sdFileList = null;
        // A missing folder gives null rather than an empty list.
        if (FileUtils.isFolderExist(fileRootPath)) {
            sdFileList = getAllFileNameInFold(fileRootPath);
        }
        return sdFileList;
    }

    /**
     * 获取某文件目录下所有文件名(包括子目录)
     *
     * @param folderPath 文件目录
     * @return file list
     */
    public static List<File> getAllFileNameInFold(String folderPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return null;
        }
        List<File> fileList = new ArrayList<File>();
        // Used as a stack: folders are taken from the end, so the walk goes depth first.
        LinkedList<String> folderNameQueue = new LinkedList<String>(); // 待遍历的目录，按后进先出取出
        folderNameQueue.add(folderPath);
        while (folderNameQueue.size() > 0) {
            File currentFolder = new File(folderNameQueue.peekLast());
            folderNameQueue.removeLast();
            File[] folderFiles = currentFolder.listFiles();
            List<File> filterFileList = new ArrayList<>();
            // Folders that are empty or cannot be listed add nothing and the walk moves on.
            if (folderFiles == null || folderFiles.length <= 0) continue;
            for (int i = 0; i < folderFiles.length; i++) {
                File currentFile = folderFiles[i];
                if (currentFile.isDirectory())  // Whether it is a directory
                    folderNameQueue.add(currentFile.getPath());
                else
                    filterFileList.add(currentFile);

            }
            for (File item : filterFileList) {
                fileList.add(item);
            }
        }
        // Only entries that are not directories are returned; each folder's files are appended
        // once it has been listed, before those of the subfolders found in it.
        return fileList;
    }


    public static String getFileExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        int extenPosi = filePath.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        int filePosi = filePath.lastIndexOf(File.separator);
        // Text after the last dot: "/x/y.mp4" gives "mp4", while "/a.b/c" gives "" because its
        // only dot comes before the last separator.
        if (extenPosi == -1) {
            return "";
        }
        return (filePosi >= extenPosi) ? "" : filePath.substring(extenPosi + 1);
    }

    public static String getFileNameWithoutExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        int extenPosi = filePath.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        int filePosi = filePath.lastIndexOf(File.separator);
        // Examples: "y.mp4" gives "y", "/x/y.mp4" gives "y", and "/a.b/c" gives "c" since its dot
        // lies in a folder name.
        if (filePosi == -1) {
            return (extenPosi == -1 ? filePath : filePath.substring(0, extenPosi));
        }
        if (extenPosi == -1) {
            return filePath.substring(filePosi + 1);
        }
        return (filePosi < extenPosi ?
                filePath.substring(filePosi + 1, extenPosi) : filePath.substring(filePosi + 1));

    }

    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        int filePosi = filePath.lastIndexOf(File.separator);
        return (filePosi == -1) ? filePath : filePath.substring(filePosi + 1);
    }

    /*删除整个文件夹*/
    public boolean deleteDir(File dir) {
        // Children are deleted depth first, and the first failure stops the walk with false,
        // leaving the remaining entries in place; a plain file is simply deleted.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    //是否本地地址开头
    public static boolean isLocaFileUrl(String url) {
        // Only the case-insensitive /storage/ prefix is checked, not whether the file exists.
        return (url != null) && url.toLowerCase().startsWith("/storage/");
    }

    //清理广告相关缓存数据
    public void clearWelcomAdsDatas(Context context) {
        // Clears the stored ad data and the whole folder under the file root.
        SPUtils.remove(context, WelcomeActivity.WELCOME_ADS_LIST_DATAS);
        SPUtils.remove(context, WelcomeActivity.WELCOME_ADS_TYPE);
        SPUtils.remove(context, "filepath");
        SPUtils.remove(context, "videoname");
        // Deleting WELCOM_FOLDER removes the cache, temp and video folders beneath it at once.
        getInstance().deleteDir(new File(initFileRoot(context) + File.separator + WELCOM_FOLDER));
    }
    public List<File> getSDCardStorageFilePaths(Context context){
        // When no list was set, the cache folder is scanned on each call and the result, which may
        // be null, is not kept.
        if(CollectionUtils.isNullOrEmpty(filePaths)){
            return getFilesFromSdCard(initFileRoot(context) + File.separator + WelcomeSysUtil.WELCOM_FOLDER_CACHE_FILES);
        }
        return filePaths;
    }
    public List<File> getSDCardStorageFilePaths(Context context,String types){
        if(CollectionUtils.isNullOrEmpty(filePaths)){
            // Type "2" scans the video cache folder and any other type the image folder, matching
            // where downloads write.
            return getFilesFromSdCard(initFileRoot(context) + File.separator +
                    ("2".equals(types)?WelcomeSysUtil.WELCOM_FOLDER_CACHE_FILES_VIDIO:WELCOM_FOLDER_CACHE_FILES));
        }
        return filePaths;
    }
    public void setFilePaths(List<File> filePaths) {
        // Setting null or an empty list makes both getters scan the disk again.
        this.filePaths = filePaths;
    }
}
