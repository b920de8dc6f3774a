/*
 * Looks up the four views of a GoodsManagerAdapter.ChildHolder by resource id and assigns them;
 * reset nulls the same four fields.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class GoodsManagerAdapter$ChildHolder$$ViewInjector {
    /**
     * Every lookup is required, so a child row lacking any of these ids fails at inject time; the
     * string names the field in that failure.
     */
    public static void inject(ButterKnife.Finder finder, final GoodsManagerAdapter.ChildHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_ratio, "field 'tvRatio'");
        target.tvRatio = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView) view;
    }

    public static void reset(GoodsManagerAdapter.ChildHolder target) {
        target.llContent = null;
        target.tvName = null;
        target.tvRatio = null;
        target.tvStatus = null;
    }
}
