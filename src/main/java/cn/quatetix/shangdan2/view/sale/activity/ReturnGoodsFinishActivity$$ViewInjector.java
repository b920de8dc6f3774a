/*
 * Binds the finish screen's three labels and three buttons from the source view into the activity
 * and wires each button to its handler: detail, print and back. Lookups are required, so a layout
 * lacking any of these ids fails at injection, with the quoted field or method text in the error;
 * reset nulls the six fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReturnGoodsFinishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ReturnGoodsFinishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.finish_order_title, "field 'finish_order_title'");
    target.finish_order_title = (TextView) view;
    // The detail button is bound and given a listener even though the activity hides it right
    // after injection.
    view = finder.findRequiredView(source, R.id.detailBtn, "field 'mDetailBtn' and method 'gotoOrderDetail'");
    target.mDetailBtn = (Button) view;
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
    // The back button's field is named mBackBtnBtn. Like the others, its listener keeps a
    // reference to the target even after reset.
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

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ReturnGoodsFinishActivity target) {
    target.mOrderCode = null;
    target.mShopName = null;
    target.finish_order_title = null;
    target.mDetailBtn = null;
    target.mPrintBtn = null;
    target.mBackBtnBtn = null;
  }
}
