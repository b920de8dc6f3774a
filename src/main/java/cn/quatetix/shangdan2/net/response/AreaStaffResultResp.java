/*
 * Holds a parsed reply: a status code, a message, and a list of AreaSdaff entries.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.AreaSdaff;

import java.util.ArrayList;

public class AreaStaffResultResp {
    public int code;
    public String msg;
    public ArrayList<AreaSdaff> data;
}
