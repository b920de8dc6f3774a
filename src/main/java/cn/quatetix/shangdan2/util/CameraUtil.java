/*
 * Captures photos through the system camera into files on external storage, then shrinks, rotates
 * and stamps them with text before writing them back over the same file. The getSmallImage
 * variants share one pipeline: a bounds-only decode, a sampled decode toward 720 by 1280, rotation
 * by the stored orientation, BitmapHelper.imageZoom, then an optional watermark from
 * createWatermark and a write through BitmapOperateUtil.bitmapToFile. The network hour that the
 * single-line stamp may append comes from the sys_date preference, which saveWebsiteDatetime
 * fills, so that must have finished earlier for the hour to appear. scaleImage separately fits a
 * bitmap to the screen and crops it to a view's measured size on its first draw.
 */
package cn.quatetix.shangdan2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.util.bitmap.BitmapHelper;
import cn.quatetix.shangdan2.util.bitmap.BitmapOperateUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Has no fields; the only state its methods share is the shangdan.pre preferences and the image
 * files at the paths they are given.
 */
public class CameraUtil {

    /**
     * Whether two hour stamps in yyyyMMddHH form (dashes are dropped) lie more than an hour apart,
     * read as times, so a day or month change between them counts as the hour it is. A stamp that
     * cannot be read counts as apart.
     */
    public static boolean hoursApart(String local, String sys) {
        // A fresh formatter per call keeps SimpleDateFormat's mutable parse state from being
        // shared between calls.
        SimpleDateFormat hour = new SimpleDateFormat("yyyyMMddHH", Locale.US);
        try {
            // Example: day D hour 23 and day D+1 hour 00 parse 3600000 ms apart, which is not
            // greater than the limit, so the result is false; two hours apart gives 7200000 and
            // true.
            return Math.abs(hour.parse(local.replaceAll("-", "")).getTime()
                    - hour.parse(sys.replaceAll("-", "")).getTime()) > 3600000L;
        } catch (ParseException e) {
            // Treating an unreadable stamp as apart makes the caller append the stored value as it
            // is rather than drop it.
            return true;
        }
    }

