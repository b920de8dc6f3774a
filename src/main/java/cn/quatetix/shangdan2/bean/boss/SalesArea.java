package cn.quatetix.shangdan2.bean.boss;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the area_* keys onto shorter Java names through SerializedName.
 */
public class SalesArea {

    /**
     * area_id    销售区域id
     * area_name  销售区域名字
     * area_remark 销售区域备注
     * is_close  销售区域开启状态
     * area_parent 销售区域父级id
     * dep_id 所属部门
     */

    @SerializedName("area_id")
    public String id;

    @SerializedName("area_name")
    public String name;

    @SerializedName("area_remark")
    public String remark;

    @SerializedName("is_close")
    public String status;

    @SerializedName("area_parent")
    public String parent;

    /**
     * dep_id and num have no annotation, so their JSON keys must equal these names.
     */
    public String dep_id;

    public int num;
}
