/*
 * Carries a goods edit payload on top of BossBaseBean: a single GoodsInfoBean and a list of
 * CvInfoBean entries. GoodsInfoBean is a plain holder whose string fields stay null until set.
 * CvInfoBean implements Parcelable: every field starts as an empty string, writeToParcel writes
 * the sixteen fields in a fixed order, and the protected Parcel constructor reads them back in
 * that same order through CREATOR. Prices, stock limits, flags and times are all kept as strings,
 * so no numeric handling happens in these classes.
 */
package cn.quatetix.shangdan2.bean.boss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the goods_info and cv_info fields are declared here; the class's other members come from
 * BossBaseBean.
 */
public class GetEditGoodsBean extends BossBaseBean{

    /**
     * A single goods record; it is null until set.
     */
    private GoodsInfoBean goods_info;
    /**
     * A list of CvInfoBean entries; each entry carries its own goods_id string.
     */
    private List<CvInfoBean> cv_info;

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public List<CvInfoBean> getCv_info() {
        return cv_info;
    }

    public void setCv_info(List<CvInfoBean> cv_info) {
        this.cv_info = cv_info;
    }

    /**
     * Static nested class, so it can be created without an outer GetEditGoodsBean. It is not
     * Parcelable, unlike CvInfoBean, and its fields have no initializers, so unset values are
     * null.
     */
    public static class GoodsInfoBean {

        private String goods_id;
        private String brand_id;
        private String class_id;
        private String goods_bar_code;
        private String goods_name;
        private String goods_pinyin;
        private String goods_spec;
        private String org_parent_id;
        private String is_close;
        private String create_time;
        private String update_time;
        private String close_time;
        /**
         * Switches, sort ids, stock unit types and stock limits are all strings; callers convert
         * them when numbers are needed.
         */
        private String price_switch;
        private String sort_id;
        private String min_stock_unit_type;
        private String max_stock_unit_type;
        private String min_stock;
        private String max_stock;
        /**
         * Like every field here it is a String, so a flag value is compared as text.
         */
        private String is_false;
        private String goods_convert_m;
        private String goods_convert;
        private String brand_name;
        private String class_name;
        private String goods_remark;
        private String suggest_price;
        /**
         * Image data is held in a single string, not a list.
         */
        private String imgs;

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_bar_code() {
            return goods_bar_code;
        }

