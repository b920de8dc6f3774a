/*
 * Holds one line item read by Gson; there are no setters, so values stay as loaded, and price and
 * num must be parsed before any calculation.
 */
package cn.quatetix.shangdan2.bean;

/**
 * 入库单、申请单明细里的一行商品，由 Gson 读入。数量和价格按服务器给的文字保存。
 */
public class StockProduct {

    String name;
    String unit;
    String price;
    String num;
    /**
     * 商品编码。
     */
    String goodsCode;

    public StockProduct() {
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getGoodsCode() {
        return goodsCode;
    }
}
