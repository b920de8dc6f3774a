/*
 * Fills a row holder's name and count text views by looking up their ids in the row view, and
 * reset clears both references again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossDealListActivity$StaffShopAdapter$ViewHolder$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final BossDealListActivity.StaffShopAdapter.ViewHolder target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted field name goes into that
        // error message.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.countView, "field 'countView'");
        target.countView = (TextView) view;
    }

    public static void reset(BossDealListActivity.StaffShopAdapter.ViewHolder target) {
        target.name = null;
        target.countView = null;
    }
}
