/*
 * Path and file helpers: existence checks, folder creation, recursive delete, rename, copy, and
 * name and extension parsing. Two entry points pass downloads on to DownloadXxxUtil. Blank paths
 * count as absent for the checks and as already gone for deleteFile. I/O failures in copyFile are
 * logged and reported as false rather than thrown.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * des:文件与路径
 */
public class FileUtils {
    public static final String FILE_EXTENSION_SEPARATOR = ".";

    /** 应用的外部私有目录，没有时为内部目录 */
    public static String initFileRoot(Context context) {
        // Uses the external private directory only when external storage is mounted and that
        // directory is available; otherwise it uses the internal files directory.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static boolean isFileExist(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    public static boolean isFolderExist(String directoryPath) {
        if (StringUtils.isBlank(directoryPath)) {
            return false;
        }
        File dire = new File(directoryPath);
        return dire.exists() && dire.isDirectory();
    }

    public static boolean isFolder(String path) {
        return isFolderExist(path);
    }

    /** 建立该目录(含上级目录)，已存在也为true */
    public static boolean makeFolders(String directoryPath) {
        if (StringUtils.isBlank(directoryPath)) {
            return false;
        }
        File folder = new File(directoryPath);
        // True if the path already is a directory or mkdirs succeeds. An existing plain file at
        // the path gives false.
        return folder.exists() && folder.isDirectory() || folder.mkdirs();
    }

    /** 删除文件或目录(含其中所有文件)，不存在也为true */
    public static boolean deleteFile(String path) {
        if (StringUtils.isBlank(path)) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        // listFiles is null for a plain file, so only directories recurse. Children are removed
        // before the directory itself because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        return file.delete();
    }

    /** 重命名，成功时返回新文件，否则为null */
    public static File fileRename(String oldPath, String newPath) {
        File newFile = new File(newPath);
        return new File(oldPath).renameTo(newFile) ? newFile : null;
    }

    public static boolean copyFile(String sourceFilePath, String destFilePath) {
        try {
            File dest = new File(destFilePath);
            // Creates any missing parent folders of the destination first.
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            InputStream in = new FileInputStream(sourceFilePath);
            OutputStream out;
            try {
                out = new FileOutputStream(dest);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            // copyStream closes both streams.
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            LogUtils.loge("FileUtils", "copyFile failed: " + e.getMessage());
            return false;
        }
    }

    /** 把输入流全部写入输出流，之后关闭两者 */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Closing happens in finally, so it also runs when a read or write throws.
            in.close();
            out.close();
        }
    }

    /** 路径最后一个"/"之后的文件名 */
    public static String getFileName(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return filePath;
        }
        // e.g. "/a/b/c.jpg" gives "c.jpg". A path with no separator is returned unchanged.
        int filePosi = filePath.lastIndexOf(File.separator);
        return filePosi == -1 ? filePath : filePath.substring(filePosi + 1);
    }

    /** 网址中的文件名，不含"?"之后的参数 */
    public static String getNameFromUrl(String url) {
        String name = getFileName(url);
        // e.g. "a/b/img.png?w=1" becomes "img.png?w=1", then "img.png". A null name stays null.
        int query = name == null ? -1 : name.indexOf('?');
        return query == -1 ? name : name.substring(0, query);
    }

    public static String getFileNameWithoutExtension(String filePath) {
        String name = getFileName(filePath);
        if (StringUtils.isEmpty(name)) {
            return name;
        }
        // Splits at the last dot only, e.g. "a.tar.gz" gives "a.tar".
        int extenPosi = name.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        return extenPosi == -1 ? name : name.substring(0, extenPosi);
    }

    /** 扩展名，不含"."，没有时为空串 */
    public static String getFileExtension(String filePath) {
        String name = getFileName(filePath);
        if (StringUtils.isBlank(name)) {
            return "";
        }
        int extenPosi = name.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        // e.g. "photo.JPG" gives "JPG" with its case kept, and "README" gives "".
        return extenPosi == -1 ? "" : name.substring(extenPosi + 1);
    }

    /** 保存图片到相册目录，提示并通知媒体库 */
    public static void downloadImg(Context context, String url, String albumName) {
        // Targets the Pictures directory type, with both the toast and the success broadcast
        // turned on.
        DownloadXxxUtil.onHandleDownload(context, url, Environment.DIRECTORY_PICTURES, albumName, true, true);
    }

    /** 在后台下载到应用外部私有目录的类型子目录下 */
    public static void downloadByExecutor(Context context, String url, String directoryType, String childDirName,
                                          boolean toastShowFlag, boolean sendDownloadSuccessBroadcastFlag) {
        DownloadXxxUtil.onHandleDownload(context, url, directoryType, childDirName, toastShowFlag, sendDownloadSuccessBroadcastFlag);
    }
}
