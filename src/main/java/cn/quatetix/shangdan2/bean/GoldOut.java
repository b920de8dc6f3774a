/*
 * One gold spending row (time, user, amount, note), filled by Gson.
 */
package cn.quatetix.shangdan2.bean;

/**
 * 金币支出记录，由 Gson 读入。
 */
public class GoldOut {

    String time;
    String actionUser;
    String gold;
    String content;

    public GoldOut() {
    }

    public String getTime() {
        return time;
    }

    public String getActionUser() {
        return actionUser;
    }

    public String getGold() {
        return gold;
    }

    public String getContent() {
        return content;
    }
}
