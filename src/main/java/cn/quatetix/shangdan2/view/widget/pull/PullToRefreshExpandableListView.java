/*
 * A pull-to-refresh wrapper around an ExpandableListView (getRefreshableView).
 */
package cn.quatetix.shangdan2.view.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context) {
        // PullToRefreshBase's constructor calls this before this subclass's constructor body runs,
        // so it must not rely on fields of this class.
        ExpandableListView listView = new ExpandableListView(context);
        return listView;
    }
}
