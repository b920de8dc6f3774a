/*
 * Binds the four views of the return list screen to BossReturnListActivity fields by id through
 * ButterKnife's Finder, casting each to its widget type, and reset nulls the same fields so the
 * activity no longer holds them. Each lookup is required, so a layout missing any of these ids
 * fails during inject, with the quoted field name in the error.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossReturnListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossReturnListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.returnListView, "field 'returnListView'");
    target.returnListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
    target.totalValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalMoney, "field 'totalMoney'");
    target.totalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.showll, "field 'showll'");
    target.showll = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossReturnListActivity target) {
    target.returnListView = null;
    target.totalValue = null;
    target.totalMoney = null;
    target.showll = null;
  }
}
