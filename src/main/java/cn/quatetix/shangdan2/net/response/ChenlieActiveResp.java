/*
 * Extends BaseResp with the reply's data array, which the SerializedName annotation maps onto
 * actives. The getter returns that list as stored.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.ChenLieActive;
import cn.quatetix.shangdan2.net.BaseResp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChenlieActiveResp extends BaseResp {
    @SerializedName("data")
    ArrayList<ChenLieActive> actives;

    public ArrayList<ChenLieActive> getActives() {
        return actives;
    }

    public void setActives(ArrayList<ChenLieActive> actives) {
        this.actives = actives;
    }

}
