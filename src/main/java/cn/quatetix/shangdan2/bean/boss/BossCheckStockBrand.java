/*
 * Groups a brand's id and name with its list of goods rows.
 */
package cn.quatetix.shangdan2.bean.boss;

import java.util.ArrayList;

public class BossCheckStockBrand {
    public ArrayList<BossCheckStockGoods> brand_goods;
    public String brand_name;
    public String brand_id;
}
