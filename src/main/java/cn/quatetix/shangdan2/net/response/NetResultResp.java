/*
 * Holds a parsed reply whose data is typed as Object, so its shape is left open.
 */
package cn.quatetix.shangdan2.net.response;

public class NetResultResp {
    public int code;
    public String msg;
    public Object data;
}
