/*
 * Sorts goods ascending by getJuli; a negative difference places lhs earlier, e.g. 2 against 5
 * gives -3.
 */
package cn.quatetix.shangdan2.comparable;

import cn.quatetix.shangdan2.view.driver.bean.NotDeliveryListBean;

import java.util.Comparator;

public class NDListCompare implements Comparator<NotDeliveryListBean.GoodsBean> {
    @Override
    public int compare(NotDeliveryListBean.GoodsBean lhs, NotDeliveryListBean.GoodsBean rhs) {
        return lhs.getJuli() - rhs.getJuli();
    }
}