    /**
     * Launches the camera app and asks it to write the photo to imageDir/imageName; the result
     * arrives in the activity's onActivityResult under requestCode. Without external storage
     * nothing happens, and any exception is swallowed, so the caller cannot tell whether the
     * camera opened.
     */
    public static void openSystemCamera(Activity activity, String imageDir, String imageName, int requestCode) {
        if (FileUtils.checkSDcard()) {
            try {
                File dir = new File(imageDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File captureFile = new File(dir, imageName);
                // A plain extra that camera apps may ignore; getSmallImage separately rotates by
                // the orientation stored in the file.
                intent.putExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
                // EXTRA_OUTPUT makes the camera save the full image to this file instead of
                // returning a thumbnail in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same launch, but the file name is the current epoch milliseconds plus .jpg, and its absolute
     * path is returned so the caller can process the file once the result comes back. Returns null
     * when there is no external storage or any step throws.
     */
    public static String openSystemCamera(Activity activity, String imageDir, int requestCode) {
        String captureFilePath = null;
        if (FileUtils.checkSDcard()) {
            try {
                // 用时间戳定义图片名
                String localTempImgFileName = System.currentTimeMillis() + ".jpg";
                File dir = new File(imageDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File captureFile = new File(dir, localTempImgFileName);
                captureFilePath = captureFile.getAbsolutePath();
                intent.putExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception ignored) {
                captureFilePath = null;
            }
        }
        return captureFilePath;
    }

    /**
     * Fragment variant with a fixed folder, ingot/image under the storage root from
     * FileUtils.getSDPath; the result goes to the fragment's onActivityResult. Returns the target
     * path, or null under the same conditions as the activity variant.
     */
    public static String openSystemCamera(Fragment fragment, int requestCode) {
        String captureFilePath = null;
        String sdPath = FileUtils.getSDPath();
        if (FileUtils.checkSDcard()) {
            try {
                // 用时间戳定义图片名
                String localTempImgFileName = System.currentTimeMillis() + ".jpg";
                File dir = new File(sdPath + "/ingot/image/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File captureFile = new File(dir, localTempImgFileName);
                captureFilePath = captureFile.getAbsolutePath();
                intent.putExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                fragment.startActivityForResult(intent, requestCode);
            } catch (Exception ignored) {
                captureFilePath = null;
            }
        }
        return captureFilePath;
    }

    /**
     * Shrinks the photo at path in place and stamps it with the local time, plus the network hour
     * when the two lie more than an hour apart. The sampling target is 720 by 1280, and the same
     * path is returned.
     */
    public static String getSmallImage(String path, Context context, int width, int height) {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        // Read before the file is rewritten at the end of the method.
        int degree = BitmapOperateUtil.readPictureDegree(path);

        // 由于从二进制直接生成Bitmap时比较耗时，因此使用inJustDecodeBounds属性，这样虽然bmp为空，但是可以获取outWidth, outHeight这些值。
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        // Relies on the bounds set by the bounds-only decode, so it must come after it; the
        // options it returns drive the real decode on the next line.
        opt = BitmapHelper.calculateInSampleSize(opt, 720, 1280);
        Bitmap bm = BitmapFactory.decodeFile(path, opt);
        if (degree != 0) {//旋转图片
            // The rotated bitmap replaces bm, so every later step and the saved file use the
            // upright image.
            bm = BitmapHelper.rotateBitmap(bm, degree);
        }

        bm = BitmapHelper.imageZoom(bm, 50);

        // 添加当前时间(系统时间)

        String time = TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss");
        // sys_date holds the network hour as yyyy-MM-ddHH, written by saveWebsiteDatetime; a null
        // or empty value leaves the stamp as local time only.
        String systime = PreferenceHelper.getString(context, "shangdan.pre",
                "sys_date");
        String time1 = TimeUtils.getCurrentTimeInString("yyyyMMddHH");
        if (!TextUtils.isEmpty(systime)) {
            // Both values are hour stamps in yyyyMMddHH form; sys_date is stored as
            // "yyyy-MM-ddHH", and removing the dashes aligns it. They are read as times, so hour
            // 23 against the next day's hour 00 is one hour. When they lie more than an hour
            // apart, the network hour is appended in parentheses after the local time.
            if (hoursApart(time1, systime)) {
                // The stamp then reads as the local yyyy-MM-dd HH:mm:ss text followed by the
                // stored yyyy-MM-ddHH value in parentheses.
                time = time + "(" + systime
                        + ")";
            }
        }

        // Draws the stamp in white at the lower left of a new bitmap of the same size.
        Bitmap bp = createWatermark(bm, time);

        // Overwrites the original capture, so the caller's path now points to the reduced, stamped
        // image.
        BitmapOperateUtil.bitmapToFile(bp, path);

        // Both are released only after the write; bp is a separate bitmap made by createWatermark,
        // so each needs its own recycle.
        bm.recycle();
        bp.recycle();
        return path;
    }

    /**
     * Same pipeline with the arguments in another order, except that company 681 on line C gets no
     * watermark; line is read with "B" passed as the fallback.
     */
    public static String getSmallImage(String path, int width, int height, Context context) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        int degree = BitmapOperateUtil.readPictureDegree(path);

        // 由于从二进制直接生成Bitmap时比较耗时，因此使用inJustDecodeBounds属性，这样虽然bmp为空，但是可以获取outWidth, outHeight这些值。
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        opt = BitmapHelper.calculateInSampleSize(opt, 720, 1280);
        Bitmap bm = BitmapFactory.decodeFile(path, opt);
        if (degree != 0) {//旋转图片
            bm = BitmapHelper.rotateBitmap(bm, degree);
        }
        bm = BitmapHelper.imageZoom(bm, 50);

        String line = PreferenceHelper.getString(context, "shangdan.pre",
                "line", "B");
        if (SDApp.getCompanyId().equals("681") && line.equals("C")) {// 该公司C区拍照不加水印
            // Writes the sampled, rotated, zoomed image without text over the original file.
            BitmapOperateUtil.bitmapToFile(bm, path);
            bm.recycle();
        } else {
            // 添加当前时间(系统时间)
            String time = TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss");
            String time1 = TimeUtils.getCurrentTimeInString("yyyyMMddHH");
            String systime = PreferenceHelper.getString(context, "shangdan.pre",
                    "sys_date");

            if (!TextUtils.isEmpty(systime)) {

                if (hoursApart(time1, systime)) {
                    time = time + "(" + systime
                            + ")";
                }
            }

            Bitmap bp = createWatermark(bm, time);
            BitmapOperateUtil.bitmapToFile(bp, path);
            bm.recycle();
            bp.recycle();
        }
        return path;
    }

    /**
     * 对图片进行加水印
     */
    public static String getSmallImage(String path, int width, int height, Context context, String[] waterString) {
        String line = PreferenceHelper.getString(context, "shangdan.pre", "line", "B");
        String companyId = SDApp.getCompanyId();
        // Line B of company 1405 goes through the first overload and gets its single time stamp,
        // so waterString is not drawn; every other case draws the given strings as stacked lines.
        if (line.equals("B") && companyId.equals("1405")) {
            path = getSmallImage(path, context, width, height);
        } else {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            int degree = BitmapOperateUtil.readPictureDegree(path);

            // 由于从二进制直接生成Bitmap时比较耗时，因此使用inJustDecodeBounds属性，这样虽然bmp为空，但是可以获取outWidth,
            // outHeight这些值。
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            opt = BitmapHelper.calculateInSampleSize(opt, 720, 1280);
            Bitmap bm = BitmapFactory.decodeFile(path, opt);
            if (degree != 0) {//旋转图片
                bm = BitmapHelper.rotateBitmap(bm, degree);
            }
            bm = BitmapHelper.imageZoom(bm, 50);

            // As in the previous overload, company 681 on line C keeps the image without any text.
            if (SDApp.getCompanyId().equals("681") && line.equals("C")) {// 该公司C区拍照不加水印
                BitmapOperateUtil.bitmapToFile(bm, path);
                bm.recycle();
            } else {
                String time = TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss");
                String time1 = TimeUtils.getCurrentTimeInString("yyyyMMddHH");
                String systime = PreferenceHelper.getString(context,
                        "shangdan.pre", "sys_date");
                if (!TextUtils.isEmpty(systime)) {
                    int localT = StringUtils.toInt(time1);
                    int sysT = StringUtils.toInt(systime.replaceAll("-", ""));
                    if (Math.abs(localT - sysT) > 1) {
                        time = time + "(" + systime + ")";
                    }
                }

                // Only waterString is drawn, one wrapped block per entry, stacked up from the
                // bottom edge.
                Bitmap bp = createWatermark(bm, waterString);
                BitmapOperateUtil.bitmapToFile(bp, path);
                bm.recycle();
                bp.recycle();
            }
        }
        return path;
    }

    /**
     * Fetches the Date header of webUrl on the calling thread and formats it in the default time
     * zone as yyyy-MM-dd HH:mm:ss. Returns an empty string when the server sends no date (getDate
     * gives 0) and null on a bad URL or an I/O failure, so callers must tell these three results
     * apart.
     */
    public static String getWebsiteDatetime(String webUrl) {
        try {
            URL url = new URL(webUrl);// 取得资源对象
            URLConnection uc = url.openConnection();// 生成连接对象
            uc.connect();// 发出连接
            long ld = uc.getDate();// 取得网站日期时间
            if (ld != 0) {
                Date date = new Date(ld);// 转换为标准时间对象
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                return sdf.format(date);
            } else {
                return "";
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches a web server's Date header on a new thread and stores its hour under sys_date in
     * shangdan.pre, the value the getSmallImage stamps compare against. Returns at once; the
     * preference changes only when the request succeeds with a date, and otherwise the previous
     * value stays.
     */
    public static void saveWebsiteDatetime(final Context context) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL("http://www.baidu.com");// 取得资源对象
                    URLConnection uc = url.openConnection();// 生成连接对象
                    uc.connect();// 发出连接
                    long ld = uc.getDate();// 取得网站日期时间
                    if (ld != 0) {
                        Date date = new Date(ld);// 转换为标准时间对象
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy-MM-ddHH", Locale.CHINA);
                        String sysDate = sdf.format(date);
                        PreferenceHelper.put(context, "shangdan.pre",
                                "sys_date", sysDate);
                        L.e("网络时间-"+sysDate);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns a new same-size copy of target with mark drawn once in 20 px white text, its
     * baseline 10 px above the bottom and 10 px from the left edge; long text is not wrapped.
     * target is left for the caller to recycle.
     */
    public static Bitmap createWatermark(Bitmap target, String mark) {
        int w = target.getWidth();
        int h = target.getHeight();

        // A bitmap made this way is mutable, so the Canvas can draw on it whatever config target
        // has.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        Paint p = new Paint();
        p.setColor(Color.WHITE);
        final int size = 20;
        p.setTextSize(size);
        p.setAntiAlias(true);

        // 在 0，0坐标开始画入src
        canvas.drawBitmap(target, 0, 0, p);

        // 在 src的左下角画入水印,Y轴-10px
        canvas.drawText(mark, 10, h - 10, p);
        // 保存
        canvas.save();
        // 恢复
        canvas.restore();
        return bmp;
    }

    /**
     * 对图片进行加文字
     *
     * @param target
     * @param mark
     * @return
     */
    public static Bitmap createWatermark(Bitmap target, final String[] mark) {
        int w = target.getWidth();
        int h = target.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        Paint p = new Paint();
        p.setColor(Color.WHITE);
        final int size = 25;
        p.setTextSize(size);
        p.setAntiAlias(true);

        // 在 0，0坐标开始画入src
        canvas.drawBitmap(target, 0, 0, p);
        // h1 to h4 hold the pixel heights of the first four entries' blocks, rows times line
        // height; null or empty entries leave 0, and entries after the fourth are neither measured
        // nor drawn.
        int h1 = 0;
        int h2 = 0;
        int h3 = 0;
        int h4 = 0;
        for (int j = 0; j < mark.length; j++) {
            String waterMarkWord = mark[j];
            if (TextUtils.isEmpty(waterMarkWord))
                continue;
            float strContentWidth = getStringLength(p, waterMarkWord);// 返回文字总长度
            int imgWidth = w - 10;
            System.out.println("每行文字|图片宽度:" + imgWidth);
            int strHeight = getStringHeight(p);
            int templen = waterMarkWord.length();

            switch (j) {
                case 0:
                    // Rows are counted against the full width w. Example: if getStringHeight
                    // returns 29 and the text needs two rows, h1 becomes 58.
                    h1 = getRows(((int) strContentWidth), w, p) * strHeight;
                    break;
                case 1:
                    h2 = getRows(((int) strContentWidth), w, p) * strHeight;
                    break;
                case 2:
                    h3 = getRows(((int) strContentWidth), w, p) * strHeight;
                    break;
                case 3:
                    h4 = getRows(((int) strContentWidth), w, p) * strHeight;
            }
        }
        // Blocks are stacked so the last one ends at the bottom: mark[0] starts at h minus all
        // four heights, mark[1] at h - (h2+h3+h4), and so on. Example: four one-row entries of 29
        // px on a 1280 px image get first baselines at 1164, 1193, 1222 and 1251.
        int he = h1 + h2 + h3 + h4;
        drawStringWithFontStyleLineFeed(p, canvas, mark[0], 10, h - he, w);
        if (mark.length > 1) {
            drawStringWithFontStyleLineFeed(p, canvas, mark[1], 10, h - h2 - h3
                    - h4, w);
        }
        if (mark.length > 2) {
            drawStringWithFontStyleLineFeed(p, canvas, mark[2], 10, h - h3 - h4,
                    w);
        }
        if (mark.length > 3) {
            drawStringWithFontStyleLineFeed(p, canvas, mark[3], 10, h - h4, w);
        }

        // 保存
        canvas.save();
        // 恢复
        canvas.restore();
        return bmp;
    }

    /**
     * 将"度/分/秒"有理数形式的经纬度转换为浮点数，南纬和西经为负
     */
    private static float convertRationalLatLonToFloat(String rationalString, String ref) {

        // Expects three comma-separated num/den pairs for degrees, minutes and seconds; fewer
        // parts or a pair without a slash throws ArrayIndexOutOfBoundsException, and a non-number
        // throws NumberFormatException.
        String[] parts = rationalString.split(",");

        String[] pair;
        pair = parts[0].split("/");
        double degrees = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        pair = parts[1].split("/");
        double minutes = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        pair = parts[2].split("/");
        double seconds = Double.parseDouble(pair[0].trim())
                / Double.parseDouble(pair[1].trim());

        // Example: 30/1,15/1,36/1 with ref N gives 30 + 15/60 + 36/3600 = 30.26; with ref S it
        // gives -30.26.
        double result = degrees + (minutes / 60) + (seconds / 3600);
        if ((ref.equals("S") || ref.equals("W"))) {
            return (float) -result;
        }
        return (float) result;
    }


    /**
     * Shrinks and rotates the photo at path and writes it back without any watermark, returning
     * the same path. A width over 720 or a height over 1280 replaces both with 720 by 1280, so
     * 1080 by 1920 and 800 by 600 both become 720 by 1280, while 480 by 800 is kept.
     */
    public static String getSmallImage(Context context, String path, int width, int height) {
        if (width > 720 || height > 1280) {
            width = 720;
            height = 1280;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();

        int degree = BitmapOperateUtil.readPictureDegree(path);

        // 由于从二进制直接生成Bitmap时比较耗时，因此使用inJustDecodeBounds属性，这样虽然bmp为空，但是可以获取outWidth, outHeight这些值。
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        opt = BitmapHelper.calculateInSampleSize(opt, width, height);
        Bitmap bm = BitmapFactory.decodeFile(path, opt);
        if (degree != 0) {//旋转图片
            bm = BitmapHelper.rotateBitmap(bm, degree);
        }

        bm = BitmapHelper.imageZoom(bm, 50);

        BitmapOperateUtil.bitmapToFile(bm, path);
        return path;
    }


    /**
     * Same clamp and decode as the previous method, but the bitmap is returned instead of written,
     * and the caller is responsible for recycling it.
     */
    public static Bitmap getSmallBmp(String path, int width, int height) {
        if (width > 720 || height > 1280) {
            width = 720;
            height = 1280;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();

        int degree = BitmapOperateUtil.readPictureDegree(path);

        // 由于从二进制直接生成Bitmap时比较耗时，因此使用inJustDecodeBounds属性，这样虽然bmp为空，但是可以获取outWidth, outHeight这些值。
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        opt = BitmapHelper.calculateInSampleSize(opt, width, height);
        Bitmap bm = BitmapFactory.decodeFile(path, opt);
        if (degree != 0) {//旋转图片
            bm = BitmapHelper.rotateBitmap(bm, degree);
        }

        bm = BitmapHelper.imageZoom(bm, 50);
        return bm;
    }


    /**
     * 得到文字的总宽度
     */
    public static float getStringLength(Paint g, String waterMarkWord) {
        float strContentWidth = 0;
        if (waterMarkWord != null) {
            char[] strcha = waterMarkWord.toCharArray();
            // Measures the whole string in one call at the paint's current text size; null yields
            // 0.
            strContentWidth = g.measureText(strcha, 0, waterMarkWord.length());
            System.out.println("水印文字总宽度:" + strContentWidth);
        }
        return strContentWidth;
    }

    /**
     * 得到某个字符的长度
     */
    public static float getCharLen(char c, Paint g) {
        // Width of one char under the paint; the wrapping code measures text char by char with it.
        String cString = String.valueOf(c);
        return g.measureText(cString);
    }

    /**
     * 得到某总长度文字的行数
     */
    private static int getRows(int strContentWidth, int imgWidth, Paint g) {
        int rows;
        char basicChar = '一';
        float basicCharLen = CameraUtil.getCharLen(basicChar, g);
        int margin = 2;
        // 每行留出2个字符的余量
        imgWidth = (int) (imgWidth - margin * basicCharLen);

        // Each row reserves the width of two '一' characters. Example: a 720 px width with '一' at
        // 25 px leaves 670 px per row; 1500 px of text gives 1500 / 670 = 2 with a remainder, so 3
        // rows, while exactly 1340 px gives 2 and empty text gives 0.
        if (strContentWidth % imgWidth > 0) {
            rows = strContentWidth / imgWidth + 1;
        } else {
            rows = strContentWidth / imgWidth;
        }
        System.out.println("行数:" + rows);
        return rows;
    }

    /**
     * 得到某个字符的高度
     */
    private static int getStringHeight(Paint g) {
        // Spans the font's full vertical extent above and below the baseline, truncated to whole
        // pixels; it is the step between wrapped lines.
        int height = (int) (g.getFontMetrics().bottom - g.getFontMetrics().top);
        System.out.println("字符高度:" + height);
        return height;
    }

    /**
     * 根据字符串长度换行
     */
    private static void drawStringWithFontStyleLineFeed(Paint g, Canvas canvas,
                                                        String waterMarkWord, int locX, int locY, int width) {
        // Draws the text with its first baseline at locY and wraps to later lines strHeight apart
        // when it is wider than width - 10; wrapping is per char, not per word.
        if (waterMarkWord != null) {
            float strContentWidth = getStringLength(g, waterMarkWord);// 返回文字总长度
            int imgWidth = width - 10;
            System.out.println("每行文字|图片宽度:" + imgWidth);
            int strHeight = getStringHeight(g);
            int templen = waterMarkWord.length();
            // 临时用来保存X位置
            int tempX = locX;
            int tempY = locY;
            // 总长度大于一行
            if (strContentWidth > imgWidth) {
                // 当前行总长度
                int tempLineLen = 0;
                // 当前字符的宽度
                float tempCharLen = 0;
                // 基准字符：用以计算中文宽度
                char basicChar = '一';
                float basicCharLen = getCharLen(basicChar, g);
                // 临时字符
                char tempChar;
                int i = 0;

                StringBuilder stringBuffer = new StringBuilder();
                for (i = 0; i < waterMarkWord.length(); i++) {
                    tempChar = waterMarkWord.charAt(i);
                    tempCharLen = getCharLen(tempChar, g);
                    // A line breaks before the current char once its width plus two '一' widths
                    // reaches the limit. Example: a limit of 710 with '一' at 25 px breaks when the
                    // line reaches 660 px.
                    if (((int) (tempLineLen + 2 * basicCharLen)) >= imgWidth) {// 每行留出2个字符的余量
                        canvas.drawText(stringBuffer.toString(), tempX, tempY, g);
                        stringBuffer.delete(0, stringBuffer.length());
                        tempY += strHeight;
                        tempLineLen = 0;
                    }
                    // The compound assignment narrows to int, dropping each char's fractional
                    // width, so the running total can fall below the true line width.
                    tempLineLen += tempCharLen;
                    stringBuffer.append(tempChar);
                }
                // Flushes the last partial line, which the loop never draws.
                canvas.drawText(stringBuffer.toString(), tempX, tempY, g);
            } else {
                // The text fits on one line and is drawn as is at locX, locY.
                canvas.drawText(waterMarkWord, tempX, tempY, g);
            }
        }
    }

    /**
     * 通过计算出来的缩放比例缩放图片
     * 1.图片缩放成跟屏幕一样的宽度
     * 2.然后截取中间的图
     *
     * @param resourceBitmap 源图片
     */
    public static void scaleImage(Activity activity, View view,
                                  Bitmap resourceBitmap) {
        // Screen size in pixels gives the target height or width of the scaled bitmap below.
        Point outSize = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay()
                .getSize(outSize);
        // 获得Bitmap
        final Bitmap scaledBitmap;
        // A null bitmap leaves the view unchanged.
        if (resourceBitmap != null) {
            // 图片宽高比与屏幕宽高比
            int bitmapRatio = resourceBitmap.getWidth() * 100 / resourceBitmap.getHeight();
            int screenRatio = SizeUtil.getSceenWidth(activity) * 100 / SizeUtil.getSceenHeight(activity);
            // Continuing the example, the scaled width becomes round(2000 * 1920 / 1000) = 3840.
            if (bitmapRatio >= screenRatio) {
                // 若 图片宽/手机宽-图片高/手机高 >=0，则按照宽度比例缩放，
                int bitmapScaledWidth = Math.round((resourceBitmap.getWidth() * outSize.y * 1.0f)
                        / resourceBitmap.getHeight());
                // 根据比例缩放图片
                scaledBitmap = Bitmap.createScaledBitmap(resourceBitmap, bitmapScaledWidth,
                        outSize.y, false);

                // 监听view的onPreDraw事件
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so the crop runs only on the first
                        // pre-draw, once the view has been measured.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        // 确保图片比例自适应的情况下，第一次剪裁后，不会重复剪裁
                        if (!scaledBitmap.isRecycled()) {
                            Bitmap finallyBitmap;
                            // view的宽度
                            int viewWidth = view.getMeasuredWidth();
                            // 截取图片左右起始点的值
                            int diffX = (scaledBitmap.getWidth() - viewWidth) / 2;

                            // The crop offset is half the surplus: a 1080 px wide view gives (3840
                            // - 1080) / 2 = 1380 and a centred 1080 px slice. A view wider than
                            // the bitmap clamps it to 0, keeping the whole width.
                            if (diffX < 0) {//view的宽度超过缩放后的图片宽度
                                diffX = 0;
                            }
                            // 缩放的图片会多出部分，这里截取掉多余的部分而显示在View中
                            int width = scaledBitmap.getWidth() - 2 * diffX;
                            // 如果width<=0则说明图片过长，本身就不需要截取.
                            if (width <= 0) {
                                // Width comes to 0 only when diffX is exactly half the width, as
                                // with a view still measuring 0 px and an even bitmap width; the
                                // uncropped bitmap is then used.
                                finallyBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                                        scaledBitmap.getWidth(),
                                        scaledBitmap.getHeight());
                                view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
                                        finallyBitmap));
                                // Returning true lets the current draw pass go ahead.
                                return true;
                            }
                            finallyBitmap = Bitmap.createBitmap(scaledBitmap, diffX, 0,
                                    width,
                                    scaledBitmap.getHeight());
                            // The scaled copy is recycled only when the crop is a different
                            // bitmap, since the view then holds just the crop.
                            if (!finallyBitmap.equals(scaledBitmap)) {
                                scaledBitmap.recycle();
                                System.gc();
                            }

                            view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
                                    finallyBitmap));
                        }
                        return true;
                    }
                });
            } else {
                // 若 图片宽/手机宽-图片高/手机高 <0，则按照高度比例缩放，
                int bitmapScaledHeight = Math.round((resourceBitmap.getHeight() * outSize.x * 1.0f)
                        / resourceBitmap.getWidth());
                // 根据比例缩放图片
                scaledBitmap = Bitmap.createScaledBitmap(resourceBitmap, outSize.x,
                        bitmapScaledHeight, false);

                // 监听view的onPreDraw事件
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Same one-time listener, cropping on the vertical axis this time.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        // 确保图片比例自适应的情况下，第一次剪裁后，不会重复剪裁
                        if (!scaledBitmap.isRecycled()) {
                            Bitmap finallyBitmap;
                            // view的高度
                            int viewHeigth = view
                                    .getMeasuredHeight();
                            // 原图截取的起始点
                            int diffY = (scaledBitmap.getHeight() - viewHeigth) / 2;
                            // Example: a scaled height of 3000 in a 1920 px tall view gives diffY
                            // = 540 and a centred 1920 px slice; a taller view clamps diffY to 0.
                            if (diffY < 0) {//view的高度超过了缩放后的图片高度
                                diffY = 0;
                            }
                            // 截取后图片的高度
                            int height = scaledBitmap.getHeight() - 2 * diffY;
                            // 如果height<=0则说明图片过长，本身就不需要截取.
                            if (height <= 0) {
                                finallyBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                                        scaledBitmap.getWidth(),
                                        scaledBitmap.getHeight());
                                view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
                                        finallyBitmap));
                                return true;
                            }
                            finallyBitmap = Bitmap.createBitmap(scaledBitmap, 0,
                                    diffY, scaledBitmap.getWidth(), height);
                            if (!finallyBitmap.equals(scaledBitmap)) {
                                scaledBitmap.recycle();
                                System.gc();
                            }

                            view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
                                    finallyBitmap));
                        }
                        return true;
                    }
                });
            }
        }
    }

}
