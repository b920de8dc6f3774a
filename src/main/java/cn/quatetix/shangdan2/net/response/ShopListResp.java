/*
 * Gson reads a shop list reply into this class: the BaseResp error and msg head, plus the shops.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.net.BaseResp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The JSON "data" array is mapped to shopList.
 */
public class ShopListResp extends BaseResp {
    @SerializedName("data")
    ArrayList<Shop> shopList;

    /**
     * Null when the reply has no data array.
     */
    public ArrayList<Shop> getShopList() {
        return shopList;
    }
}
