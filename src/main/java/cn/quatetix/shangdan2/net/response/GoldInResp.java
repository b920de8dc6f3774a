/*
 * Extends BaseResp with the reply's data array, which SerializedName maps onto goldIn. The
 * accessors read and replace that list as is.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.GoldIn;
import cn.quatetix.shangdan2.net.BaseResp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoldInResp extends BaseResp {
    @SerializedName("data")
    ArrayList<GoldIn> goldIn;

    public ArrayList<GoldIn> getGoldIn() {
        return goldIn;
    }

    public void setGoldIn(ArrayList<GoldIn> goldIn) {
        this.goldIn = goldIn;
    }
}
