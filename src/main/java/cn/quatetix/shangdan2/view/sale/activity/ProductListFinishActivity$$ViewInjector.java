/*
 * Binds the finish screen's views to fields of ProductListFinishActivity and wires its three
 * buttons to handler methods, matching that activity's @InjectView and @OnClick annotations.
 * inject looks up each id in source through the finder and assigns the cast view to the target.
 * reset nulls the fields again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ProductListFinishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductListFinishActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field for that error. A layout without any one of these ids therefore cannot be bound.
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.detailBtn, "field 'mDetailBtn' and method 'gotoOrderDetail'");
    target.mDetailBtn = (Button) view;
    // The anonymous listener captures the final target, so each click calls the handler on the
    // activity that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gotoOrderDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.printBtn, "field 'mPrintBtn' and method 'gotoPrint'");
    target.mPrintBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gotoPrint();
        }
      });
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtnBtn' and method 'gotoBack'");
    target.mBackBtnBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.gotoBack();
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(ProductListFinishActivity target) {
    target.mOrderCode = null;
    target.mShopName = null;
    target.mDetailBtn = null;
    target.mPrintBtn = null;
    target.mBackBtnBtn = null;
  }
}
