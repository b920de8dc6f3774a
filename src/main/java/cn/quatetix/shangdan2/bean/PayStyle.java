/*
 * Describes one payment method that is both an ORM row and a Parcelable. The ORM maps the two
 * fields to table columns, writeToParcel and the Parcel constructor move them between screens in
 * the same order, and toString supplies the label the Spinner shows.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 收款方式，随 UserConfig（payStyles）下发，DBHelper 存入 "pay_style" 表。id 是整数文本
 * （界面用 Integer.parseInt 读取），列在 Spinner 里，显示 toString() 即名称。
 */
@Table("pay_style")
public class PayStyle implements Parcelable {

    /**
     * The key is assigned by the app rather than generated, so id must already hold the value from
     * the server data before the row is saved.
     */
    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    String id;
    String name;

    public PayStyle() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in PayStyle(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written before name, and the constructor has to read them in that same order.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected PayStyle(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<PayStyle> CREATOR = new Parcelable.Creator<PayStyle>() {
        @Override
        public PayStyle createFromParcel(Parcel source) {
            return new PayStyle(source);
        }

        @Override
        public PayStyle[] newArray(int size) {
            return new PayStyle[size];
        }
    };
}
