/*
 * Binds NotDeliveryListActivity's list, swipe-refresh container and dialog text view to its fields
 * by id; no click handlers are set here, and reset nulls the three references.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class NotDeliveryListActivity$$ViewInjector {
    /**
     * These are required lookups, so a layout missing any of these ids fails here, with the quoted
     * field named in the error.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.driver.activity.NotDeliveryListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = (ListView) view;
        view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
        target.srlContent = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
        target.tvDialog = (TextView) view;
    }

    public static void reset(cn.quatetix.shangdan2.view.driver.activity.NotDeliveryListActivity target) {
        target.lvContent = null;
        target.srlContent = null;
        target.tvDialog = null;
    }
}
