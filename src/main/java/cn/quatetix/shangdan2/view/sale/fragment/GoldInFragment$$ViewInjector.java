/*
 * Binds the required view with id common_refresh_list from the source into the fragment's
 * mListView field, failing when that view is absent. reset later sets the field back to null.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class GoldInFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final GoldInFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mListView'");
        target.mListView = (PullToRefreshListView) view;
    }

    public static void reset(GoldInFragment target) {
        target.mListView = null;
    }
}
