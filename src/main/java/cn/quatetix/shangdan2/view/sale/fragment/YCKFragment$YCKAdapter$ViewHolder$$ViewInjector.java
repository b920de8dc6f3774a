/*
 * Binds six views of one row in YCKFragment's list (child, name, money, realMoney, shoukuan_tv,
 * shoukuanBtn) into its ViewHolder, and reset nulls each of them.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKFragment$YCKAdapter$ViewHolder$$ViewInjector {
  /**
   * All six ids are required, so the row layout must contain shoukuan_tv and shoukuanBtn even
   * though binding a row never writes to them; each cast throws if the view has another type.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.YCKFragment.YCKAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.realMoney, "field 'realMoney'");
    target.realMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.shoukuan_tv, "field 'shoukuan_tv'");
    target.shoukuan_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.shoukuanBtn, "field 'shoukuanBtn'");
    target.shoukuanBtn = (RelativeLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.YCKFragment.YCKAdapter.ViewHolder target) {
    target.child = null;
    target.name = null;
    target.money = null;
    target.realMoney = null;
    target.shoukuan_tv = null;
    target.shoukuanBtn = null;
  }
}
