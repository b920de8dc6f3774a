/*
 * Describes one price row, stored in table pricegood, that links a scheme id and a unit id to a
 * sale price, its lower and upper bounds, and a return price.
 */
package cn.quatetix.shangdan2.bean;

import com.google.gson.annotations.Expose;
import com.zpframe.orm.db.annotation.PrimaryKey;
import com.zpframe.orm.db.annotation.Table;

@Table("pricegood")
public class PriceGoods {
	/**
	 * Auto-increment primary key; this class has no getter or setter for it.
	 */
	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	@Expose
	long id;
	
	String schemeID;
	String unitID;
	/**
	 * The setters store any double as given, and nothing here keeps salePriceMin at or below
	 * salePrice or salePrice at or below salePriceMax.
	 */
	double salePrice;
	double salePriceMin;
	double salePriceMax;
	double returnPrice;
	
	public String getSchemeID() {
		return schemeID;
	}
	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	}
	
	public String getUnitID() {
		return unitID;
	}
	public void setUnitID(String unitID) {
		this.unitID = unitID;
	}
	public double getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public double getSalePriceMin() {
		return salePriceMin;
	}
	public void setSalePriceMin(double salePriceMin) {
		this.salePriceMin = salePriceMin;
	}
	public double getSalePriceMax() {
		return salePriceMax;
	}
	public void setSalePriceMax(double salePriceMax) {
		this.salePriceMax = salePriceMax;
	}
	public double getReturnPrice() {
		return returnPrice;
	}
	public void setReturnPrice(double returnPrice) {
		this.returnPrice = returnPrice;
	}
	
}
