/*
 * Binds a product row's container, name, quantity text and checkbox into a ChildHolder, which
 * ProductAdapter keeps as the row's tag for reuse. reset clears the same four fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StockReturnActivity$ProductAdapter$ChildHolder$$ViewInjector {
  /**
   * Every id is required, so the row layout must contain child, name, num and cb.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockReturnActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    // mNum here is a TextView showing quantity plus unit, not the dialog's EditText with the same
    // id.
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb, "field 'mCb'");
    target.mCb = (CheckBox) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockReturnActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mCb = null;
  }
}
