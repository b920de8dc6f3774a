/*
 * Holds one price scheme row; only schemeID has a getter, so the time window and sortOrder are not
 * readable through this class itself.
 */
package cn.quatetix.shangdan2.bean;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 促销价方案（PriceSystem.price），DBHelper 存入 "price_scheme" 表。beginTime、endTime 是秒，
 * 生效的方案按 sortOrder 从小到大决定优先级。
 */
@Table("price_scheme")
public class PriceScheme {

    /**
     * 数据库自增主键，插入前不用设置。
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    long id;
    String schemeID;
    long beginTime;
    long endTime;
    int sortOrder;

    public PriceScheme() {
    }

    public String getSchemeID() {
        return schemeID;
    }
}
