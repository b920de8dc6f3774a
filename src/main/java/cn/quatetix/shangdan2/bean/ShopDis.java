/*
 * Holds one shop area as both an ORM row and a Parcelable, keyed by an int id taken from the data
 * rather than generated. setSort has to be called before saving for the stored order to be
 * meaningful. toString feeds the Spinner label, and writeToParcel and the Parcel constructor carry
 * all four fields in the same order.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 店铺区域，随 UserConfig（shopDis）下发，DBHelper 存入 "shop_dis" 表并按 sort 取回原顺序。
 * sel 为 0 的区域可选，其余不可选。区域 Spinner 显示 toString() 即名称。
 */
@Table("shop_dis")
public class ShopDis implements Parcelable {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    int id;
    String name;
    int sel;
    /**
     * 在列表中的位置，DBHelper.saveUserConfig 写入，读取时 orderBy("sort") 还原顺序。
     */
    int sort;

    public ShopDis() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw value; there is no setter, so it stays as loaded.
     */
    public int getSel() {
        return sel;
    }

    /**
     * sort has a setter but no getter in this class.
     */
    public void setSort(int sort) {
        this.sort = sort;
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
     * The write order here must match the read order in ShopDis(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is int, string, int, int, so the reader must call readInt, readString,
        // readInt and readInt in that order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.sel);
        dest.writeInt(this.sort);
    }

    protected ShopDis(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.sel = in.readInt();
        this.sort = in.readInt();
    }

    public static final Parcelable.Creator<ShopDis> CREATOR = new Parcelable.Creator<ShopDis>() {
        @Override
        public ShopDis createFromParcel(Parcel source) {
            return new ShopDis(source);
        }

        @Override
        public ShopDis[] newArray(int size) {
            return new ShopDis[size];
        }
    };
}
