/*
 * Reads an image file's EXIF rotation and writes bitmaps to JPEG files. Neither method declares
 * IOException: a read failure gives 0, and a write failure is printed.
 */
package cn.quatetix.shangdan2.util.bitmap;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件读写
 */
public class BitmapOperateUtil {

    /**
     * 读取照片 EXIF 里的旋转角度 (0/90/180/270), 读不到时为 0
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Flipped or transposed orientations fall to the default and count as 0, so only pure
            // rotations are reported.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 把图片以 JPEG 写到 path (覆盖原文件, 目录不存在时创建)
     */
    public static void bitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // If the directory still cannot be made, the FileOutputStream below throws, and the
            // error is only printed.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG has no alpha channel, so transparent areas are not kept; quality 100 still
            // compresses lossily.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
