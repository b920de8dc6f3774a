package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.Ignore;
import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 拜访线路，随 UserConfig（line）下发，DBHelper 存入 "line" 表；筛选界面也把它整个以 JSON 存进偏好。
 * 店铺的 lines 里存的是这里的 id。
 */
@Table("line")
public class Line implements Parcelable {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    String id;
    String line_name;
    /**
     * 界面勾选状态：1 选中，0 未选。只在界面和偏好 JSON 里，不存表（select 也是 SQL 关键字）。
     */
    @Ignore
    int select;

    public Line() {
    }

    public String getId() {
        return id;
    }

    public String getLine_name() {
        return line_name;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * 返回勾选状态：1 选中，0 未选（调用处按 == 1 判断）。
     */
    public int isSelect() {
        return select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in Line(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.line_name);
        dest.writeInt(this.select);
    }

    protected Line(Parcel in) {
        this.id = in.readString();
        this.line_name = in.readString();
        this.select = in.readInt();
    }

    public static final Parcelable.Creator<Line> CREATOR = new Parcelable.Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel source) {
            return new Line(source);
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };
}
