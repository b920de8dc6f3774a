/*
 * One required photo slot in a display activity: the slot id and name, plus the local path of the
 * photo once it is taken. Parcelable carries it through saved state, and Serializable lets a whole
 * ArrayList travel in an Intent.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 陈列活动要拍的一张照片：照片项的 id、名称和本地路径（空表示还没拍）。列表既以 Parcelable 存进
 * savedInstanceState，又整个作为 Serializable 的 ArrayList 放进 Intent，所以两者都实现。
 */
public class DisPclPhoto implements Parcelable, Serializable {

    String id;
    String name;
    /**
     * Empty or null until the photo has been taken.
     */
    String path;

    public DisPclPhoto() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in DisPclPhoto(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
    }

    /**
     * Reads back id, name and path in exactly the order writeToParcel wrote them.
     */
    protected DisPclPhoto(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.path = in.readString();
    }

    /**
     * Used by the framework to restore the list from savedInstanceState.
     */
    public static final Parcelable.Creator<DisPclPhoto> CREATOR = new Parcelable.Creator<DisPclPhoto>() {
        @Override
        public DisPclPhoto createFromParcel(Parcel source) {
            return new DisPclPhoto(source);
        }

        @Override
        public DisPclPhoto[] newArray(int size) {
            return new DisPclPhoto[size];
        }
    };
}
