package cn.quatetix.shangdan2.bean.boss;

/**
 * One product line of the boss's sales/profit lists, grouped under a BossBrand. price, num and
 * profit are display strings; total is the line's money.
 *
 * index, isFirst, isEnd and isSingle are worked out by the list adapter while drawing (runs of
 * rows with the same name); they are not part of the server's data.
 */
public class BossProduct {

    private String id;
    private String brandId;
    private String name;
    private String price;
    private String num;
    private String profit;
    private float total;

    public transient int index;
    public transient boolean isFirst;
    public transient boolean isEnd;
    /** A row stays single until a neighbour with the same name is found. */
    public transient boolean isSingle = true;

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
