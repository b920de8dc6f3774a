/*
 * Holds one user's settings record, which is stored in the ORM table user_config and passed
 * between Android components as a Parcelable. Scalar fields hold the user id, a gold balance, a
 * message count, upload time and rate strings, and a set of string and int flags. Six ArrayList
 * fields are declared as one-to-many relations of that table. writeToParcel writes every field in
 * a fixed order, and the protected Parcel constructor reads them back in exactly that order;
 * CREATOR hands the Parcel to that constructor. The class also implements Serializable.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.Mapping;
import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;

@Table("user_config")
public class UserConfig implements  Serializable, Parcelable {

    /**
     * The key's assign type is BY_MYSELF, so the string in userId is this record's key; it is also
     * the first value written to the parcel.
     */
    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    String userId;

    /**
     * A long, so it is parcelled with writeLong and readLong; changing its type means changing
     * both parcel methods in step.
     */
    long gold;

    int msgCount;

    /**
     * Upload start, end and rate are kept as raw strings; nothing here parses or checks them.
     */
    String uploadStartTime;
    String uploadEndTime;
    String uploadRate;
    /**
     * These four flags are strings, unlike the int flags further down, and travel through
     * writeString and readString, so a null flag stays null after a parcel round trip.
     */
    String is_clear_arrears;
    String is_discount;
    String is_close_photo_cache;
    String is_print_goods_remark;

    public String getIs_print_goods_remark() {
        return is_print_goods_remark;
    }

    public void setIs_print_goods_remark(String is_print_goods_remark) {
        this.is_print_goods_remark = is_print_goods_remark;
    }

    public String getIs_close_photo_cache() {
        return is_close_photo_cache;
    }

    public void setIs_close_photo_cache(String is_close_photo_cache) {
        this.is_close_photo_cache = is_close_photo_cache;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getIs_clear_arrears() {
        return is_clear_arrears;
    }

    public void setIs_clear_arrears(String is_clear_arrears) {
        this.is_clear_arrears = is_clear_arrears;
    }

    /**
     * The int fields declared from here down are all written to the parcel: edit_return_price,
     * is_yu_cuxiao, is_carport_hide, is_yu_real, is_close_sale_time and is_close_watermark are
     * written after the lists.
     */
    int ism;


    /**
     * Each list is a one-to-many relation for the ORM. In the parcel it is written with
     * writeTypedList, which stores the element count, or -1 for null, followed by each element's
     * own writeToParcel output.
     */
    @Mapping(Mapping.Relation.OneToMany)
    public ArrayList<ShopDis> shopDis;

    @Mapping(Mapping.Relation.OneToMany)
    public ArrayList<ShopPic> shopPic;
    public int edit_return_price;

    @Mapping(Mapping.Relation.OneToMany)
    public ArrayList<Store> stores;

    @Mapping(Mapping.Relation.OneToMany)
    public ArrayList<SaleMode> saleModes;

    /**
     * Starts at 0 on a new instance; the parcel constructor reads it from the parcel.
     */
    public int is_yu_cuxiao=0;

    @Mapping(Mapping.Relation.OneToMany)
    public ArrayList<PayStyle> payStyles;

    @Mapping(Mapping.Relation.OneToMany)
    public ArrayList<Line> line;

    public int is_carport_hide;

    public int is_yu_real;

    public int is_close_sale_time;
    public int is_close_watermark;

    public int getIsm() {
        return ism;
    }

    public void setIsm(int ism) {
        this.ism = ism;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public String getUploadStartTime() {
        return uploadStartTime;
    }

    public void setUploadStartTime(String uploadStartTime) {
        this.uploadStartTime = uploadStartTime;
    }

    public String getUploadEndTime() {
        return uploadEndTime;
    }

    public void setUploadEndTime(String uploadEndTime) {
        this.uploadEndTime = uploadEndTime;
    }

    public String getUploadRate() {
        return uploadRate;
    }

    public void setUploadRate(String uploadRate) {
        this.uploadRate = uploadRate;
    }

    public ArrayList<ShopDis> getShopDis() {
        return shopDis;
    }

    public void setShopDis(ArrayList<ShopDis> shopDis) {
        this.shopDis = shopDis;
    }

    public ArrayList<ShopPic> getShopPic() {
        return shopPic;
    }

    public void setShopPic(ArrayList<ShopPic> shopPic) {
        this.shopPic = shopPic;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public ArrayList<Store> getStores() {
        return stores;
    }

    public void setStores(ArrayList<Store> stores) {
        this.stores = stores;
    }

    public ArrayList<SaleMode> getSaleModes() {
        return saleModes;
    }

    public void setSaleModes(ArrayList<SaleMode> saleModes) {
        this.saleModes = saleModes;
    }

    public ArrayList<PayStyle> getPayStyles() {
        return payStyles;
    }

    public void setPayStyles(ArrayList<PayStyle> payStyles) {
        this.payStyles = payStyles;
    }

    public ArrayList<Line> getLine() {
        return line;
    }

    public void setLine(ArrayList<Line> line) {
        this.line = line;
    }

    /**
     * Leaves every field at its default: null strings and lists, and zero numbers, with
     * is_yu_cuxiao explicitly 0.
     */
    public UserConfig() {
    }

    @Override
    public String toString() {
        // Only the user id, gold, message count, upload strings, shopDis and shopPic appear in the
        // text; the flags and the other four lists are left out.
        return "UserConfig{" +
                "userId='" + userId + '\'' +
                ", gold=" + gold +
                ", msgCount=" + msgCount +
                ", uploadStartTime='" + uploadStartTime + '\'' +
                ", uploadEndTime='" + uploadEndTime + '\'' +
                ", uploadRate=" + uploadRate +
                ", shopDis=" + shopDis +
                ", shopPic=" + shopPic +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout, and each write must match the read at the
        // same position in UserConfig(Parcel). For example, dropping writeInt(ism) would make the
        // constructor's readInt for ism consume the shopDis list count, and every later field
        // would be shifted.
        dest.writeString(this.userId);
        dest.writeLong(this.gold);
        dest.writeInt(this.msgCount);
        dest.writeString(this.uploadStartTime);
        dest.writeString(this.uploadEndTime);
        dest.writeString(this.uploadRate);
        dest.writeString(this.is_clear_arrears);
        dest.writeString(this.is_discount);
        dest.writeString(this.is_close_photo_cache);
        dest.writeString(this.is_print_goods_remark);
        dest.writeInt(this.ism);
        dest.writeTypedList(this.shopDis);
        dest.writeTypedList(this.shopPic);
        dest.writeTypedList(this.stores);
        dest.writeTypedList(this.saleModes);
        dest.writeTypedList(this.payStyles);
        dest.writeTypedList(this.line);
        // The int flags follow all six lists, and the constructor reads them in the same place
        // after its createTypedArrayList calls.
        dest.writeInt(this.edit_return_price);
        dest.writeInt(this.is_yu_cuxiao);
        dest.writeInt(this.is_carport_hide);
        dest.writeInt(this.is_yu_real);
        dest.writeInt(this.is_close_sale_time);
        dest.writeInt(this.is_close_watermark);
    }

    protected UserConfig(Parcel in) {
        this.userId = in.readString();
        this.gold = in.readLong();
        this.msgCount = in.readInt();
        this.uploadStartTime = in.readString();
        this.uploadEndTime = in.readString();
        this.uploadRate = in.readString();
        this.is_clear_arrears = in.readString();
        this.is_discount = in.readString();
        this.is_close_photo_cache = in.readString();
        this.is_print_goods_remark = in.readString();
        this.ism = in.readInt();
        // Each element type's CREATOR rebuilds the elements; a list written as null (count -1)
        // comes back null, and an empty list comes back empty.
        this.shopDis = in.createTypedArrayList(ShopDis.CREATOR);
        this.shopPic = in.createTypedArrayList(ShopPic.CREATOR);
        this.stores = in.createTypedArrayList(Store.CREATOR);
        this.saleModes = in.createTypedArrayList(SaleMode.CREATOR);
        this.payStyles = in.createTypedArrayList(PayStyle.CREATOR);
        this.line = in.createTypedArrayList(Line.CREATOR);
        this.edit_return_price = in.readInt();
        this.is_yu_cuxiao = in.readInt();
        this.is_carport_hide = in.readInt();
        this.is_yu_real = in.readInt();
        this.is_close_sale_time = in.readInt();
        this.is_close_watermark = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild UserConfig objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserConfig> CREATOR = new Parcelable.Creator<UserConfig>() {
        @Override
        public UserConfig createFromParcel(Parcel source) {
            return new UserConfig(source);
        }

        @Override
        public UserConfig[] newArray(int size) {
            return new UserConfig[size];
        }
    };
}
