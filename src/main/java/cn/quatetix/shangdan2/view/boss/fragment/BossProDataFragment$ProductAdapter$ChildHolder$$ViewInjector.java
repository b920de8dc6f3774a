/*
 * Fills and clears the view fields of a ProductAdapter child-row holder. inject looks up eight ids
 * under the row view given as source and casts six of them to LinearLayout or TextView; the two
 * line views are kept as plain View. reset sets all eight back to null.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossProDataFragment$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossProDataFragment.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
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
    // The two line views are stored without a cast, so any View class in the layout works for
    // them. getChildView only changes their visibility.
    view = finder.findRequiredView(source, R.id.leftLine, "field 'mLeftLine'");
    target.mLeftLine = view;
    view = finder.findRequiredView(source, R.id.bottomLine, "field 'mBottomLine'");
    target.mBottomLine = view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossProDataFragment.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mPrice = null;
    target.mNum = null;
    target.mMoney = null;
    target.mProfit = null;
    target.mLeftLine = null;
    target.mBottomLine = null;
  }
}
