/*
 * Binds the four annotated views of the order detail screen from a ButterKnife finder source, and
 * clears them again on reset; inject has to run before the activity reads those fields, and after
 * reset they are null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossOrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossOrderDetailActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.OrderTime, "field 'mOrderTime'");
    target.mOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.totalMoney, "field 'mTotalMoney'");
    target.mTotalMoney = (TextView) view;
  }

  /**
   * Clearing the fields drops the activity's references to its views.
   */
  public static void reset(BossOrderDetailActivity target) {
    target.mOrderCode = null;
    target.mOrderTime = null;
    target.mRootView = null;
    target.mTotalMoney = null;
  }
}
