/*
 * One gold income row (time, shop, action, amount), filled by Gson.
 */
package cn.quatetix.shangdan2.bean;

/**
 * 金币收入记录，由 Gson 读入。
 */
public class GoldIn {

    String time;
    String shop;
    String action;
    String gold;

    public GoldIn() {
    }

    public String getTime() {
        return time;
    }

    public String getShop() {
        return shop;
    }

    public String getAction() {
        return action;
    }

    public String getGold() {
        return gold;
    }
}
