/*
 * One goods line of today's sales, read by Gson; all fields are strings as sent.
 */
package cn.quatetix.shangdan2.bean;

/**
 * 今日销售里的一行商品，由 Gson 读入；num 为 "999999999" 的行是界面插入的分组标题。
 */
public class GoodsEntity {

    String good_name;
    /**
     * Kept as text; "999999999" marks a group header row inserted by the screen.
     */
    String num;
    String unit_name;
    String singleprice;

    public GoodsEntity() {
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getSingleprice() {
        return singleprice;
    }

    public void setSingleprice(String singleprice) {
        this.singleprice = singleprice;
    }
}
