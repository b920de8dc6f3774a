/*
 * Holds a parsed reply: a status code, a message, and a list of StockCheckOrder entries.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.StockCheckOrder;

import java.util.ArrayList;

public class StockCheckResp {
    public int code;
    public String msg;
    public ArrayList<StockCheckOrder> data;
}
