/*
 * Holds the lists a driver chooses from, as filled from a reply: warehouses, payment styles and
 * salesmen. Each item also carries a select flag that only setSelect changes. StaffListBean can
 * also be built straight from three strings, so a list of salesmen can be put together without any
 * server reply.
 */
package cn.quatetix.shangdan2.view.driver.bean;

import java.util.List;

/**
 * What a driver may choose from: the warehouses, the payment styles and the salesmen. select is
 * the choice made on the device (kept in SDApp), not server data.
 */
public class DriverInfoBean {

    /**
     * Nothing in this class assigns these lists, so each keeps its null default unless whatever
     * fills the fields sets it.
     */
    private List<DepotListBean> depot_list;
    private List<PayStyleBean> pay_style;
    private List<StaffListBean> staff_list;

    public List<DepotListBean> getDepot_list() {
        return depot_list;
    }

    public List<PayStyleBean> getPay_style() {
        return pay_style;
    }

    public List<StaffListBean> getStaff_list() {
        return staff_list;
    }

    public static class DepotListBean {
        private String repertory_id;
        private String repertory_name;
        /**
         * Starts false for every new item; setSelect is the only code here that writes it.
         */
        private boolean select;

        public String getRepertory_id() {
            return repertory_id;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class PayStyleBean {
        /**
         * A numeric id, unlike the string ids of warehouses and salesmen.
         */
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class StaffListBean {
        private String staff_id;
        private String staff_name;
        private String mobile;
        private boolean select;

        /**
         * Leaves every field null and select false, for filling by reflection.
         */
        public StaffListBean() {
        }

        /**
         * A salesman taken from the local staff table (Staff id, name, tel).
         */
        public StaffListBean(String staff_id, String staff_name, String mobile) {
            // Stores the three values as given; select stays false until setSelect is called.
            this.staff_id = staff_id;
            this.staff_name = staff_name;
            this.mobile = mobile;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
