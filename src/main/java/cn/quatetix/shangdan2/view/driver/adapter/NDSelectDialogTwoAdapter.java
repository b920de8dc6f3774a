package cn.quatetix.shangdan2.view.driver.adapter;

import android.content.Context;

import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;

/**
 * Lists the warehouses to pick from (repertory_name) with a tick that follows each bean's select flag.
 */
public class NDSelectDialogTwoAdapter extends SelectDialogAdapter<DriverInfoBean.DepotListBean> {

    public NDSelectDialogTwoAdapter(Context context) {
        super(context);
    }

    @Override
    protected String nameOf(DriverInfoBean.DepotListBean item) {
        return item.getRepertory_name();
    }

    @Override
    protected boolean isSelect(DriverInfoBean.DepotListBean item) {
        return item.isSelect();
    }
}
