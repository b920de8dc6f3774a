/*
 * Public-field order record: ids, depot names, total amount and time are strings, with an int
 * transfer_status beside a separate String status.
 */
package cn.quatetix.shangdan2.bean.boss;

public class InventoryAllocationOrder {
    public String depot_transfer_id; //库存调拨ID
    public String depot_transfer_code; //库存调拨编号
    public String transfer_total_price;//调拨总金额

    public int transfer_status;
    public String transfer_in;
    public String transfer_out;
    public String out_name;// 调拨出 库房名字
    public String in_name;// 调拨入 库房名字
    public String time;
    public String status;
}
