/*
 * Fills a row's ViewHolder with the activity-name and shop-name TextViews found in the row view,
 * so the adapter only has to set their text; reset nulls both again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChenliePayActiveActivity$ActivieAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossChenliePayActiveActivity.ActivieAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
  }

  public static void reset(BossChenliePayActiveActivity.ActivieAdapter.ViewHolder target) {
    target.name = null;
    target.shopName = null;
  }
}
