/*
 * Fills the five view fields of a collection-record row holder from a row view: each id is looked
 * up as required in source, cast and stored on the holder, and reset sets them back to null. The
 * row layout must contain all five ids, including item_yck_tv_see for the see field, or inject
 * fails with that field's description.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKDetailActivity$ShouKuanAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YCKDetailActivity.ShouKuanAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.lostMoney, "field 'lostMoney'");
    target.lostMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_yck_tv_see, "field 'see'");
    target.see = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  public static void reset(YCKDetailActivity.ShouKuanAdapter.ViewHolder target) {
    target.time = null;
    target.money = null;
    target.lostMoney = null;
    target.see = null;
    target.child = null;
  }
}
