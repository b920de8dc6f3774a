package cn.quatetix.shangdan2.bean.boss;

import com.google.gson.annotations.SerializedName;

/**
 * One goods line the boss sends when submitting or editing a stock-in or direct-sale order; the
 * list goes to the server as JSON, so the serialized names are the keys the server reads.
 */
public class BossSaleProduct {

    @SerializedName("goods_id")
    private String id;
    @SerializedName("cv_id")
    private String unitId;
    @SerializedName("goods_num")
    private String num;
    @SerializedName("goods_price")
    private double price;
    @SerializedName("goods_remark")
    private String content;

    public BossSaleProduct(String id, String unitId, String num, double price, String content) {
        this.id = id;
        this.unitId = unitId;
        this.num = num;
        this.price = price;
        this.content = content;
    }
}
