package cn.quatetix.shangdan2.view.driver.bean;

/**
 * Common head of the driver replies (Driver controller): status 1 means success, msg is the
 * server's text to show.
 */
public class BaseBean {

    protected int status;
    protected String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
