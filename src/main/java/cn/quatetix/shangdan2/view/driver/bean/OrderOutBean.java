/*
 * Plain data holder for a response made of an integer status, a message and a list of depot-out
 * entries, where each entry's five properties are plain strings. Fields keep underscore names, and
 * each has a matching getter and setter that stores or returns the value with no validation or
 * conversion.
 */
package cn.quatetix.shangdan2.view.driver.bean;

import java.util.List;

public class OrderOutBean {

    private int status;
    private String msg;
    /**
     * Stays null until the setter is called, so callers must check it before iterating.
     */
    private List<DepotListBean> depot_list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DepotListBean> getDepot_list() {
        return depot_list;
    }

    public void setDepot_list(List<DepotListBean> depot_list) {
        this.depot_list = depot_list;
    }

    /**
     * Static nested, so entries can be created without an enclosing OrderOutBean instance.
     */
    public static class DepotListBean {

        private String depot_out_id;
        private String depot_out_code;
        private String repertory_name;
        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        private String create_time;
        private String send_staff_name;

        public String getDepot_out_id() {
            return depot_out_id;
        }

        public void setDepot_out_id(String depot_out_id) {
            this.depot_out_id = depot_out_id;
        }

        public String getDepot_out_code() {
            return depot_out_code;
        }

        public void setDepot_out_code(String depot_out_code) {
            this.depot_out_code = depot_out_code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public void setRepertory_name(String repertory_name) {
            this.repertory_name = repertory_name;
        }

        public String getSend_staff_name() {
            return send_staff_name;
        }

        public void setSend_staff_name(String send_staff_name) {
            this.send_staff_name = send_staff_name;
        }
    }
}
