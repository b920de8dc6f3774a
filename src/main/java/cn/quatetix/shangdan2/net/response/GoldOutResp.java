/*
 * Extends BaseResp with the reply's data array, which SerializedName maps onto goldOut. The
 * accessors read and replace that list as is.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.GoldOut;
import cn.quatetix.shangdan2.net.BaseResp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoldOutResp extends BaseResp {
    @SerializedName("data")
    ArrayList<GoldOut> goldOut;

    public ArrayList<GoldOut> getGoldOut() {
        return goldOut;
    }

    public void setGoldOut(ArrayList<GoldOut> goldOut) {
        this.goldOut = goldOut;
    }
}
