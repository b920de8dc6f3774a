package cn.quatetix.shangdan2.view.driver.bean;

/**
 * Reply to submitting the dispatch of the summarised orders; only the status and message.
 */
public class CommSummReutenBean extends BaseBean {
}
