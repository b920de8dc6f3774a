/*
 * Fills the five row views of a YCKAdapter.ViewHolder from the row layout given as source. reset
 * nulls all five so the holder drops its view references.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKAcitivity$YCKAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the field when an id is absent, so all five ids
   * must exist in the row layout the holder is built from.
   */
  public static void inject(ButterKnife.Finder finder, final YCKAcitivity.YCKAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.realMoney, "field 'realMoney'");
    target.realMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.shoukuanBtn, "field 'shoukuanBtn'");
    target.shoukuanBtn = (RelativeLayout) view;
  }

  public static void reset(YCKAcitivity.YCKAdapter.ViewHolder target) {
    target.child = null;
    target.name = null;
    target.money = null;
    target.realMoney = null;
    target.shoukuanBtn = null;
  }
}
