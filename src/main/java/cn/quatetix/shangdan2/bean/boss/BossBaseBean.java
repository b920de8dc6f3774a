package cn.quatetix.shangdan2.bean.boss;

/**
 * Common head of the boss goods/brand/class replies: error 0 means success, msg is the server's
 * text to show.
 */
public class BossBaseBean {

    private int error;
    private String msg;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
