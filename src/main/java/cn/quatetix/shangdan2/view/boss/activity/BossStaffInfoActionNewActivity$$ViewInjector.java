/*
 * Binds the ranking list and the column-header text view from a view source into the activity's
 * fields, and clears both references again in reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStaffInfoActionNewActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BossStaffInfoActionNewActivity target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is absent, so the layout must
        // contain both list and value.
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) view;
        view = finder.findRequiredView(source, R.id.value, "field 'value'");
        target.value = (TextView) view;
    }

    public static void reset(BossStaffInfoActionNewActivity target) {
        target.list = null;
        target.value = null;
    }
}
