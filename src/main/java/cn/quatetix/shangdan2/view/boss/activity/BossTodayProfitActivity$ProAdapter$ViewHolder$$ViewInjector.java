/*
 * Fills a ProAdapter row holder with the five views of one item layout: the row container, whose
 * background alternates by position, and the four text cells for name, spec, count and amount.
 * onBindViewHolder writes into these fields for every row it binds. Each id is required, so a row
 * layout lacking one fails with that field's description, and reset nulls every field so the
 * holder stops referencing the views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodayProfitActivity$ProAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodayProfitActivity.ProAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodayProfitActivity.ProAdapter.ViewHolder target) {
    target.child = null;
    target.name = null;
    target.spec = null;
    target.num = null;
    target.total = null;
  }
}
