/*
 * Parses the orders not yet dispatched into three lists that share one item type, so sale orders,
 * returns and exchanges can be handled the same way. Setters on each item let the device change
 * order_type, create_time, distance and the tick after parsing. The item writes itself to a
 * Parcel, so a ticked selection can be passed to another screen in an Intent or Bundle.
 */
package cn.quatetix.shangdan2.view.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Orders not yet dispatched, in three lists by kind: sale orders (yudan), returns (tuihuo) and
 * exchanges (tiaohuan). The screen merges them, marking each with order_type "1", "2" or "3".
 */
public class NotDistributeListBean extends BaseBean {

    /**
     * All three lists hold YudanListBean, whatever their kind; a list the reply leaves out stays
     * null, since nothing here assigns it.
     */
    private List<YudanListBean> yudan_list;
    private List<YudanListBean> tuihuo_list;
    private List<YudanListBean> tiaohuan_list;

    public List<YudanListBean> getYudan_list() {
        return yudan_list;
    }

    public List<YudanListBean> getTuihuo_list() {
        return tuihuo_list;
    }

    public List<YudanListBean> getTiaohuan_list() {
        return tiaohuan_list;
    }

    /**
     * One order. juli is its distance in metres from the driver and select whether the driver
     * ticked it; both are set on the device. Parcelable, as the ticked list goes to the summary
     * screen.
     */
    public static class YudanListBean implements Parcelable {
        private String order_id;
        private String order_type;
        private String cust_name;
        private String staff_name;
        private String create_time;
        private String latitude;
        private String longitude;
        /**
         * An int, so any distance stored here has no fraction.
         */
        private int juli;
        private boolean select;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getJuli() {
            return juli;
        }

        public void setJuli(int juli) {
            this.juli = juli;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Empty constructor for filling by reflection from the reply.
         */
        public YudanListBean() {
        }

        /**
         * Reads back in writeToParcel's order: seven strings, juli as an int, then select from one
         * byte, where any non-zero value counts as true.
         */
        protected YudanListBean(Parcel in) {
            order_id = in.readString();
            order_type = in.readString();
            cust_name = in.readString();
            staff_name = in.readString();
            create_time = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            juli = in.readInt();
            select = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order_id);
            dest.writeString(order_type);
            dest.writeString(cust_name);
            dest.writeString(staff_name);
            dest.writeString(create_time);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeInt(juli);
            // The boolean is written as a byte, 1 for true and 0 for false, to match the readByte
            // test in the constructor.
            dest.writeByte((byte) (select ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets typed lists and arrays of orders be rebuilt from a Parcel through the protected
         * constructor.
         */
        public static final Creator<YudanListBean> CREATOR = new Creator<YudanListBean>() {
            @Override
            public YudanListBean createFromParcel(Parcel source) {
                return new YudanListBean(source);
            }

            @Override
            public YudanListBean[] newArray(int size) {
                return new YudanListBean[size];
            }
        };
    }
}
