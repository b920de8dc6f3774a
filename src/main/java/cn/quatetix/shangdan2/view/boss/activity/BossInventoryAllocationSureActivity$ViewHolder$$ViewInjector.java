/*
 * Fills one list row's holder with its name, quantity, amount, spec, delete and swipe views. It
 * looks each view up by id within the row view passed as source and casts it to the field's type.
 * reset nulls the same six fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.daimajia.swipe.SwipeLayout;

public class BossInventoryAllocationSureActivity$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossInventoryAllocationSureActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = (TextView) view;
    // The id is delete but the field is tvDelete, a TextView; the adapter attaches the row's
    // delete click to it.
    view = finder.findRequiredView(source, R.id.delete, "field 'tvDelete'");
    target.tvDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (SwipeLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossInventoryAllocationSureActivity.ViewHolder target) {
    target.tvName = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.tvSpec = null;
    target.tvDelete = null;
    target.mSwipe = null;
  }
}
