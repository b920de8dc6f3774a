/*
 * Binds the five row views of one list item (child layout, name, money, realMoney, staff) into a
 * YCKAdapter.ViewHolder through ButterKnife's Finder, looking each up by id in source, and
 * findRequiredView fails when an id is absent from the row layout. reset nulls all five fields so
 * the holder no longer references the row's views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossYCKAcitivity$YCKAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossYCKAcitivity.YCKAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.realMoney, "field 'realMoney'");
    target.realMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
  }

  public static void reset(BossYCKAcitivity.YCKAdapter.ViewHolder target) {
    target.child = null;
    target.name = null;
    target.money = null;
    target.realMoney = null;
    target.staff = null;
  }
}
