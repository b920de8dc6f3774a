/*
 * Holds a parsed reply: a status code, a message, and a list of SalesArea entries.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.SalesArea;

import java.util.ArrayList;

public class SalesAreaResultResp {
    public int code;
    public String msg;
    public ArrayList<SalesArea> data;
}
