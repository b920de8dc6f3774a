/*
 * Holds a parsed reply whose data is a single Institutions object rather than a list.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.Institutions;

public class InstitutionResultResp {
    public int code;
    public String msg;
    public Institutions data;
}
