/*
 * Wires the stock screen's views into the activity's fields and fails if any required id is
 * missing from the layout. It also makes a click on the warehouse-choice row call selectSock.
 * reset nulls the same fields so the activity no longer holds the released views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossStockInfoActivity$$ViewInjector {
    /**
     * Each lookup passes a description that names the field, used in the error raised when the
     * view is absent.
     */
    public static void inject(ButterKnife.Finder finder, final BossStockInfoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.searchBar, "field 'mSearchBar'");
        target.mSearchBar = (ClearEditText) view;
        view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mListView'");
        target.mListView = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.boss_stock_tv_price, "field 'boss_stock_tv_price'");
        target.boss_stock_tv_price = (TextView) view;
        view = finder.findRequiredView(source, R.id.boss_stock_info_stockChoice, "field 'stockChoice' and method 'selectSock'");
        target.stockChoice = (LinearLayout) view;
        // The listener captures the final target, so every click reaches selectSock on the
        // activity injected here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.selectSock();
            }
        });
        target.staffView = (TextView) finder.findRequiredView(source, R.id.staffView, "field 'staffView'");
        view = finder.findRequiredView(source, R.id.money, "field 'mtotal'");
        target.mtotal = (TextView) view;
    }

    public static void reset(BossStockInfoActivity target) {
        target.mSearchBar = null;
        target.mListView = null;
        target.boss_stock_tv_price = null;
        target.stockChoice = null;
        target.staffView = null;
        target.mtotal = null;
    }
}
