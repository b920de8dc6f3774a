/*
 * Binds BossMoneyApplyListActivity's view fields and click handlers by resource id for
 * ButterKnife.inject. inject looks each view up in source through findRequiredView, casts it to
 * the field's type and assigns it. The ll_time, ll_staff and ll_sub views also get click listeners
 * that call selectEndTime, selectSock and selectStartTime on the target. reset only nulls the
 * fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossMoneyApplyListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BossMoneyApplyListActivity target, Object source) {
        View view;
        // The string argument names the field or method in the error findRequiredView raises when
        // the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.searchBar, "field 'mSearchBar'");
        target.mSearchBar = (ClearEditText) view;
        view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mListView'");
        target.mListView = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.money, "field 'mtotal'");
        target.mtotal = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff'");
        target.tvStaff = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sub, "field 'tvSub'");
        target.tvSub = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
        // ll_time is both a field and a click target, so one lookup serves both.
        view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'selectEndTime'");
        target.llTime = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.selectEndTime();
                    }
                });
        // ll_staff and ll_sub get listeners only; no field keeps a reference to them.
        view = finder.findRequiredView(source, R.id.ll_staff, "method 'selectSock'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.selectSock();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_sub, "method 'selectStartTime'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.selectStartTime();
                    }
                });
    }

    /**
     * The click listeners set in inject stay on their views; only the field references are
     * cleared.
     */
    public static void reset(BossMoneyApplyListActivity target) {
        target.mSearchBar = null;
        target.mListView = null;
        target.mtotal = null;
        target.tvStaff = null;
        target.tvSub = null;
        target.tvTime = null;
        target.llTime = null;
    }
}
