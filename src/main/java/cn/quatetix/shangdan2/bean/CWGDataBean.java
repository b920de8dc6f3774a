/*
 * Table row for one searchable goods entry, keyed by goods_id. toString() gives the name shown in
 * the search dropdown.
 */
package cn.quatetix.shangdan2.bean;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

/**
 * 财务统计里可搜索的商品（id 与名称），DBHelper 以 goods_id 为主键存入 "cwg_data" 表；
 * 搜索下拉框显示 toString() 即商品名。
 */
@Table("cwg_data")
public class CWGDataBean {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    String goods_id;
    String goods_name;

    public CWGDataBean() {
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    @Override
    public String toString() {
        // Returns null when the name is missing.
        return goods_name;
    }
}
