/*
 * Holds a parsed reply: a status code, a message, and a list of Stock entries.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.Stock;

import java.util.ArrayList;

public class StockResultResp {
    public int code;
    public String msg;
    public ArrayList<Stock> data;
}
