/*
 * A pull-to-refresh wrapper around a plain ListView (getRefreshableView). The list itself has no
 * header rows: the indicators live outside it, so item positions index the adapter directly.
 */
package cn.quatetix.shangdan2.view.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        return listView;
    }
}
