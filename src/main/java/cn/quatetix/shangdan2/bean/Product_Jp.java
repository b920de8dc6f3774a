/*
 * Holds one competitor product being surveyed. id, name and spec come from the data and have
 * getters only. The six survey fields are public strings that the edit screen assigns directly.
 * state marks whether the product still has to be sent. All of these fields travel through
 * writeToParcel and the Parcel constructor in the same order, so edits made on another screen come
 * back intact.
 */
package cn.quatetix.shangdan2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 竞品数据采集的商品。列表由 Gson 读入，以 Parcelable 在列表与编辑页之间传递（extra "product"），
 * state 为 1 的（已编辑）以 JSON 提交。编辑页直接读写那几项采集数据的公开字段。
 */
public class Product_Jp implements Parcelable {

    String id;
    String name;
    String spec;
    /**
     * 进价、售价、月销量、库存、保质期、备注，都按输入的文字保存。
     */
    public String costPrice;
    public String salePrice;
    public String monthSale;
    public String stock;
    public String deadline;
    public String content;
    /**
     * 1 表示已填写，需要提交。
     */
    int state;

    public Product_Jp() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in Product_Jp(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.spec);
        dest.writeString(this.costPrice);
        dest.writeString(this.salePrice);
        dest.writeString(this.monthSale);
        dest.writeString(this.stock);
        dest.writeString(this.deadline);
        dest.writeString(this.content);
        // state is the only int and goes last, after the nine strings; the Parcel constructor
        // reads it last with readInt.
        dest.writeInt(this.state);
    }

    protected Product_Jp(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.spec = in.readString();
        this.costPrice = in.readString();
        this.salePrice = in.readString();
        this.monthSale = in.readString();
        this.stock = in.readString();
        this.deadline = in.readString();
        this.content = in.readString();
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<Product_Jp> CREATOR = new Parcelable.Creator<Product_Jp>() {
        @Override
        public Product_Jp createFromParcel(Parcel source) {
            return new Product_Jp(source);
        }

        @Override
        public Product_Jp[] newArray(int size) {
            return new Product_Jp[size];
        }
    };
}
