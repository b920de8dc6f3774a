/*
 * Binds the three annotated view fields of BossShopListActivity to views found by id in the given
 * source, casting each to its field type; reset sets them back to null so the activity no longer
 * holds those views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossShopListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopListActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without any of these ids fails here at injection rather than on first use.
    view = finder.findRequiredView(source, R.id.shopCountNum, "field 'shopCountNum'");
    target.shopCountNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mShopListView'");
    target.mShopListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.gpsType, "field 'mGpsType'");
    target.mGpsType = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopListActivity target) {
    target.shopCountNum = null;
    target.mShopListView = null;
    target.mGpsType = null;
  }
}
