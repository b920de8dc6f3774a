/*
 * Holds one category as two strings, id and name, which are read through getters; there are no
 * setters.
 */
package cn.quatetix.shangdan2.view.sale.activity;

/**
 * 一个店铺分类（CBean 的 data 里的一项）：cat_id 是数字字符串。
 */
public class DataEntity {

    private String cat_id;
    private String cat_name;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }
}
