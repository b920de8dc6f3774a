package cn.quatetix.shangdan2.bean;

/**
 * 销售订单列表（orders）的一项。调用处只把它作为列表元素类型，不读任何字段。
 */
public class SaleOrder {
}
