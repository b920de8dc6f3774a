/*
 * Here data is an object, and its area_info field holds one SalesArea, wrapped by the inner Area
 * class.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.SalesArea;

public class SaleEreaResultResp {
    public int code;
    public String msg;
    public Area data;

    public class Area{
        public SalesArea area_info;
    }
}
