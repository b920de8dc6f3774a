/*
 * Unlike the BaseResp replies, this keeps only the data array, which SerializedName maps onto
 * shopList. No code or message is stored.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.Shop2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShopListResp2 {
    @SerializedName("data")
    private ArrayList<Shop2> shopList;

    public ArrayList<Shop2> getShopList() {
        return shopList;
    }

    public void setShopList(ArrayList<Shop2> shopList) {
        this.shopList = shopList;
    }
}
