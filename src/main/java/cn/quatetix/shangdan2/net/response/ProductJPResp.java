/*
 * Extends BaseResp with the reply's data array, which SerializedName maps onto the private
 * products field. The getter and setter pass that list through unchanged.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.Product_Jp;
import cn.quatetix.shangdan2.net.BaseResp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductJPResp extends BaseResp {
    @SerializedName("data")
    private ArrayList<Product_Jp> products;

    public ArrayList<Product_Jp> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product_Jp> products) {
        this.products = products;
    }
}
