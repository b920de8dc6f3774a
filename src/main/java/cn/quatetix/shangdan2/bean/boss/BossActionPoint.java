package cn.quatetix.shangdan2.bean.boss;

/**
 * One visit in a staff member's day: the shop visited and when the staff member got there.
 */
public class BossActionPoint {

    private String shopId;
    private String shopName;
    private String enterTime;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getEnterTime() {
        return enterTime;
    }
}
