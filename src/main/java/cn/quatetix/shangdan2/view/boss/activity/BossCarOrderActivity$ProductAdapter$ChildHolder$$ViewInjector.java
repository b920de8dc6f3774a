/*
 * Binds one product row of the brand list to its holder with ButterKnife: name, spec, price, unit
 * and quantity text views plus the row container, whose background alternates by position. Each
 * lookup throws when the row layout lacks the id.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCarOrderActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCarOrderActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  /**
   * Nulls the six fields that inject assigned.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCarOrderActivity.ProductAdapter.ChildHolder target) {
    target.mName = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mNum = null;
    target.mChild = null;
  }
}
