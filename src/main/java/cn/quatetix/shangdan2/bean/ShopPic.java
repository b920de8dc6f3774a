package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

import java.io.Serializable;

/**
 * 拍照类型（如门头照），随 UserConfig（shopPic）下发，DBHelper 存入 "shop_pic" 表。
 * PclPhoto 持有它：PclPhoto 要 Parcelable（writeParcelable）也要随缓存 Java 序列化，所以两者都实现。
 * 上传照片时把它的 id 作为 typeId 发送。
 */
@Table("shop_pic")
public class ShopPic implements Parcelable, Serializable {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    int id;
    /**
     * 类型名称（如“门头照”），拍照界面作格子的标题。
     */
    String name;

    public ShopPic() {
    }

    public int getId() {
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
     * The write order here must match the read order in ShopPic(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected ShopPic(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<ShopPic> CREATOR = new Parcelable.Creator<ShopPic>() {
        @Override
        public ShopPic createFromParcel(Parcel source) {
            return new ShopPic(source);
        }

        @Override
        public ShopPic[] newArray(int size) {
            return new ShopPic[size];
        }
    };
}
