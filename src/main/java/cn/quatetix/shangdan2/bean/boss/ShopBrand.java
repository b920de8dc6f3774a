/*
 * Gson fills this from the JSON keys cat_id, cat_name, cat_remark and sort_order; add_time has no
 * annotation, so its key is the field name.
 */
package cn.quatetix.shangdan2.bean.boss;

import com.google.gson.annotations.SerializedName;

public class ShopBrand {


    @SerializedName("cat_id")
    public String id;

    @SerializedName("cat_name")
    public String name;

    public String add_time;

    @SerializedName("cat_remark")
    public String remark;

    @SerializedName("sort_order")
    public String sort;
}
