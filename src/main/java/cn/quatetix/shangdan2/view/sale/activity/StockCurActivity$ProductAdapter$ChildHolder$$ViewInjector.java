/*
 * Fills a child-row holder with its row layout and its name and quantity text views, each found by
 * id in the source and cast to its widget type; reset sets all three fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockCurActivity$ProductAdapter$ChildHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, StockCurActivity.ProductAdapter.ChildHolder target, Object source)
  {
    // Each lookup is required, so an item layout missing one of these ids fails here rather than
    // leaving a field null.
    View view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = ((TextView)view);
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = ((TextView)view);
  }

  public static void reset(StockCurActivity.ProductAdapter.ChildHolder target)
  {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
  }
}
