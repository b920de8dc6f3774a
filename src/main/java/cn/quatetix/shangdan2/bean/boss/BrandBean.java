package cn.quatetix.shangdan2.bean.boss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A brand as the boss's brand and goods lists get it. is_close "1" means sealed; sort_order is the
 * weight shown and edited in the brand screens.
 *
 * listGoods is filled by the goods screen (the goods of this brand) and is not parcelled: the
 * brand passed to the edit screen carries only its own fields.
 */
public class BrandBean implements Parcelable {

    private String brand_id;
    private String brand_name;
    private String is_close;
    private String sort_order;
    private String remark;
    private List<GoodsBean> listGoods;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getIs_close() {
        return is_close;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getRemark() {
        return remark;
    }

    public List<GoodsBean> getListGoods() {
        return listGoods;
    }

    public void setListGoods(List<GoodsBean> listGoods) {
        this.listGoods = listGoods;
    }

    public BrandBean() {
    }

    protected BrandBean(Parcel in) {
        brand_id = in.readString();
        brand_name = in.readString();
        is_close = in.readString();
        sort_order = in.readString();
        remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand_id);
        dest.writeString(brand_name);
        dest.writeString(is_close);
        dest.writeString(sort_order);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrandBean> CREATOR = new Creator<BrandBean>() {
        @Override
        public BrandBean createFromParcel(Parcel source) {
            return new BrandBean(source);
        }

        @Override
        public BrandBean[] newArray(int size) {
            return new BrandBean[size];
        }
    };
}
