/*
 * Holds one customer shop as a single object used three ways: Gson fills it by field name, the ORM
 * maps its fields to table columns, and writeToParcel with the Parcel constructor carries it
 * between screens. Every field has a getter and a setter except two: signTime has only a setter
 * and shop_status has only a getter.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zpframe.orm.db.annotation.Ignore;
import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 客户店铺。服务器的店铺列表由 Gson 按字段名读入，DBHelper 以 id 为主键存入 "shop" 表
 * （按 companyId 查询），并以 Parcelable 在界面之间传递（extra "shop"）。
 */
@Table("shop")
public class Shop implements Parcelable {

    /**
     * The id comes from the data and is used directly as the table key, so it must be set before
     * the shop is saved.
     */
    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    String id;
    String companyId;
    String name;
    String boss;
    String tel;
    String tel2;
    String area;
    String address;
    String qq;
    String weixin;
    String email;
    String remark;
    /**
     * 店铺分类 id，对应 SDApp.getSHOP_ALL() 中 KeyValue 的 id。
     */
    int typeId;
    String typeName;
    /**
     * 所属区域 id，对应 UserConfig.getShopDis() 中 ShopDis 的 id；-1 表示未选可用区域。
     */
    int disId;
    String disName;
    /**
     * Both coordinates default to 0.0 when absent from the data, which cannot be told apart from a
     * real position at 0,0.
     */
    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    /**
     * 所属线路的 Line id 列表。
     */
    String[] lines = new String[]{};
    /**
     * 门头照与另外三张照片：本地文件路径或图片地址。
     */
    String picture;
    String picture1;
    String picture2;
    String picture3;
    /**
     * 与当前位置的距离（米），由列表界面计算后写入，不存表。
     */
    @Ignore
    int range;
    /**
     * 未拜访天数：0 今天已拜访，-1 从未拜访。
     */
    int notTo;
    /**
     * 日志标记：0 时列表显示“新日志”标记，看过店铺日志后置 1。
     */
    int log;
    /**
     * 最近一次拜访（签到、下单等）的时间。
     */
    String signTime;
    /**
     * 店铺状态，1 表示预录店铺（列表在店名后标“(预)”）。
     */
    int shop_status;

    /**
     * Leaves every field at its default except lines, which starts as an empty array.
     */
    public Shop() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBoss() {
        return boss;
    }

    public void setBoss(String boss) {
        this.boss = boss;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel2() {
        return tel2;
    }

    public void setTel2(String tel2) {
        this.tel2 = tel2;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * setTypeId does not update typeName, and setDisId does not update disName, so callers must
     * set both values of each pair to keep them consistent.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getDisId() {
        return disId;
    }

    public void setDisId(int disId) {
        this.disId = disId;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Because the field starts as an empty array, a shop built with the no-arg constructor returns
     * no lines rather than null; a call to setLines(null) would undo that.
     */
    public String[] getLines() {
        return lines;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through this
     * shop.
     */
    public void setLines(String[] lines) {
        this.lines = lines;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getPicture3() {
        return picture3;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    /**
     * Because -1 marks never visited, sorting ascending by this value would put never-visited
     * shops before those visited today.
     */
    public int getNotTo() {
        return notTo;
    }

    public void setNotTo(int notTo) {
        this.notTo = notTo;
    }

    public int getLog() {
        return log;
    }

    public void setLog(int log) {
        this.log = log;
    }

    /**
     * signTime has a setter but no getter, so within this class it is only written and then
     * carried along by writeToParcel.
     */
    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    /**
     * There is no setter, so this value is filled only by data loading or by the Parcel
     * constructor.
     */
    public int getShop_status() {
        return shop_status;
    }

    /**
     * 搜索下拉框（ArrayAdapter 过滤）按这段文字匹配和显示，所以返回店名。
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in Shop(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence fixes the Parcel layout. Each string, int, double and string array
        // must be read back with the matching typed call at the same position; for example, typeId
        // is read with readInt right after remark.
        dest.writeString(this.id);
        dest.writeString(this.companyId);
        dest.writeString(this.name);
        dest.writeString(this.boss);
        dest.writeString(this.tel);
        dest.writeString(this.tel2);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeString(this.qq);
        dest.writeString(this.weixin);
        dest.writeString(this.email);
        dest.writeString(this.remark);
        dest.writeInt(this.typeId);
        dest.writeString(this.typeName);
        dest.writeInt(this.disId);
        dest.writeString(this.disName);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        // writeStringArray records the length, or -1 for null, and createStringArray in the
        // constructor uses it to rebuild the array, so a null array and an empty one each survive
        // unchanged.
        dest.writeStringArray(this.lines);
        dest.writeString(this.picture);
        dest.writeString(this.picture1);
        dest.writeString(this.picture2);
        dest.writeString(this.picture3);
        dest.writeInt(this.range);
        dest.writeInt(this.notTo);
        dest.writeInt(this.log);
        dest.writeString(this.signTime);
        dest.writeInt(this.shop_status);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Any mismatch shifts every later
     * value, for example latitude would then be read from the bytes meant for disName.
     */
    protected Shop(Parcel in) {
        this.id = in.readString();
        this.companyId = in.readString();
        this.name = in.readString();
        this.boss = in.readString();
        this.tel = in.readString();
        this.tel2 = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.qq = in.readString();
        this.weixin = in.readString();
        this.email = in.readString();
        this.remark = in.readString();
        this.typeId = in.readInt();
        this.typeName = in.readString();
        this.disId = in.readInt();
        this.disName = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        // createStringArray builds a new array, so the received shop does not share its lines
        // array with the sender.
        this.lines = in.createStringArray();
        this.picture = in.readString();
        this.picture1 = in.readString();
        this.picture2 = in.readString();
        this.picture3 = in.readString();
        this.range = in.readInt();
        this.notTo = in.readInt();
        this.log = in.readInt();
        this.signTime = in.readString();
        this.shop_status = in.readInt();
    }

    public static final Parcelable.Creator<Shop> CREATOR = new Parcelable.Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            // Rebuilds a Shop on the receiving side by delegating to the protected Parcel
            // constructor.
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
