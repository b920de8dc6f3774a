/*
 * Connects GoodsSummaryActivity to its inflated layout: inject finds the warehouse label and the
 * content list by id, stores them in the activity's fields and routes clicks on the confirm view
 * to onClickOk, while reset nulls those two fields.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class GoodsSummaryActivity$$ViewInjector {
    /**
     * Every lookup is required, so a layout lacking one of these ids fails here, and the quoted
     * text names the field or method in that error.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.driver.activity.GoodsSummaryActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse'");
        target.tvWarehouse = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = (ListView) view;
        view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClickOk'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View view) {
                        target.onClickOk();
                    }
                });
    }

    public static void reset(cn.quatetix.shangdan2.view.driver.activity.GoodsSummaryActivity target) {
        target.tvWarehouse = null;
        target.lvContent = null;
    }
}
