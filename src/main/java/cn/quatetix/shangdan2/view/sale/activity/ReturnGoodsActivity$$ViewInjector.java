/*
 * Binds the return-goods screen's views from the inflated source into the activity's fields and
 * sends three button clicks to its handler methods; reset clears the same fields afterwards. Each
 * lookup goes through findRequiredView, which throws when the id is absent, and the quoted text
 * names the field or method in that error.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReturnGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ReturnGoodsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    // The add and submit buttons are each stored in a field and given a listener. Each listener
    // holds the final target, so it still calls into the activity after reset.
    view = finder.findRequiredView(source, R.id.addBtn, "field 'mAddBtn' and method 'clickAddBtn'");
    target.mAddBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickAddBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    // The total button gets a click handler but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.totalBtn, "method 'clickTotalBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickTotalBtn();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ReturnGoodsActivity target) {
    target.mShopName = null;
    target.mAddBtn = null;
    target.mTotal = null;
    target.mList = null;
    target.mSubmitBtn = null;
  }
}
