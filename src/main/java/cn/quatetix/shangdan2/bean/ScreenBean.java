/*
 * Filter values: every id starts at zero and order starts as "desc".
 */
package cn.quatetix.shangdan2.bean;

public class ScreenBean {
    public long staffId;
    public long custShopId;
    public long custGoodsId;
    public int shopClassId;
    public long areaId;
    public long goodsId;
    public long brandId;
    public String order = "desc";

}
