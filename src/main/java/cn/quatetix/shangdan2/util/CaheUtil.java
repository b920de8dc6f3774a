/*
 * Cache helpers in two groups. Instance methods keep serialized objects in app-private files named
 * by a key, using the Context given to the constructor. Static methods fetch a bitmap over HTTP
 * and save or load bitmaps as files. getDiskCacheDir and getAppVersion work only on the Context
 * passed to them, and readObject only returns what saveObject wrote under the same key.
 */
package cn.quatetix.shangdan2.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.quatetix.shangdan2.http.okhttp.OkHttpHelper;

/**
 * 图片缓存: 磁盘缓存目录、从网络取图、图片存成文件和从文件读回。
 */
public class CaheUtil {

    private final Context context;

    public CaheUtil(Context context) {
        this.context = context;
    }

    /**
     * 缓存目录: 有存储卡时用应用的外部缓存目录, 否则用内部缓存目录, 下面再建 uniqueName 子目录。
     */
    public File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        // Example: with external storage mounted and uniqueName "thumb", the result is the
        // external cache dir plus "thumb". getExternalCacheDir can still return null, which is why
        // the internal dir is a second check and not an else branch.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }

    /**
     * 应用的 versionCode, 取不到时为 1
     */
    public int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /**
     * 把可序列化的对象存进应用私有文件 key (覆盖旧的)
     */
    public void saveObject(Object object, String key) {
        ObjectOutputStream out = null;
        try {
            // MODE_PRIVATE replaces any earlier file under the key. An object that is not
            // Serializable fails with NotSerializableException, which is an IOException, so it is
            // only logged.
            out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE));
            out.writeObject(object);
        } catch (IOException e) {
            L.e("保存缓存失败 " + key + ": " + e);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 读回 saveObject 存下的对象, 没有或读不了时为 null
     */
    public Object readObject(String key) {
        // Checking first keeps a key that was never saved from going through openFileInput and
        // logging a failure.
        if (!context.getFileStreamPath(key).exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(context.openFileInput(key));
            // A class changed incompatibly since saving shows up here as an IOException
            // (InvalidClassException) and is reported as null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            L.e("读取缓存失败 " + key + ": " + e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 从网络下载图片 (在后台线程调用), 失败时为 null
     */
    public static Bitmap getBitmapForNet(String url) throws IOException {
        HttpURLConnection conn = OkHttpHelper.getConnection(new URL(url));
        try {
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            // Any status other than 200 gives null, while connection and read errors are thrown to
            // the caller as IOException.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                // decodeStream returns null when the body is not a decodable image.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 把图片以 PNG 存到 path + name (两段直接相连), 读回时用同一个拼接后的路径。
     */
    public static void saveComputerBitmap(String path, String name, Bitmap bitmap) throws IOException {
        // Example: path "/data/img" and name "a.png" give "/data/imga.png", so path needs its own
        // trailing separator.
        File file = new File(path + name);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * 读回 saveComputerBitmap 存下的图片, 没有时为 null
     */
    public static Bitmap getbitmapforcahe(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
