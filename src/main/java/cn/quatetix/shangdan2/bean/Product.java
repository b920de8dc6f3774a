/*
 * Holds one product in three forms at once: a database row in table product whose id the caller
 * assigns, a Gson-mapped object through @Expose, and a Parcelable and Serializable value that can
 * be passed between Android components. Catalogue data sits in array fields such as units,
 * unitIds, goods_code, prices, minPrices, maxPrices, basePrices, isedit and nums, and the scalar
 * fields such as unit, unitId, num, price and total hold one value each. writeToParcel and the
 * Parcel constructor handle every field in one fixed sequence, so the two must always change
 * together. Identity for equals and hashCode rests on id alone.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.zpframe.orm.db.annotation.Ignore;
import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

import java.io.Serializable;
import java.util.Arrays;

@Table("product")
public class Product implements Parcelable, Serializable {
    /**
     * Primary key that the caller must set (BY_MYSELF) rather than the ORM generating it; equals
     * and hashCode read it too.
     */
    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    @Expose
    String id;
    @Expose
    String companyId;
    @Expose
    String brandId;
    /**
     * Each array field is independent: its setter stores the caller's array reference as given,
     * and no code here compares the arrays' lengths, so any code that reads several of them at one
     * index must keep their lengths in step itself.
     */
    @Expose
    String[] units;
    @Expose
    String[] goods_code;
    int[] nums;
    @Expose
    double[] prices;
    @Expose
    int[] isedit;
    @Expose
    double[] maxPrices;
    @Expose
    double[] minPrices;
    @Expose
    double[] basePrices;
    @Expose
    String name;
    @Expose
    String spec;
    @Expose
    String pinyin;
    /**
     * Private, unlike the other flags, and read through isHasSchemePrice; in the parcel it travels
     * as an int rather than a byte.
     */
    @Ignore
    private boolean hasSchemePrice;
    @Expose
    String is_carport_hide;
    /**
     * Public flag that is also written to the parcel as a single byte, 1 for true and 0 for false.
     */
    public boolean ispro;
    public String showtype;
    public String showtypeunit;
    public int showtpunitindex;
    public String is_hidden;
    /**
     * 商品编码
     **/
    @Expose
    String code;
    /**
     * ischange, protype and isclick are public fields that also have accessors, so code can change
     * them either way with the same effect.
     */
    public int ischange;
    public int protype;
    public boolean isclick;

    @Expose
    String suggest_price;
    @Expose
    String imgs;
    @Expose
    String fst_barcode;
    @Expose
    String snd_barcode;
    @Expose
    String sml_barcode;
    public String f_id;
    @Expose
    String[] unitIds;
    @Expose
    public String remark;
    @Expose
    String price_switch;
    /**
     * midFactor and bigFactior start at 0 when Gson or the parcel supplies no value, so any code
     * that multiplies or divides by them must handle zero.
     */
    @Expose
    int midFactor;
    @Expose
    int bigFactior;

    @Ignore
    public String unit;
    @Ignore
    public String unitId;
    @Ignore
    public int num;
    /**
     * dnum and num_yh are strings while num is an int, and no code here converts between them or
     * keeps them in step.
     */
    @Ignore
    public String dnum;
    @Ignore
    public String num_yh;
    @Ignore
    public int maxNum;
    public int lastNum;
    @Ignore
    public double price;
    @Ignore
    public double minprice;
    @Ignore
    public double maxprice;
    @Ignore
    public double baseprice;
    @Ignore
    public double total;
    @Ignore
    public String content;
    /**
     * Returns the stored array itself, so writing into it changes this product directly.
     */
    public String[] getUnitIds() {
        return unitIds;
    }

    public void setUnitIds(String[] unitIds) {
        this.unitIds = unitIds;
    }

    public int getMidFactor() {
        return midFactor;
    }

    public void setMidFactor(int midFactor) {
        this.midFactor = midFactor;
    }

    public int getBigFactior() {
        return bigFactior;
    }

    public void setBigFactior(int bigFactior) {
        this.bigFactior = bigFactior;
    }

    /**
     * Declared among the methods, yet it is written last in writeToParcel and read last in the
     * Parcel constructor.
     */
    @Expose
    public String goods_convert;
    @Ignore
    public int index;
    @Ignore
    public boolean ishave;

    public int[] getNums() {
        return nums;
    }

    public void setNums(int[] nums) {
        this.nums = nums;
    }

    public int[] getIsedit() {
        return isedit;
    }

    public void setIsedit(int[] isedit) {
        this.isedit = isedit;
    }

    public int getIschange() {
        return ischange;
    }

    public void setIschange(int ischange) {
        this.ischange = ischange;
    }

    public int getProtype() {
        return protype;
    }

    public void setProtype(int protype) {
        this.protype = protype;
    }

    public String getPrice_switch() {
        return price_switch;
    }

    public void setPrice_switch(String price_switch) {
        this.price_switch = price_switch;
    }

    public double[] getBasePrices() {
        return basePrices;
    }

    public void setBasePrices(double[] basePrices) {
        this.basePrices = basePrices;
    }

    public String getShowtypeunit() {
        return showtypeunit;
    }

    public int getShowtpunitindex() {
        return showtpunitindex;
    }

    public void setShowtpunitindex(int showtpunitindex) {
        this.showtpunitindex = showtpunitindex;
    }

    public void setShowtypeunit(String showtypeunit) {
        this.showtypeunit = showtypeunit;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public boolean getisclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }

    public String getId() {
        return id;
    }

    public String getIs_carport_hide() {
        return is_carport_hide;
    }

    public void setIs_carport_hide(String is_carport_hide) {
        this.is_carport_hide = is_carport_hide;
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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String[] getUnits() {
        return units;
    }

    public void setUnits(String[] units) {
        this.units = units;
    }

    /**
     * The getCodes and setCodes accessor pair reads and writes the goods_code field, which
     * toString also prints under the label codes.
     */
    public String[] getCodes() {
        return goods_code;
    }

    public void setCodes(String[] goods_code) {
        this.goods_code = goods_code;
    }

    public double[] getPrices() {
        return prices;
    }

    public void setPrices(double[] prices) {
        this.prices = prices;
    }

    public double[] getMaxPrices() {
        return maxPrices;
    }

    public void setMaxPrices(double[] maxPrices) {
        this.maxPrices = maxPrices;
    }

    public double[] getMinPrices() {
        return minPrices;
    }

    public void setMinPrices(double[] minPrices) {
        this.minPrices = minPrices;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getLastNum() {
        return lastNum;
    }

    public void setLastNum(int lastNum) {
        this.lastNum = lastNum;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNum_yh() {
        return num_yh;
    }

    public void setNum_yh(String num_yh) {
        this.num_yh = num_yh;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getSuggest_price() {
        return suggest_price;
    }

    public void setSuggest_price(String suggest_price) {
        this.suggest_price = suggest_price;
    }

    public String getFst_barcode() {
        return fst_barcode;
    }

    public void setFst_barcode(String fst_barcode) {
        this.fst_barcode = fst_barcode;
    }

    public String getSnd_barcode() {
        return snd_barcode;
    }

    public void setSnd_barcode(String snd_barcode) {
        this.snd_barcode = snd_barcode;
    }

    public String getSml_barcode() {
        return sml_barcode;
    }

    public void setSml_barcode(String sml_barcode) {
        this.sml_barcode = sml_barcode;
    }


    public boolean isHasSchemePrice() {
        return hasSchemePrice;
    }

    public void setHasSchemePrice(boolean hasSchemePrice) {
        this.hasSchemePrice = hasSchemePrice;
    }

    /**
     * Leaves every field at its Java default: null references and arrays, zero numbers and false
     * flags.
     */
    public Product() {
    }

    /**
     * Prints only identity, catalogue arrays, name, spec and pinyin, leaving out order-side fields
     * such as num, price and total; Arrays.toString renders a null array as null.
     */
    @Override
    public String toString() {
        return "Product{" +
               "id='" + id + '\'' +
               ", companyId='" + companyId + '\'' +
               ", brandId='" + brandId + '\'' +
               ", units=" + Arrays.toString(units) +
               ", codes=" + Arrays.toString(goods_code) +
               ", prices=" + Arrays.toString(prices) +
               ", maxPrices=" + Arrays.toString(maxPrices) +
               ", minPrices=" + Arrays.toString(minPrices) +
               ", name='" + name + '\'' +
               ", spec='" + spec + '\'' +
               ", pinyin='" + pinyin + '\'' +
               '}';
    }

    /**
     * Two products are equal when their ids match, whatever their other fields hold. Anything
     * that is not a Product, or a product without an id, is not equal to another product.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Product)) return false;
        Product other = (Product) o;
        return other.getId() != null && other.getId().equals(this.id);
    }

    /**
     * Uses id alone, matching equals, so two products with the same id share a hash code and a
     * HashSet keeps only one of them. This requires a non-null id, since calling hashCode on a
     * null id throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, so each value is read back only by its position. Adding,
     * dropping or reordering a write here without the matching read in the Parcel constructor
     * shifts every later value. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.companyId);
        dest.writeString(this.brandId);
        dest.writeString(this.code);
        // Each array is written with its length, and the matching create*Array call rebuilds it,
        // turning a null array back into null.
        dest.writeStringArray(this.unitIds);
        dest.writeStringArray(this.units);
        dest.writeStringArray(this.goods_code);
        dest.writeIntArray(this.nums);
        dest.writeDoubleArray(this.prices);
        dest.writeIntArray(this.isedit);
        dest.writeDoubleArray(this.maxPrices);
        dest.writeDoubleArray(this.minPrices);
        dest.writeDoubleArray(this.basePrices);
        dest.writeString(this.name);
        dest.writeString(this.spec);
        dest.writeString(this.price_switch);
        dest.writeInt(this.midFactor);
        dest.writeInt(this.bigFactior);
        dest.writeInt(this.ischange);
        // Example: ispro true is written as the byte 1 and restored by readByte() != 0, so any
        // nonzero byte reads back as true.
        dest.writeByte(this.ispro ? (byte) 1 : (byte) 0);
        dest.writeInt(this.protype);
        dest.writeByte(this.isclick ? (byte) 1 : (byte) 0);
        dest.writeString(this.showtype);
        dest.writeString(this.showtypeunit);
        dest.writeInt(this.showtpunitindex);
        dest.writeString(this.f_id);
        dest.writeString(this.is_hidden);
        dest.writeString(this.remark);
        dest.writeString(this.unit);
        dest.writeString(this.unitId);
        dest.writeInt(this.num);
        dest.writeString(this.dnum);
        dest.writeString(this.num_yh);
        dest.writeInt(this.maxNum);
        dest.writeInt(this.lastNum);
        dest.writeDouble(this.price);
        dest.writeDouble(this.minprice);
        dest.writeDouble(this.maxprice);
        dest.writeDouble(this.baseprice);
        dest.writeDouble(this.total);
        dest.writeString(this.content);
        dest.writeInt(this.index);
        dest.writeByte(this.ishave ? (byte) 1 : (byte) 0);
        dest.writeString(this.pinyin);
        dest.writeString(this.is_carport_hide);
        dest.writeString(this.suggest_price);
        dest.writeString(this.imgs);
        dest.writeString(this.fst_barcode);
        dest.writeString(this.snd_barcode);
        dest.writeString(this.sml_barcode);
        // Written as an int 1 or 0, and the constructor tests for == 1, so only the value 1
        // restores true.
        dest.writeInt(this.hasSchemePrice ? 1 : 0);
        dest.writeString(this.goods_convert);
    }

    /**
     * Rebuilds a product by reading in exactly the order writeToParcel writes. Being protected, it
     * is reached from outside this class, its package and its subclasses only through CREATOR.
     */
    protected Product(Parcel in) {
        this.id = in.readString();
        this.companyId = in.readString();
        this.brandId = in.readString();
        this.code = in.readString();
        this.unitIds = in.createStringArray();
        this.units = in.createStringArray();
        this.goods_code = in.createStringArray();
        this.nums = in.createIntArray();
        this.prices = in.createDoubleArray();
        this.isedit = in.createIntArray();
        this.maxPrices = in.createDoubleArray();
        this.minPrices = in.createDoubleArray();
        this.basePrices = in.createDoubleArray();
        this.name = in.readString();
        this.spec = in.readString();
        this.price_switch = in.readString();
        this.midFactor = in.readInt();
        this.bigFactior = in.readInt();
        this.ischange = in.readInt();
        this.ispro = in.readByte() != 0;
        this.protype = in.readInt();
        this.isclick = in.readByte() != 0;
        this.showtype = in.readString();
        this.showtypeunit = in.readString();
        this.showtpunitindex = in.readInt();
        this.f_id = in.readString();
        this.is_hidden = in.readString();
        this.remark = in.readString();
        this.unit = in.readString();
        this.unitId = in.readString();
        this.num = in.readInt();
        this.dnum = in.readString();
        this.num_yh = in.readString();
        this.maxNum = in.readInt();
        this.lastNum = in.readInt();
        this.price = in.readDouble();
        this.minprice = in.readDouble();
        this.maxprice = in.readDouble();
        this.baseprice = in.readDouble();
        this.total = in.readDouble();
        this.content = in.readString();
        this.index = in.readInt();
        this.ishave = in.readByte() != 0;
        this.pinyin = in.readString();
        this.is_carport_hide = in.readString();
        this.suggest_price = in.readString();
        this.imgs = in.readString();
        this.fst_barcode = in.readString();
        this.snd_barcode = in.readString();
        this.sml_barcode = in.readString();
        this.hasSchemePrice = in.readInt() == 1;
        this.goods_convert = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild products from a Parcel;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
