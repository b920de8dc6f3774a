/*
 * Fills and clears the ten view fields of a ProductAdapter2 row holder. The ids are the child
 * row's ids plus two RelativeLayout containers, name_rl_boss and other_rl_boss, whose widths the
 * adapter sets on every bind. reset sets all ten back to null.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossProDataFragment$ProductAdapter2$VHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossProDataFragment.ProductAdapter2.VHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    // ProductAdapter2 inflates the same child row layout as ProductAdapter, so that layout must
    // contain these two ids or findRequiredView throws for the missing one.
    view = finder.findRequiredView(source, R.id.name_rl_boss, "field 'name_rl'");
    target.name_rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.other_rl_boss, "field 'other_rl'");
    target.other_rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.profit, "field 'mProfit'");
    target.mProfit = (TextView) view;
    // The left and bottom lines are kept as plain View; the ranking rows hide both of them on
    // every bind.
    view = finder.findRequiredView(source, R.id.leftLine, "field 'mLeftLine'");
    target.mLeftLine = view;
    view = finder.findRequiredView(source, R.id.bottomLine, "field 'mBottomLine'");
    target.mBottomLine = view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossProDataFragment.ProductAdapter2.VHolder target) {
    target.mChild = null;
    target.name_rl = null;
    target.other_rl = null;
    target.mName = null;
    target.mPrice = null;
    target.mNum = null;
    target.mMoney = null;
    target.mProfit = null;
    target.mLeftLine = null;
    target.mBottomLine = null;
  }
}
