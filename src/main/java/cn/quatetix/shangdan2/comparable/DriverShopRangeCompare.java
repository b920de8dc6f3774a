/*
 * Orders items ascending by the int from getJuli: values 3 and 7 give 3 - 7 = -4, so the item with
 * 3 sorts first.
 */
package cn.quatetix.shangdan2.comparable;

import cn.quatetix.shangdan2.view.driver.bean.NotDistributeListBean;

import java.util.Comparator;

public class DriverShopRangeCompare implements Comparator<NotDistributeListBean.YudanListBean> {
    @Override
    public int compare(NotDistributeListBean.YudanListBean lhs, NotDistributeListBean.YudanListBean rhs) {
        return lhs.getJuli() - rhs.getJuli();
    }
}
