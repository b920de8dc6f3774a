/*
 * Records one per-shop order-way choice under a composite key that the four-argument constructor
 * builds, and order_way_id is the only public field.
 */
package cn.quatetix.shangdan2.bean;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 某用户在某公司对某店铺选用的下单方式，DBHelper 存入 "shop_sale_type" 表。
 * 主键由用户、公司、店铺拼成，同一店铺再次保存时覆盖原来那一行。
 */
@Table("shop_sale_type")
public class ShopSaleType {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    String id;
    String userId;
    String companyId;
    String shopId;
    public int order_way_id;

    public ShopSaleType() {
    }

    public ShopSaleType(String shopId, int order_way_id, String companyId, String userId) {
        // For example, userId "u1", companyId "c2" and shopId "s3" give the id "u1_c2_s3".
        this.id = userId + "_" + companyId + "_" + shopId;
        this.userId = userId;
        this.companyId = companyId;
        this.shopId = shopId;
        this.order_way_id = order_way_id;
    }
}
