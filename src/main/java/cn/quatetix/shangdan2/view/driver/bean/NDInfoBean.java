/*
 * Carries one order's details and moves them between screens through a Parcel. The outer bean
 * writes status, msg, its InfoBean, then a presence marker and the goods list, and its Parcel
 * constructor reads them back in exactly that order. InfoBean and GoodsBean each write and read
 * their own fields in one fixed sequence. A field added to or removed from any of the three must
 * change writeToParcel and the matching constructor at the same position, or every later field is
 * read out of step. setStatus lets the status inherited from BaseBean be replaced after parsing.
 */
package cn.quatetix.shangdan2.view.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An order's details for the driver (na_send_orderinfo): its head (info) and goods. It travels
 * as a Parcelable from the order screen to the receivables, finish and print screens; status is
 * then overwritten with the result of the arrival submit.
 */
public class NDInfoBean extends BaseBean implements Parcelable {

    private InfoBean info;
    private List<GoodsBean> goods;

    /**
     * BaseBean offers only a getter, so this is the one way to replace status on this type.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * The order head. m_order_type is the order's kind ("1" sale, "2" return, "3" exchange), sent
     * by the server and set again to the kind the driver opened it as; order_type is the server's
     * own type ("3"/"4" have fixed quantities and no payment choice). Money values are decimal
     * strings.
     */
    public static class InfoBean implements Parcelable {
        /**
         * All fifteen head fields are strings, so coordinates, money and times reach callers
         * unparsed.
         */
        private String order_id;
        private String order_code;
        private String order_status;
        private String order_type;
        private String m_order_type;
        private String order_remark;
        private String order_total_money;
        private String order_real_money;
        private String cust_name;
        private String cust_address;
        private String telephone;
        private String latitude;
        private String longitude;
        private String create_time;
        private String staff_name;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getM_order_type() {
            return m_order_type;
        }

        /**
         * One of three setters in InfoBean; the remark and total money are the only other head
         * fields the device can change.
         */
        public void setM_order_type(String m_order_type) {
            this.m_order_type = m_order_type;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public String getOrder_real_money() {
            return order_real_money;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getCust_address() {
            return cust_address;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStaff_name() {
            return staff_name;
        }

        /**
         * Empty constructor for filling by reflection from the reply.
         */
        public InfoBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them; Parcel.readString gives back
         * null where a null string was written, so missing values stay null after the trip.
         */
        protected InfoBean(Parcel in) {
            order_id = in.readString();
            order_code = in.readString();
            order_status = in.readString();
            order_type = in.readString();
            m_order_type = in.readString();
            order_remark = in.readString();
            order_total_money = in.readString();
            order_real_money = in.readString();
            cust_name = in.readString();
            cust_address = in.readString();
            telephone = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            create_time = in.readString();
            staff_name = in.readString();
        }

        /**
         * Must stay the mirror of the Parcel constructor above: fifteen strings, from order_id
         * through staff_name.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order_id);
            dest.writeString(order_code);
            dest.writeString(order_status);
            dest.writeString(order_type);
            dest.writeString(m_order_type);
            dest.writeString(order_remark);
            dest.writeString(order_total_money);
            dest.writeString(order_real_money);
            dest.writeString(cust_name);
            dest.writeString(cust_address);
            dest.writeString(telephone);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(create_time);
            dest.writeString(staff_name);
        }

        @Override
        public int describeContents() {
            // No file descriptors among the contents.
            return 0;
        }

        /**
         * Used by readParcelable in the outer bean, through the class loader passed there, to
         * rebuild the head.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }

    /**
     * One goods line. number is the quantity (edited by the driver) and allPrice the line total
     * worked out on the device; cuxiaotype "0" promotion / "1" sale for sale orders, null
     * otherwise; is_change_in 1 for goods coming in on an exchange, 0 going out.
     */
    public static class GoodsBean implements Parcelable {
        /**
         * Eight strings then one int; is_change_in is the only primitive, so it goes through
         * writeInt and readInt.
         */
        private String goods_id;
        private String goods_name;
        private String cv_id;
        private String unit_name;
        private String goods_price;
        private String number;
        private String allPrice;
        private String cuxiaotype;
        private int is_change_in;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getCv_id() {
            return cv_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getNumber() {
            return number;
        }

        /**
         * number and allPrice are the only mutable goods fields, so the screen can replace the
         * quantity and line total while the rest stays as received.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(String allPrice) {
            this.allPrice = allPrice;
        }

        public String getCuxiaotype() {
            return cuxiaotype;
        }

        public int getIs_change_in() {
            return is_change_in;
        }

        public GoodsBean() {
        }

        /**
         * Same sequence as writeToParcel: eight readString calls, then readInt for is_change_in.
         */
        protected GoodsBean(Parcel in) {
            goods_id = in.readString();
            goods_name = in.readString();
            cv_id = in.readString();
            unit_name = in.readString();
            goods_price = in.readString();
            number = in.readString();
            allPrice = in.readString();
            cuxiaotype = in.readString();
            is_change_in = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goods_id);
            dest.writeString(goods_name);
            dest.writeString(cv_id);
            dest.writeString(unit_name);
            dest.writeString(goods_price);
            dest.writeString(number);
            dest.writeString(allPrice);
            dest.writeString(cuxiaotype);
            dest.writeInt(is_change_in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed to readTypedList in the outer constructor, so each element of the goods list is
         * rebuilt as a GoodsBean.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }

    /**
     * Empty constructor for filling by reflection from the reply.
     */
    public NDInfoBean() {
    }

    /**
     * status and msg are read first because writeToParcel writes them before info.
     */
    protected NDInfoBean(Parcel in) {
        status = in.readInt();
        msg = in.readString();
        // InfoBean's class loader lets readParcelable find InfoBean.CREATOR; a null info written
        // by writeParcelable is read back as null.
        info = in.readParcelable(InfoBean.class.getClassLoader());
        // Marker 1 means a typed list follows, and 0 means none, so goods keeps its null default.
        // Example: goods null is written as 0 and read back null, while an empty list is written
        // as 1 plus a list of length zero and read back as an empty list.
        if (in.readInt() == 1) {
            goods = new ArrayList<>();
            in.readTypedList(goods, GoodsBean.CREATOR);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseBean does not implement Parcelable, so its status and msg are parcelled here.
        dest.writeInt(status);
        dest.writeString(msg);
        dest.writeParcelable(info, flags);
        // A marker keeps a missing goods list null after unparcelling rather than empty.
        if (goods == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // writeTypedList calls each GoodsBean's writeToParcel in list order.
            dest.writeTypedList(goods);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets an Intent or Bundle rebuild NDInfoBean through the protected Parcel constructor.
     */
    public static final Creator<NDInfoBean> CREATOR = new Creator<NDInfoBean>() {
        @Override
        public NDInfoBean createFromParcel(Parcel source) {
            return new NDInfoBean(source);
        }

        @Override
        public NDInfoBean[] newArray(int size) {
            return new NDInfoBean[size];
        }
    };
}
