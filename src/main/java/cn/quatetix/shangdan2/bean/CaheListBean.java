/*
 * Serializable holder for the list of shop ids that have cached photos.
 */
package cn.quatetix.shangdan2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 离线缓存的拍照记录索引：有缓存照片的店铺 id 列表，由 CaheUtil 以 Java 序列化存取。
 */
public class CaheListBean implements Serializable {

    /**
     * Null until set.
     */
    ArrayList<String> list;

    public CaheListBean() {
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
