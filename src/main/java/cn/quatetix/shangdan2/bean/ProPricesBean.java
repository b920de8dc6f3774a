/*
 * Stores one row of table pro_new_price: a caller-assigned string id and a list of price strings,
 * which getPrice returns by reference.
 */
package cn.quatetix.shangdan2.bean;

import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

@Table("pro_new_price")
public class ProPricesBean implements Serializable {
	@PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
	private String id;
	private List<String> price;

	public void setId(String id) {
		this.id = id;
	}

	public void setPrice(List<String> price) {
		this.price = price;
	}

	public String getId() {
		return id;
	}

	public List<String> getPrice() {
		return price;
	}
}
