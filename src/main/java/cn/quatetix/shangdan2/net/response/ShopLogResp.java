/*
 * Extends BaseResp with the reply's data array, which SerializedName maps onto shopLogDatas. The
 * getter and setter pass that list through unchanged.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.ShopLog;
import cn.quatetix.shangdan2.net.BaseResp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShopLogResp extends BaseResp {
    @SerializedName("data")
    ArrayList<ShopLog> shopLogDatas;

    public ArrayList<ShopLog> getShopLogDatas() {
        return shopLogDatas;
    }

    public void setShopLogDatas(ArrayList<ShopLog> shopLogDatas) {
        this.shopLogDatas = shopLogDatas;
    }
}
