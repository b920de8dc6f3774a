/*
 * Holds a parsed reply: a status code, a message, and a list of DisplayType entries.
 */
package cn.quatetix.shangdan2.net.response;

import cn.quatetix.shangdan2.bean.boss.DisplayType;

import java.util.ArrayList;

public class DisplayTypeResultResp {
    public int code;
    public String msg;
    public ArrayList<DisplayType> data;
}
