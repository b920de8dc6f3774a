/*
 * Wires the staff-info screen's eight buttons. For each id it looks up the required view, stores
 * it in the matching RelativeLayout field, and attaches a click listener that calls the named
 * handler on the target. reset only clears the eight field references; the listeners stay on the
 * views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStaffInfoActivity$$ViewInjector {
    /**
     * target is final so that each anonymous listener can capture it. source is what the finder
     * searches for the ids.
     */
    public static void inject(ButterKnife.Finder finder, final BossStaffInfoActivity target, Object source) {
        View view;
        // findRequiredView fails if the id is missing, quoting this description of the field and
        // method bound to it.
        view = finder.findRequiredView(source, R.id.saleInfoBtn, "field 'mSaleInfoBtn' and method 'clickSale'");
        target.mSaleInfoBtn = (RelativeLayout) view;
        // Each listener ignores the clicked view p0 and only forwards the click to the target's
        // handler. Because the target is captured, a handler runs on whatever state the target has
        // at click time.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.clickSale();
                    }
                });
        view = finder.findRequiredView(source, R.id.returnBtn, "field 'mReturnBtn' and method 'clickReturn'");
        target.mReturnBtn = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.clickReturn();
                    }
                });
        view = finder.findRequiredView(source, R.id.jixiaoBtn, "field 'mJixiaoBtn' and method 'clickJixiao'");
        target.mJixiaoBtn = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.clickJixiao();
                    }
                });
        // Here the id differs from the field name: visitaction fills mVisitActionBtn and calls
        // clickVisitAction.
        view = finder.findRequiredView(source, R.id.visitaction, "field 'mVisitActionBtn' and method 'clickVisitAction'");
        target.mVisitActionBtn = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.clickVisitAction();
                    }
                });
        // visitingroute fills mVistingRouteBtn, keeping that field's spelling.
        view = finder.findRequiredView(source, R.id.visitingroute, "field 'mVistingRouteBtn' and method 'clickVistingRoute'");
        target.mVistingRouteBtn = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.clickVistingRoute();
                    }
                });
        view = finder.findRequiredView(source, R.id.onlinestatistics, "field 'mOnlineStatisticsBtn' and method 'clickOnlineStatistics'");
        target.mOnlineStatisticsBtn = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.clickOnlineStatistics();
                    }
                });
        // The last two buttons both open the ranking screen; the handlers differ only in the
        // init_type they pass.
        view = finder.findRequiredView(source, R.id.actionvisitBtn, "field 'actionvisitBtn' and method 'clickActionVisit'");
        target.actionvisitBtn = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.clickActionVisit();
                    }
                });
        view = finder.findRequiredView(source, R.id.actionsaleBtn, "field 'actionsaleBtn' and method 'clickActionSale'");
        target.actionsaleBtn = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.clickActionSale();
                    }
                });
    }

    /**
     * Only the fields are nulled. The views keep their listeners, so a click after reset still
     * reaches the target's handlers.
     */
    public static void reset(BossStaffInfoActivity target) {
        target.mSaleInfoBtn = null;
        target.mReturnBtn = null;
        target.mJixiaoBtn = null;
        target.mVisitActionBtn = null;
        target.mVistingRouteBtn = null;
        target.mOnlineStatisticsBtn = null;
        target.actionvisitBtn = null;
        target.actionsaleBtn = null;
    }
}
