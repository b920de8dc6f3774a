/*
 * A newly created display activity, filled from the server's id and the form's fields, sent to the
 * photo screen as a Parcelable.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新建的陈列活动：提交成功后用服务器返回的 id 和界面填写的内容组装，以 Parcelable 传给拍照页
 * （extra "active"）。
 */
public class ChenLieActive implements Parcelable {

    int id;
    String startTime;
    String endTime;
    String content;

    public ChenLieActive() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // No file descriptors are inside, so 0.
        return 0;
    }

    /**
     * The write order here must match the read order in ChenLieActive(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.content);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: int id, then start time, end time
     * and content.
     */
    protected ChenLieActive(Parcel in) {
        this.id = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.content = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the object from an Intent extra.
     */
    public static final Parcelable.Creator<ChenLieActive> CREATOR = new Parcelable.Creator<ChenLieActive>() {
        @Override
        public ChenLieActive createFromParcel(Parcel source) {
            return new ChenLieActive(source);
        }

        @Override
        public ChenLieActive[] newArray(int size) {
            // Used by the framework when it unparcels arrays.
            return new ChenLieActive[size];
        }
    };
}
