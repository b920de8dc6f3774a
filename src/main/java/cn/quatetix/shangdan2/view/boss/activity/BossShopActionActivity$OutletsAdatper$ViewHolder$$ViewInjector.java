/*
 * Binds one row of BossShopActionActivity's list to an OutletsAdatper.ViewHolder. shopaction_name
 * and shopaction_time go to the TextViews mName and mAdd, and child goes to the LinearLayout
 * mChild. reset nulls all three fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopActionActivity$OutletsAdatper$ViewHolder$$ViewInjector {
  /**
   * The lookups run inside the row view passed as source, once for each created holder.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopActionActivity.OutletsAdatper.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopaction_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopaction_time, "field 'mAdd'");
    target.mAdd = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopActionActivity.OutletsAdatper.ViewHolder target) {
    target.mName = null;
    target.mAdd = null;
    target.mChild = null;
  }
}
