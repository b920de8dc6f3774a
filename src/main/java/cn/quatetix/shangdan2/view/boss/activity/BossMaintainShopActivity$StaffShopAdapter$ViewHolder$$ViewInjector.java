/*
 * Binds a row's name and countView TextViews by id for StaffShopAdapter.ViewHolder; inject fails
 * if the row layout lacks either id, and reset clears both references.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMaintainShopActivity$StaffShopAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossMaintainShopActivity.StaffShopAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.countView, "field 'countView'");
    target.countView = (TextView) view;
  }

  public static void reset(BossMaintainShopActivity.StaffShopAdapter.ViewHolder target) {
    target.name = null;
    target.countView = null;
  }
}
