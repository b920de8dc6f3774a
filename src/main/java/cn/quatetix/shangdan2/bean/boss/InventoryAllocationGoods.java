/*
 * Public-field holder for one goods line: the quantity is stored as text, while unit and total
 * prices are doubles.
 */
package cn.quatetix.shangdan2.bean.boss;

public class InventoryAllocationGoods {

    //加了"_"是对应的网络请求字段
    public String goods_id;
    public String goods_name;
    public String transfer_num;
    public double transfer_price;
    public double transfer_total_price;
    public String goods_transfer_remark;
    public String cv_id;
}
