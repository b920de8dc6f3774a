package cn.quatetix.shangdan2.bean.boss;

/**
 * A brand group of the boss's sales/profit lists with its products and their total. Two
 * BossBrand objects with the same id are equal, so a brand built again for each product finds
 * its group in lists and maps.
 */
public class BossBrand {

    private String id;
    private String name;
    private String total;
    private BossProduct[] products;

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
        if (this == o) {
            return true;
        }
        if (!(o instanceof BossBrand)) {
            return false;
        }
        BossBrand other = (BossBrand) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