        public void setGoods_bar_code(String goods_bar_code) {
            this.goods_bar_code = goods_bar_code;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public String getGoods_pinyin() {
            return goods_pinyin;
        }

        public void setGoods_pinyin(String goods_pinyin) {
            this.goods_pinyin = goods_pinyin;
        }

        public String getGoods_convert() {
            return goods_convert;
        }

        public void setGoods_convert(String goods_convert) {
            this.goods_convert = goods_convert;
        }

        public String getGoods_convert_m() {
            return goods_convert_m;
        }

        public void setGoods_convert_m(String goods_convert_m) {
            this.goods_convert_m = goods_convert_m;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getGoods_remark() {
            return goods_remark;
        }

        public void setGoods_remark(String goods_remark) {
            this.goods_remark = goods_remark;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public String getIs_close() {
            return is_close;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getClose_time() {
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        public String getPrice_switch() {
            return price_switch;
        }

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
        }

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getMin_stock_unit_type() {
            return min_stock_unit_type;
        }

        public void setMin_stock_unit_type(String min_stock_unit_type) {
            this.min_stock_unit_type = min_stock_unit_type;
        }

        public String getMin_stock() {
            return min_stock;
        }

        public void setMin_stock(String min_stock) {
            this.min_stock = min_stock;
        }

        public String getMax_stock_unit_type() {
            return max_stock_unit_type;
        }

        public void setMax_stock_unit_type(String max_stock_unit_type) {
            this.max_stock_unit_type = max_stock_unit_type;
        }

        public String getMax_stock() {
            return max_stock;
        }

        public void setMax_stock(String max_stock) {
            this.max_stock = max_stock;
        }

        public String getIs_false() {
            return is_false;
        }

        public void setIs_false(String is_false) {
            this.is_false = is_false;
        }

        public String getSuggest_price() {
            return suggest_price;
        }

        public void setSuggest_price(String suggest_price) {
            this.suggest_price = suggest_price;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }
    }

    /**
     * Static nested and Parcelable, so instances can go into a Bundle or Intent, for example as a
     * typed list. All fields start as empty strings, so a freshly built entry returns "" instead
     * of null from its getters.
     */
    public static class CvInfoBean implements Parcelable {

        private String cv_id="";
        private String goods_id="";
        private String goods_cv="";
        private String goods_code="";
        private String goods_unit="";
        private String unit_default="";
        private String goods_unit_type="";
        private String goods_jin_price="";
        private String goods_base_price="";
        private String min_base_price="";
        private String max_base_price="";
        private String goods_min_price="";
        private String goods_max_price="";
        private String goods_last_price="";
        private String org_parent_id="";
        private String is_close="";

        /**
         * Keeps the empty-string defaults on every field.
         */
        public CvInfoBean() {

        }

        /**
         * Field initializers run first, then each readString overwrites them in the order
         * writeToParcel used. A field written as null is read back as null, not as the "" default.
         */
        protected CvInfoBean(Parcel in) {
            cv_id = in.readString();
            goods_id = in.readString();
            goods_cv = in.readString();
            goods_code = in.readString();
            goods_unit = in.readString();
            unit_default = in.readString();
            goods_unit_type = in.readString();
            goods_jin_price = in.readString();
            goods_base_price = in.readString();
            min_base_price = in.readString();
            max_base_price = in.readString();
            goods_min_price = in.readString();
            goods_max_price = in.readString();
            goods_last_price = in.readString();
            org_parent_id = in.readString();
            is_close = in.readString();
        }

        /**
         * The sixteen writes define the parcel layout. A new field must be added at the same
         * position here and in the Parcel constructor, or every later read shifts by one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cv_id);
            dest.writeString(goods_id);
            dest.writeString(goods_cv);
            dest.writeString(goods_code);
            dest.writeString(goods_unit);
            dest.writeString(unit_default);
            dest.writeString(goods_unit_type);
            dest.writeString(goods_jin_price);
            dest.writeString(goods_base_price);
            dest.writeString(min_base_price);
            dest.writeString(max_base_price);
            dest.writeString(goods_min_price);
            dest.writeString(goods_max_price);
            dest.writeString(goods_last_price);
            dest.writeString(org_parent_id);
            dest.writeString(is_close);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings, with no file descriptors.
            return 0;
        }

        /**
         * Used by the framework, and by calls such as createTypedArrayList, to rebuild entries
         * through the Parcel constructor.
         */
        public static final Creator<CvInfoBean> CREATOR = new Creator<CvInfoBean>() {
            @Override
            public CvInfoBean createFromParcel(Parcel in) {
                return new CvInfoBean(in);
            }

            @Override
            public CvInfoBean[] newArray(int size) {
                // Returns an array of null slots of the requested size for the framework to fill.
                return new CvInfoBean[size];
            }
        };

        public String getCv_id() {
            return cv_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_cv() {
            return goods_cv;
        }

        public void setGoods_cv(String goods_cv) {
            this.goods_cv = goods_cv;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public String getUnit_default() {
            return unit_default;
        }

        public void setUnit_default(String unit_default) {
            this.unit_default = unit_default;
        }

        public String getGoods_unit_type() {
            return goods_unit_type;
        }

        public void setGoods_unit_type(String goods_unit_type) {
            this.goods_unit_type = goods_unit_type;
        }

        /**
         * Every price getter returns the raw string, which is "" on a new entry rather than 0.
         */
        public String getGoods_jin_price() {
            return goods_jin_price;
        }

        public void setGoods_jin_price(String goods_jin_price) {
            this.goods_jin_price = goods_jin_price;
        }

        public String getGoods_base_price() {
            return goods_base_price;
        }

        public void setGoods_base_price(String goods_base_price) {
            this.goods_base_price = goods_base_price;
        }

        public String getMin_base_price() {
            return min_base_price;
        }

        public void setMin_base_price(String min_base_price) {
            this.min_base_price = min_base_price;
        }

        public String getMax_base_price() {
            return max_base_price;
        }

        public void setMax_base_price(String max_base_price) {
            this.max_base_price = max_base_price;
        }

        public String getGoods_min_price() {
            return goods_min_price;
        }

        public void setGoods_min_price(String goods_min_price) {
            this.goods_min_price = goods_min_price;
        }

        public String getGoods_max_price() {
            return goods_max_price;
        }

        public void setGoods_max_price(String goods_max_price) {
            this.goods_max_price = goods_max_price;
        }

        /**
         * The last price is also a string and defaults to "".
         */
        public String getGoods_last_price() {
            return goods_last_price;
        }

        public void setGoods_last_price(String goods_last_price) {
            this.goods_last_price = goods_last_price;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        /**
         * This is_close belongs to the entry, separate from GoodsInfoBean's is_close, and it is ""
         * until set.
         */
        public String getIs_close() {
            return is_close;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }
    }
}
