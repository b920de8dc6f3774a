package cn.quatetix.shangdan2.bean.boss;

/**
 * 老板报表里的一个品牌分组: 品牌的合计和它下面的商品。两个 BossBrand 的 id 相同就是同一个
 * 品牌(分组时用作列表元素和 HashMap 的键)。
 */
public class BossBrand {

    private String id;
    private String name;
    private String total;
    private BossProduct[] products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public BossProduct[] getProducts() {
        return products;
    }

    public void setProducts(BossProduct[] products) {
        this.products = products;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BossBrand)) return false;
        BossBrand other = (BossBrand) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
