/*
 * Binds StockCurActivity's loading spinner and pull-to-refresh expandable list by finding each id
 * in the source and casting it onto the target's field; reset sets both fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshExpandableListView;

public class StockCurActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, StockCurActivity target, Object source)
  {
    // The quoted field name only labels the error raised when the id is not found.
    View view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = ((ProgressBar)view);
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = ((PullToRefreshExpandableListView)view);
  }

  public static void reset(StockCurActivity target)
  {
    target.mLoading = null;
    target.mList = null;
  }
}
