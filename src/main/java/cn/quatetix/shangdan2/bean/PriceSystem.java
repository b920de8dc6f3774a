/*
 * Groups three lists into one object: price schemes, per-goods prices and per-shop prices. The
 * getters return the stored lists themselves, so changes made through them show up here, and each
 * list stays null until it is set.
 */
package cn.quatetix.shangdan2.bean;

import java.util.ArrayList;

public class PriceSystem {
	ArrayList<PriceScheme> price;
	ArrayList<PriceGoods> price_goods;
	ArrayList<PriceShop> price_shop;
	
	public ArrayList<PriceScheme> getPrice() {
		return price;
	}
	public void setPrice(ArrayList<PriceScheme> price) {
		this.price = price;
	}
	public ArrayList<PriceGoods> getPrice_goods() {
		return price_goods;
	}
	public void setPrice_goods(ArrayList<PriceGoods> price_goods) {
		this.price_goods = price_goods;
	}
	public ArrayList<PriceShop> getPrice_shop() {
		return price_shop;
	}
	public void setPrice_shop(ArrayList<PriceShop> price_shop) {
		this.price_shop = price_shop;
	}
	
}
