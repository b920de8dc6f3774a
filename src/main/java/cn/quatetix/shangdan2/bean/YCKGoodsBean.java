package cn.quatetix.shangdan2.bean;

import java.io.Serializable;

/**
 * 预存款订单的商品（extra "list_yck"，提交时以 JSON 作 goodsList 发送）。列表随 Intent 序列化传递，
 * 所以实现 Serializable；调用处不读任何字段。
 */
public class YCKGoodsBean implements Serializable {
}
