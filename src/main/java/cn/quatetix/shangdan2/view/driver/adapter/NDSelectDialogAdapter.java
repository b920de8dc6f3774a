package cn.quatetix.shangdan2.view.driver.adapter;

import android.content.Context;

import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;

/**
 * Lists the salesmen to pick from (staff_name) with a tick that follows each bean's select flag.
 */
public class NDSelectDialogAdapter extends SelectDialogAdapter<DriverInfoBean.StaffListBean> {

    public NDSelectDialogAdapter(Context context) {
        super(context);
    }

    @Override
    protected String nameOf(DriverInfoBean.StaffListBean item) {
        return item.getStaff_name();
    }

    @Override
    protected boolean isSelect(DriverInfoBean.StaffListBean item) {
        return item.isSelect();
    }
}
