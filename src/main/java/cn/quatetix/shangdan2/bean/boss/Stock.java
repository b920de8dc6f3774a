/*
 * Gson maps the repertory_* and sort_id keys onto shorter field names; every value, the close
 * status included, arrives as a String.
 */
package cn.quatetix.shangdan2.bean.boss;

import com.google.gson.annotations.SerializedName;

public class Stock {

    @SerializedName("repertory_id")
    public String id;//" : 库房id,

    @SerializedName("repertory_name")
    public String name;//" : 库房名称,

    @SerializedName("repertory_address")
    public String address;//" : 库房地址
    @SerializedName("repertory_tel")
    public String phone;//" : 库房电话
    @SerializedName("repertory_close")
    public String is_close;//" : 库房状态

    public String repertory_parent_id;////上级库房id

    @SerializedName("sort_id")
    public String sort;

}
