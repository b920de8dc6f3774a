/*
 * Static bitmap helpers. calculateInSampleSize prepares decode options from bounds read earlier.
 * rotateBitmap and imageZoom return a new bitmap, or the input unchanged when nothing needs doing.
 */
package cn.quatetix.shangdan2.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * 图片缩放、旋转和采样率计算
 */
public class BitmapHelper {

    /**
     * 按目标宽高算出 inSampleSize (2 的幂, 解码后不小于目标尺寸), 并关掉 inJustDecodeBounds,
     * 返回的 options 可直接用于真正的解码。options 须已用 inJustDecodeBounds 读出原图宽高。
     */
    public static BitmapFactory.Options calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Example: a 4000x3000 image with a 1000x750 target has halves 2000x1500. The loop
            // doubles to 2, then 4, and stops when 1500/4 falls below 750, so it decodes to
            // 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * 按角度顺时针旋转, 返回新图
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Multiples of 360, including 0 and -360, return the same object rather than a copy.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 图片 (按 JPEG 质量 100 算) 大于 maxSizeKb 时等比缩小, 使面积按比例减到大约 maxSizeKb; 不大于时原样返回。
     */
    public static Bitmap imageZoom(Bitmap bitmap, double maxSizeKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        double sizeKb = baos.size() / 1024.0;
        if (sizeKb <= maxSizeKb) {
            return bitmap;
        }
        // Size scales roughly with area, so each side shrinks by the square root. Example: 400 KB
        // against a 100 KB limit gives ratio 2, turning 1000x800 into 500x400; the result size is
        // an estimate.
        double ratio = Math.sqrt(sizeKb / maxSizeKb);
        int width = Math.max(1, (int) (bitmap.getWidth() / ratio));
        int height = Math.max(1, (int) (bitmap.getHeight() / ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
