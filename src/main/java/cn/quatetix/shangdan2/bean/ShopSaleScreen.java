/*
 * Pairs a public int id with a public name.
 */
package cn.quatetix.shangdan2.bean;

public class ShopSaleScreen {
    public int id;
    public String name;
}
