package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.net.BaseResp;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Reply of the goods download: the brands, the products and the goods_catalog switch ("1" shows
 * the goods list on the salesman's home screen). Callers parse it with only @Expose fields, as
 * Product marks its stored fields that way, so every field here is exposed.
 */
public class ProductResp extends BaseResp {
    @Expose
    ArrayList<Brand> brands;
    @Expose
    ArrayList<Product> products;
    @Expose
    String goods_catalog;

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public String getGoods_catalog() {
        return goods_catalog;
    }
}
