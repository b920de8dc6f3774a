/*
 * Fills a group-row holder with the brand-name text and the expand-state image, each found by id
 * in the source and cast; reset sets both fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockCurActivity$ProductAdapter$GroupHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, StockCurActivity.ProductAdapter.GroupHolder target, Object source)
  {
    // If the view behind an id is of another widget type, the cast that follows throws a
    // ClassCastException.
    View view = finder.findRequiredView(source, R.id.brandName, "field 'mBrandName'");
    target.mBrandName = ((TextView)view);
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = ((ImageView)view);
  }

  public static void reset(StockCurActivity.ProductAdapter.GroupHolder target)
  {
    target.mBrandName = null;
    target.mExpandedImage = null;
  }
}
