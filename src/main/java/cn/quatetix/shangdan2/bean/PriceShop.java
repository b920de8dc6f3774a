/*
 * Links one customer id to one price scheme id; getSchemeID is the only value this class exposes
 * for reading.
 */
package cn.quatetix.shangdan2.bean;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 促销价方案适用的客户（PriceSystem.price_shop），DBHelper 存入 "price_shop" 表，按 custID 查所在方案。
 */
@Table("price_shop")
public class PriceShop {

    /**
     * 数据库自增主键，插入前不用设置。
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    long id;
    String schemeID;
    String custID;

    public PriceShop() {
    }

    public String getSchemeID() {
        return schemeID;
    }
}
