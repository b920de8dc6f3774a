/*
 * Plain holder for a parsed reply: a string error code, a message and a list of DataEntity, with
 * getters and no setters.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import java.util.ArrayList;

/**
 * getAppclass 的回答：error 为字符串，"-1" 成功（data 是店铺分类），"1" 没有分类。
 */
public class CBean {

    private String error;
    private String msg;
    private ArrayList<DataEntity> data;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DataEntity> getData() {
        return data;
    }
}
