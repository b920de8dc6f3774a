/*
 * Plain reply holder with a status and a data string, both read through getters only.
 */
package cn.quatetix.shangdan2.bean;

/**
 * “更新说明”接口的应答：status 为 "1" 时 data 是说明的发布时间（秒）。
 */
public class UpdateInfoResult {

    String status;
    String data;

    public UpdateInfoResult() {
    }

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
