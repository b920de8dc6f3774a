package cn.quatetix.shangdan2.view.driver.bean;

/**
 * The driver home screen's counters and settings: count_n orders not yet dispatched, count_y
 * orders on the way, count_d stock-out orders; password lets the app notice a changed password;
 * is_auto_place_order 0 lets the driver dispatch orders himself.
 */
public class DriverMainBean extends BaseBean {

    private String password;
    private int count_n;
    private int count_y;
    private int count_d;
    private int is_auto_place_order;

    public String getPassword() {
        return password;
    }

    public int getCount_n() {
        return count_n;
    }

    public int getCount_y() {
        return count_y;
    }

    public int getCount_d() {
        return count_d;
    }

    public int is_auto_place_order() {
        return is_auto_place_order;
    }
}
