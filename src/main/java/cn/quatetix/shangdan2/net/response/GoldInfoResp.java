/*
 * Extends BaseResp with two values kept as strings, haveGold and lostGold, each read and set
 * through plain accessors with no conversion.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.net.BaseResp;

public class GoldInfoResp extends BaseResp {
    String haveGold;
    String lostGold;

    public String getHaveGold() {
        return haveGold;
    }

    public void setHaveGold(String haveGold) {
        this.haveGold = haveGold;
    }

    public String getLostGold() {
        return lostGold;
    }

    public void setLostGold(String lostGold) {
        this.lostGold = lostGold;
    }

    
}
