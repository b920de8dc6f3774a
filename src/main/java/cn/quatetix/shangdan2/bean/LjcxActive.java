/*
 * Carries one cumulative promotion as a read-only data holder: Gson or the Parcel constructor
 * fills the package-private fields, and callers read them through getters, since there are no
 * setters. writeToParcel and the protected Parcel constructor are a matched pair, and CREATOR is
 * how Android rebuilds the object on the receiving side.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 累计促销活动，活动列表（jinxingzhong / yijieshu）由 Gson 读入，以 Parcelable 传给详情页（extra "act"）。
 * salenum、acnum、cxnum 是整数文本：已售数量、每轮活动数量、每轮促销数量。
 */
public class LjcxActive implements Parcelable {

    int id;
    String name;
    String content;
    String typeName;
    String shopId;
    String shopName;
    String staff_name;
    String startTime;
    String endTime;
    /**
     * 查询明细时用的起止时间。
     */
    String startTimeLine;
    String endTimeLine;
    /**
     * The three counts are kept as text, so callers have to parse them into numbers before doing
     * any arithmetic with them.
     */
    String salenum;
    String acnum;
    String cxnum;

    public LjcxActive() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTimeLine() {
        return startTimeLine;
    }

    public String getEndTimeLine() {
        return endTimeLine;
    }

    public String getSalenum() {
        return salenum;
    }

    public String getAcnum() {
        return acnum;
    }

    public String getCxnum() {
        return cxnum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, which is the only content
        // flag this method reports.
        return 0;
    }

    /**
     * The write order here must match the read order in LjcxActive(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as an int, so the reading constructor must also call readInt first;
        // otherwise every string after it would be read from the wrong position.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeString(this.typeName);
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.staff_name);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.startTimeLine);
        dest.writeString(this.endTimeLine);
        dest.writeString(this.salenum);
        dest.writeString(this.acnum);
        dest.writeString(this.cxnum);
    }

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them, so a
     * new field has to be added at the same position in both methods.
     */
    protected LjcxActive(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.content = in.readString();
        this.typeName = in.readString();
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.staff_name = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.startTimeLine = in.readString();
        this.endTimeLine = in.readString();
        this.salenum = in.readString();
        this.acnum = in.readString();
        this.cxnum = in.readString();
    }

    public static final Parcelable.Creator<LjcxActive> CREATOR = new Parcelable.Creator<LjcxActive>() {
        @Override
        public LjcxActive createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which exists only so this creator can call
            // it.
            return new LjcxActive(source);
        }

        @Override
        public LjcxActive[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects
            // for typed arrays.
            return new LjcxActive[size];
        }
    };
}
