package cn.quatetix.shangdan2.net;

import com.google.gson.annotations.Expose;

/**
 * Common head of the server's replies: error -1 means success (some boss calls use 0), msg is the
 * server's text to show. Replies with a payload extend this and add their data field.
 */
public class BaseResp {

    @Expose
    private int error;
    @Expose
    private String msg;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
