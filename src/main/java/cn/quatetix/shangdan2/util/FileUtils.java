/*
 * Static file helpers: external storage state and root path, existence checks that accept null,
 * and recursive deletion.
 */
package cn.quatetix.shangdan2.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件与存储卡
 */
public class FileUtils {

    /**
     * 存储卡是否可用
     */
    public static boolean checkSDcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 存储卡根目录, 不可用时为空串
     */
    public static String getSDPath() {
        if (checkSDcard()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 删除文件或整个目录
     */
    public static void delFolder(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // is null on an I/O error, and every delete failure is ignored.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }
}
