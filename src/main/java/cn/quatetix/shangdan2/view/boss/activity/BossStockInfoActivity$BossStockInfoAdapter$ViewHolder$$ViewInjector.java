/*
 * Finds the five views of one stock row by id and stores them in that row's holder, failing on any
 * missing id. reset clears them again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockInfoActivity$BossStockInfoAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, BossStockInfoActivity.BossStockInfoAdapter.ViewHolder target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
        target.stock = (TextView) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = (TextView) view;
        view = finder.findRequiredView(source, R.id.total, "field 'total'");
        target.total = (TextView) view;
        // child is the row container whose background the adapter alternates by position.
        view = finder.findRequiredView(source, R.id.child, "field 'child'");
        target.child = (LinearLayout) view;
    }

    /**
     * Nulls every field that inject set, leaving the holder without view references.
     */
    public static void reset(BossStockInfoActivity.BossStockInfoAdapter.ViewHolder target) {
        target.stock = null;
        target.name = null;
        target.num = null;
        target.total = null;
        target.child = null;
    }
}
