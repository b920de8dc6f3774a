/*
 * Plain holder of five public string fields for one goods entry.
 */
package cn.quatetix.shangdan2.bean.boss;

public class BossCheckStockGoods {
    public String goods_name;
    public String goods_base_money;
    public String goods_cha_read;
    public String one_total_money;
    public String goods_number_read;
}
