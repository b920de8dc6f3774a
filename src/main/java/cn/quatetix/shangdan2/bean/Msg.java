/*
 * Holds one in-app message. Gson or the Parcel constructor sets its fields; after that, setState
 * is the only way to change one. writeToParcel and the Parcel constructor must list the fields in
 * the same order, and CREATOR lets Android rebuild the object from a Parcel.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 站内消息，消息列表由 Gson 读入，以 Parcelable 传给详情页（extra "msg"）。
 * state 是 IConst.STRING.MSG_STATE 的下标：0 未读，1 已读。
 */
public class Msg implements Parcelable {

    String id;
    String title;
    String content;
    String time;
    /**
     * 发送人姓名。
     */
    String from;
    /**
     * 发送人的员工 id。
     */
    String fromId;
    /**
     * After construction, only setState changes this value; for example, setState(1) turns an
     * unread message into a read one under the index meaning given above.
     */
    int state;

    public Msg() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getFrom() {
        return from;
    }

    public String getFromId() {
        return fromId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in Msg(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // state is the only int and is written last, after the six strings, so the constructor
        // below must read it last with readInt.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeString(this.from);
        dest.writeString(this.fromId);
        dest.writeInt(this.state);
    }

    protected Msg(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.from = in.readString();
        this.fromId = in.readString();
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<Msg> CREATOR = new Parcelable.Creator<Msg>() {
        @Override
        public Msg createFromParcel(Parcel source) {
            return new Msg(source);
        }

        @Override
        public Msg[] newArray(int size) {
            // Returns a null-filled array of the requested size for Android's typed-array
            // unparceling.
            return new Msg[size];
        }
    };
}
