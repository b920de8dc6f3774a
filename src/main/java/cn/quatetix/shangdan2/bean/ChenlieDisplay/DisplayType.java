package cn.quatetix.shangdan2.bean.ChenlieDisplay;

/**
 * 陈列活动的类型，作活动类型 Spinner 的元素类型；调用处不读任何字段。
 */
public class DisplayType {
}
