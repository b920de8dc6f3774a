/*
 * Holds a parsed reply whose data is a list of plain strings.
 */
package cn.quatetix.shangdan2.net.response;

import java.util.ArrayList;

public class StockSdaffResultResp {
    public int code;
    public String msg;
    public ArrayList<String> data;
}
