/*
 * A pull-to-refresh wrapper around fgelv's FloatingGroupExpandableListView (getRefreshableView),
 * whose expanded group's header stays pinned at the top while its children scroll.
 */
package cn.quatetix.shangdan2.view.widget.pull;

import android.content.Context;
import android.util.AttributeSet;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class PullToRefreshFloatExpandableListView extends PullToRefreshAdapterViewBase<FloatingGroupExpandableListView> {

    public PullToRefreshFloatExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshFloatExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected FloatingGroupExpandableListView createRefreshableView(Context context) {
        FloatingGroupExpandableListView listView = new FloatingGroupExpandableListView(context);
        return listView;
    }
}
