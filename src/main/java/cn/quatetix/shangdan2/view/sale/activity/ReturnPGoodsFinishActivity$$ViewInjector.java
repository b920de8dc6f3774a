/*
 * Binds ReturnPGoodsFinishActivity's three text views and three buttons by id. Each button also
 * gets a click listener that calls the matching activity method: detail calls gotoOrderDetail,
 * print calls gotoPrint, and back calls gotoBack. reset nulls the six fields only; the listeners
 * stay on the views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReturnPGoodsFinishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReturnPGoodsFinishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.finish_order_title, "field 'finish_order_title'");
    target.finish_order_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.detailBtn, "field 'mDetailBtn' and method 'gotoOrderDetail'");
    target.mDetailBtn = (Button) view;
    // The listener holds on to target, which is why the parameter is final. The method runs on
    // target at click time, not when the view is bound.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.gotoOrderDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.printBtn, "field 'mPrintBtn' and method 'gotoPrint'");
    target.mPrintBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.gotoPrint();
        }
      });
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtnBtn' and method 'gotoBack'");
    target.mBackBtnBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.gotoBack();
        }
      });
  }

  /**
   * Clearing the fields drops the activity's references to the views, but the click listeners set
   * in inject are not removed.
   */
  public static void reset(ReturnPGoodsFinishActivity target) {
    target.mOrderCode = null;
    target.mShopName = null;
    target.finish_order_title = null;
    target.mDetailBtn = null;
    target.mPrintBtn = null;
    target.mBackBtnBtn = null;
  }
}
