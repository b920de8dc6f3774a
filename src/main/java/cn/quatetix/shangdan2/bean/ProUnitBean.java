/*
 * Stores one row of table pro_unit: a caller-assigned int goods id and a unit type string.
 */
package cn.quatetix.shangdan2.bean;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

import java.io.Serializable;

@Table("pro_unit")
public class ProUnitBean implements Serializable {
	@PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
	private int goods_id;
	private String goods_unit_type;

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_unit_type(String goods_unit_type) {
		this.goods_unit_type = goods_unit_type;
	}

	/**
	 * Converts the int key to text, so 42 becomes "42" and an id that was never set gives "0".
	 */
	public String getGoods_id() {
		return goods_id + "";
	}

	public String getGoods_unit_type() {
		return goods_unit_type;
	}
}
