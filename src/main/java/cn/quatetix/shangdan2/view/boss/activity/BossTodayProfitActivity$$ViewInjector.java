/*
 * Binds the activity's two required views, the section container and the total label, from the
 * source by id, and clears both references on reset. ButterKnife's findRequiredView fails with the
 * given description when an id is missing.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodayProfitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodayProfitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.totalMoney, "field 'totalMoney'");
    target.totalMoney = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodayProfitActivity target) {
    target.rootView = null;
    target.totalMoney = null;
  }
}
