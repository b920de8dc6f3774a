/*
 * Holds one order record as ten String fields, each with its own getter and setter, so ids, dates,
 * money amounts and status values all stay as text and are never parsed, checked or defaulted
 * here. Every field starts null, and no field depends on another.
 */
package cn.quatetix.shangdan2.bean;

public class OrderEntity {
    /**
     * order_total_money and order_real_money are kept as strings, so a caller must parse them
     * before any arithmetic and must handle null or non-numeric text itself.
     */
    private String order_total_money;
    private String order_code;
    private String order_type;
    private String cust_name;
    /**
     * create_time and order_date are separate strings with no format enforced, and nothing here
     * derives one from the other.
     */
    private String create_time;
    private String order_id;
    private String type_text;
    private String order_date;

    /**
     * yu_status is plain text like every other field; no set of allowed values is checked here.
     */
    private String yu_status;
    private String order_real_money;

    public String getOrder_real_money() {
        return order_real_money;
    }

    public void setOrder_real_money(String order_real_money) {
        this.order_real_money = order_real_money;
    }

    public String getYu_status() {
        return yu_status;
    }

    public void setYu_status(String yu_status) {
        this.yu_status = yu_status;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOrder_total_money(String order_total_money) {
        this.order_total_money = order_total_money;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getCust_name() {
        return cust_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_total_money() {
        return order_total_money;
    }
}
