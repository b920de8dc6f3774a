package cn.quatetix.shangdan2.bean.boss;

/**
 * 老板报表里的一行商品: 单价、数量、毛利都是服务器给的文字, total 是金额;
 * total 为 -99999 表示这一行没有金额(利润排行只给毛利)。
 */
public class BossProduct {

    private String id;
    private String brandId;
    private String name;
    private String price;
    private String num;
    private String profit;
    private float total;

    public BossProduct() {
    }

    public BossProduct(String id, String brandId, String name, String price, String num, String profit, float total) {
        this.id = id;
        this.brandId = brandId;
        this.name = name;
        this.price = price;
        this.num = num;
        this.profit = profit;
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getProfit() {
        return profit;
    }

    public float getTotal() {
        return total;
    }
}
