/*
 * Plain public-field record of a stock-check entry in which every property is a String.
 */
package cn.quatetix.shangdan2.bean.boss;

public class StockCheckOrder {

    public String id;
    public String code;
    public String pname;
    public String depot_id;
    public String add_time;
    public String depot_name;
    public String staff_name;
}
