/*
 * One photo taken on a task, kept as name, path, File and decoded Bitmap. It goes through saved
 * state as a Parcelable, and only strings cross the parcel. The bitmap is rebuilt from path when
 * it is read back.
 */
package cn.quatetix.shangdan2.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * 任务详情里拍的一张照片：文件名、路径、文件和解码后的缩略图。照片列表以 Parcelable 存进
 * savedInstanceState，提交任务时上传 file。
 */
public class ImageItem implements Parcelable {

    String name;
    String path;
    File file;
    /**
     * 解码后的图片，界面用完后会 recycle()。
     */
    Bitmap bitmap;

    public ImageItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The file travels as its path; the bitmap is not parcelled but decoded again from path when
     * read back. The write order must match ImageItem(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        // The File travels as its path string, and null stays null.
        dest.writeString(this.file == null ? null : this.file.getPath());
        // A null placeholder keeps the parcel layout in step with the readParcelable call in the
        // constructor.
        dest.writeParcelable(null, flags);
    }

    protected ImageItem(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        String filePath = in.readString();
        // A null path string gives back a null File.
        this.file = filePath == null ? null : new File(filePath);
        // Consumes the placeholder and discards the value.
        in.readParcelable(Bitmap.class.getClassLoader());
        // The bitmap is decoded again from path, and it stays null when path is null or the file
        // cannot be decoded.
        this.bitmap = path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
