package cn.quatetix.shangdan2.bean.boss;

/**
 * 业务员一天行动里的一站: 到了哪家门店 (shopId, shopName) 和进店时间 enterTime。
 * Boss/userActionList 按这些键名返回一个数组。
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
