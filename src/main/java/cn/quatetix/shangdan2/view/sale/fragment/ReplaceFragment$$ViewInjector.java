/*
 * Binds the required ListView with id list from the source into the fragment's mList field,
 * failing if it is absent, and reset clears that field.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReplaceFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ReplaceFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (ListView) view;
    }

    public static void reset(ReplaceFragment target) {
        target.mList = null;
    }
}
