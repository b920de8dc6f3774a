/*
 * Holds one shop log entry, either text or voice, as a Gson target, an ORM row keyed by logId, and
 * a Parcelable. Only logId, shopId, userId, content and alarm have setters; the other fields are
 * set by loading or by the Parcel constructor. writeToParcel and the Parcel constructor move all
 * eleven fields in the same order.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 店铺日志（文字或录音）。服务器日志列表由 Gson 读入；带提醒的文字日志由 DBHelper 以 logId 为主键存入
 * "shop_log" 表（按 userId、alarm 查询），以 Parcelable 传给编辑页（extra "log"）。
 */
@Table("shop_log")
public class ShopLog implements Parcelable {

    /**
     * logId is the table key and is assigned by the app, so two logs saved with the same logId map
     * to the same key.
     */
    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    int logId;
    String shopId;
    String userId;
    String userName;
    String content;
    /**
     * 提醒时间（毫秒），0 表示没有提醒。
     */
    long alarm;
    /**
     * 0 文字日志，其他为录音。
     */
    int type;
    /**
     * 录音文件名与服务器上的路径。
     */
    String fileName;
    String filePath;
    /**
     * 列表里显示的两段时间。
     */
    String time1;
    String time2;

    public ShopLog() {
    }

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAlarm() {
        return alarm;
    }

    /**
     * alarm is a long because millisecond timestamps exceed the int range; a millisecond timestamp
     * is around 1.7e12, far above the int maximum of about 2.1e9.
     */
    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }

    /**
     * Only 0 means text, so a check for a voice log has to test type != 0 rather than type == 1.
     */
    public int getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in ShopLog(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.logId);
        dest.writeString(this.shopId);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.content);
        // alarm is written with writeLong and must be read with readLong; reading it as an int
        // would shift every field after it.
        dest.writeLong(this.alarm);
        dest.writeInt(this.type);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeString(this.time1);
        dest.writeString(this.time2);
    }

    /**
     * Reads the eleven values in the order writeToParcel wrote them, starting with logId as an
     * int.
     */
    protected ShopLog(Parcel in) {
        this.logId = in.readInt();
        this.shopId = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.content = in.readString();
        this.alarm = in.readLong();
        this.type = in.readInt();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.time1 = in.readString();
        this.time2 = in.readString();
    }

    public static final Parcelable.Creator<ShopLog> CREATOR = new Parcelable.Creator<ShopLog>() {
        @Override
        public ShopLog createFromParcel(Parcel source) {
            return new ShopLog(source);
        }

        @Override
        public ShopLog[] newArray(int size) {
            return new ShopLog[size];
        }
    };
}
