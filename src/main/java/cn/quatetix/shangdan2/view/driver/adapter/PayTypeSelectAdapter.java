package cn.quatetix.shangdan2.view.driver.adapter;

import android.content.Context;

import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;

/**
 * Lists the payment styles to pick from (name) with a tick that follows each bean's select flag.
 */
public class PayTypeSelectAdapter extends SelectDialogAdapter<DriverInfoBean.PayStyleBean> {

    public PayTypeSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected String nameOf(DriverInfoBean.PayStyleBean item) {
        return item.getName();
    }

    @Override
    protected boolean isSelect(DriverInfoBean.PayStyleBean item) {
        return item.isSelect();
    }
}
