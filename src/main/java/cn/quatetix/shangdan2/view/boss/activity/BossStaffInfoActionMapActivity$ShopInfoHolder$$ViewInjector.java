/*
 * Binds the popup holder's single time text view from the inflated popup layout in inject, and
 * clears that reference in reset; no click listeners are attached here.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStaffInfoActionMapActivity$ShopInfoHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActionMapActivity.ShopInfoHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
  }
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActionMapActivity.ShopInfoHolder target) {
    target.time = null;
  }
}
