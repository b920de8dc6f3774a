/*
 * Holds one warehouse as a Gson target, an ORM row keyed by the data's id, and a Parcelable.
 * Setters for id, name and companyId let a Store be assembled without Gson, though companyId has
 * no getter. writeToParcel and the Parcel constructor carry the three strings in the same order,
 * and CREATOR rebuilds the object.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 仓库。随 UserConfig（stores）下发，也由老板端接口拼出；DBHelper 以 id 为主键存入 "store" 表
 * （按 companyId 查询），以 Parcelable 在界面之间传递（extra "store"）。
 */
@Table("store")
public class Store implements Parcelable {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    String id;
    String name;
    String companyId;

    public Store() {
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

    /**
     * companyId can be set but has no getter here; it still goes into the Parcel as the third
     * string.
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in Store(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.companyId);
    }

    /**
     * Reads id, name and companyId in the order writeToParcel wrote them.
     */
    protected Store(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.companyId = in.readString();
    }

    public static final Parcelable.Creator<Store> CREATOR = new Parcelable.Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel source) {
            return new Store(source);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
