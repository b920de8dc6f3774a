/*
 * Holds one sale mode as both an ORM row and a Parcelable, with the id taken from the data instead
 * of being generated. writeToParcel and the Parcel constructor move id and name in the same order,
 * and CREATOR rebuilds the object on the receiving screen.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 销售方式（如正常销售、赠送等），随 UserConfig（saleModes）下发，DBHelper 存入 "sale_mode" 表。
 * 订单商品按 modeId 与 id 比较分组。
 */
@Table("sale_mode")
public class SaleMode implements Parcelable {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    String id;
    String name;

    public SaleMode() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in SaleMode(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written before name, and the constructor has to read them back in that order.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected SaleMode(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<SaleMode> CREATOR = new Parcelable.Creator<SaleMode>() {
        @Override
        public SaleMode createFromParcel(Parcel source) {
            return new SaleMode(source);
        }

        @Override
        public SaleMode[] newArray(int size) {
            return new SaleMode[size];
        }
    };
}
