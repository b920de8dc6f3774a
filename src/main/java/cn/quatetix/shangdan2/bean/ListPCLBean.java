/*
 * Holds one shop's cached photo list and remark as a single Java-serializable object; the no-arg
 * constructor sets neither field, so both read as null until the setters run.
 */
package cn.quatetix.shangdan2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个店铺离线缓存的拍照记录（照片与备注），由 CaheUtil 以店铺 id 为名用 Java 序列化存取。
 */
public class ListPCLBean implements Serializable {

    ArrayList<PclPhoto> list;
    /**
     * 拍照备注，上传时作 remark 发送。
     */
    String mark;

    public ListPCLBean() {
    }

    public ArrayList<PclPhoto> getList() {
        return list;
    }

    public String getMark() {
        return mark;
    }

    public void setList(ArrayList<PclPhoto> list) {
        this.list = list;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
