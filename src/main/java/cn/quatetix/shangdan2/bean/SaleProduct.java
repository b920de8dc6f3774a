package cn.quatetix.shangdan2.bean;

/**
 * 月度销售统计里的一行商品。调用处只把它作为列表元素类型，不读任何字段。
 */
public class SaleProduct {
}
