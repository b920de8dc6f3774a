/*
 * Wires NDInfoActivity to its layout: inject looks up the order code, shop name, address, time and
 * remark labels plus the goods list by id and assigns them to the activity's fields, then hooks
 * the confirm view's clicks to onClickOk. reset nulls the six field references, and the click
 * listener stays attached to its view.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class NDInfoActivity$$ViewInjector {
    /**
     * Lookups are required, so a missing id in the layout fails at once, with the quoted field or
     * method named in the error.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.driver.activity.NDInfoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
        target.tvRemark = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = (ListView) view;
        // Only the listener is set; this view is not stored in any field.
        view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClickOk'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClickOk();
                    }
                });
    }

    public static void reset(cn.quatetix.shangdan2.view.driver.activity.NDInfoActivity target) {
        target.tvCode = null;
        target.tvShopName = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.tvRemark = null;
        target.lvContent = null;
    }
}
