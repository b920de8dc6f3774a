/*
 * Binds the activity's list view and total text view from a view tree by resource id, and nulls
 * them again in reset. The activity's initView reads both fields, so inject has to have run first.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMonthCxActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossMonthCxActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
    target.totalValue = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossMonthCxActivity target) {
    target.list = null;
    target.totalValue = null;
  }
}
