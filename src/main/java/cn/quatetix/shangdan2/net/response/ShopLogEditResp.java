/*
 * Extends BaseResp with one int, logId, which stays 0 until it is set or filled from the reply.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.net.BaseResp;

public class ShopLogEditResp extends BaseResp {
    int logId;

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }
}
