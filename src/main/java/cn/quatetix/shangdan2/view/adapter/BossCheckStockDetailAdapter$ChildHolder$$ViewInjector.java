/*
 * Binds the five text views of a stock check detail child row (name, number, profit-loss, price
 * and total) to BossCheckStockDetailAdapter.ChildHolder through Butter Knife, and reset sets them
 * back to null. Each findRequiredView fails, naming the quoted field, if its id is not in the
 * inflated row, so the child layout must contain all five ids.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCheckStockDetailAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.adapter.BossCheckStockDetailAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_profit_loss, "field 'tvProfitLoss'");
    target.tvProfitLoss = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.adapter.BossCheckStockDetailAdapter.ChildHolder target) {
    target.tvName = null;
    target.tvNum = null;
    target.tvProfitLoss = null;
    target.tvPrice = null;
    target.tvTotal = null;
  }
}
