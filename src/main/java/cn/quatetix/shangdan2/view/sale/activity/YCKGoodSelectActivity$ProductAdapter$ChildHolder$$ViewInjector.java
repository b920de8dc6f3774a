/*
 * Fills a product row holder with its container, its name, spec, quantity and unit labels, and its
 * plus and minus buttons, all found by id under the row view, and reset nulls the same seven
 * fields. A missing id makes findRequiredView throw, with the quoted field name in the message.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKGoodSelectActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YCKGoodSelectActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'mAddBtn'");
    target.mAddBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'mCutsBtn'");
    target.mCutsBtn = (ImageButton) view;
  }

  /**
   * Only the holder's references are dropped; listeners set on the buttons elsewhere stay on the
   * views.
   */
  public static void reset(YCKGoodSelectActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mSpec = null;
    target.mNum = null;
    target.mUnit = null;
    target.mAddBtn = null;
    target.mCutsBtn = null;
  }
}
