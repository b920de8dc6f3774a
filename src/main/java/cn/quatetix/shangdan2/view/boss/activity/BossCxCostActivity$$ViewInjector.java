/*
 * Binds the rootView and totalMoney views of a BossCxCostActivity to its fields, and reset clears
 * them again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCxCostActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCxCostActivity target, Object source) {
    View view;
    // findRequiredView gets a field description for its error if the id is absent; the casts that
    // follow throw ClassCastException if the layout holds another view type.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.totalMoney, "field 'totalMoney'");
    target.totalMoney = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCxCostActivity target) {
    target.rootView = null;
    target.totalMoney = null;
  }
}
