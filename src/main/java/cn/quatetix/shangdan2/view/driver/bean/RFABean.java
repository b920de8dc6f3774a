package cn.quatetix.shangdan2.view.driver.bean;

/**
 * Reply to the driver's arrival/receivables submit; only the status and message.
 */
public class RFABean extends BaseBean {
}
