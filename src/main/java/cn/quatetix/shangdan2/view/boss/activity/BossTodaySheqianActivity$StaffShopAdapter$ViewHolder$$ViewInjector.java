/*
 * Sets the name and countView TextViews of a StaffShopAdapter row holder by looking up their ids
 * in the given source, and reset nulls both fields again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodaySheqianActivity$StaffShopAdapter$ViewHolder$$ViewInjector {
  /**
   * The last argument of findRequiredView names the field in the error ButterKnife reports when an
   * id cannot be found in the source.
   */
  public static void inject(ButterKnife.Finder finder, final BossTodaySheqianActivity.StaffShopAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.countView, "field 'countView'");
    target.countView = (TextView) view;
  }

  public static void reset(BossTodaySheqianActivity.StaffShopAdapter.ViewHolder target) {
    target.name = null;
    target.countView = null;
  }
}
