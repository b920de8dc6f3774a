/*
 * Pairs a ShopPic type with a file path string, and can be both parcelled and serialized.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 拍照类
 */
public class PclPhoto implements Parcelable, Serializable {
    ShopPic type;
    String path;

    public ShopPic getType() {
        return type;
    }

    public void setType(ShopPic type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type first as a nested parcelable, passing flags 0 rather than the caller's flags,
     * then path; the Parcel constructor must read them back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.type, 0);
        dest.writeString(this.path);
    }

    public PclPhoto() {
    }

    private PclPhoto(Parcel in) {
        this.type = in.readParcelable(KeyValue.class.getClassLoader());
        this.path = in.readString();
    }

    public static final Parcelable.Creator<PclPhoto> CREATOR = new Parcelable.Creator<PclPhoto>() {
        @Override
        public PclPhoto createFromParcel(Parcel source) {
            return new PclPhoto(source);
        }

        @Override
        public PclPhoto[] newArray(int size) {
            return new PclPhoto[size];
        }
    };

    /**
     * Example: a photo with path "a.jpg" prints as PclPhoto{type=..., path='a.jpg'}, with type
     * rendered by its own toString and a null type printed as null.
     */
    @Override
    public String toString() {
        return "PclPhoto{" +
               "type=" + type +
               ", path='" + path + '\'' +
               '}';
    }
}
