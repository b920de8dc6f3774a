package cn.quatetix.shangdan2.bean;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 第二份店铺列表（ShopListResp2 的 data），DBHelper 存在 "shop2" 表，按 companyId 查询。
 */
@Table("shop2")
public class Shop2 {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    String id;
    String companyId;

    public Shop2() {
    }
}
