/*
 * Holds one product's stock-check data as arrays, prices, totals and barcode strings, and bases
 * identity solely on id.
 */
package cn.quatetix.shangdan2.bean.boss;

public class BossCheckProduct {
    public String name;
    public String nums[];
    public int cvs[];
    public String unitIds[];
    public String units[];
    public String remark;
    public double prices[];
    public double total;
    public String readNum;
    public String stockNum;
    public String brandId;
    public String id;
    public String spec;
    public String fst_barcode;//一级辅码
    public String snd_barcode;//二级辅码
    public String sml_barcode;//条形码
    public String pinyin;

    @Override
    public int hashCode() {
        // Hashes id alone and equals compares id alone, so sets and maps treat products with the
        // same id as one entry; id must be non-null.
        return id.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        BossCheckProduct other = (BossCheckProduct) o;
        return other.id.equals(this.id);
    }
}
