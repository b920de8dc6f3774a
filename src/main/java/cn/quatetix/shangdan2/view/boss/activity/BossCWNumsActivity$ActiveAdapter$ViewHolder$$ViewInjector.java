/*
 * Fills an ActiveAdapter.ViewHolder by finding its row container and three text views by resource
 * id in the source view and casting each to its field type. findRequiredView fails, naming the
 * field, if an id is absent, so the row layout must provide all four ids.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCWNumsActivity$ActiveAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final BossCWNumsActivity.ActiveAdapter.ViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.act_ll, "field 'act_ll'");
        target.act_ll = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
        target.shopName = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
    }

    /**
     * Nulls the same four fields so the holder stops referring to the row's views.
     */
    public static void reset(BossCWNumsActivity.ActiveAdapter.ViewHolder target)
    {
        target.act_ll = null;
        target.name = null;
        target.shopName = null;
        target.time = null;
    }
}
