/*
 * Binds the six views of one GoodsAdapter row holder. It uses the same ids and types as the
 * BrandAdapter holder binder. reset undoes the binding field by field.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCWNumFragment$GoodsAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup is required and each result is cast to the holder field's widget type. A row
     * without one of these ids, or with a different widget class under it, fails here instead of
     * at bind time.
     */
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossCWNumFragment.GoodsAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sale, "field 'tvSale'");
        target.tvSale = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_in, "field 'tvIn'");
        target.tvIn = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_out, "field 'tvOut'");
        target.tvOut = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_gxd, "field 'tvGxd'");
        target.tvGxd = (TextView) view;
        view = finder.findRequiredView(source, R.id.act_ll, "field 'actLl'");
        target.actLl = (LinearLayout) view;
    }

    /**
     * Sets back to null exactly the fields that inject filled.
     */
    public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossCWNumFragment.GoodsAdapter.ViewHolder target) {
        target.tvName = null;
        target.tvSale = null;
        target.tvIn = null;
        target.tvOut = null;
        target.tvGxd = null;
        target.actLl = null;
    }
}
