package cn.quatetix.shangdan2.view.driver.bean;

import java.util.List;

/**
 * The driver's orders on the way, in three lists by kind: sale orders (yudan), returns (tuihuo)
 * and exchanges (tiaohuan). The screen merges them, marking each with order_type "1", "2" or "3",
 * and sorts them by juli, its distance in metres from the driver.
 */
public class NotDeliveryListBean extends BaseBean {

    private List<GoodsBean> yudan_list;
    private List<GoodsBean> tuihuo_list;
    private List<GoodsBean> tiaohuan_list;

    public List<GoodsBean> getYudan_list() {
        return yudan_list;
    }

    public List<GoodsBean> getTuihuo_list() {
        return tuihuo_list;
    }

    public List<GoodsBean> getTiaohuan_list() {
        return tiaohuan_list;
    }

    public static class GoodsBean {
        private String order_id;
        private String order_code;
        private String order_type;
        private String cust_name;
        private String create_time;
        private String latitude;
        private String longitude;
        private int juli;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_code() {
            return order_code;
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
    }
}
