/*
 * Binds the return-goods screen's views to ReturnGoodsFragment fields and wires its three click
 * handlers. inject looks up each view by id inside source through the ButterKnife finder, casts it
 * to the field's type and stores it on target. reset later nulls the same fields so the fragment
 * stops referencing the views.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

public class ReturnGoodsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method that needed it in that error.
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tips, "field 'mTips'");
    target.mTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'mAddBtn' and method 'clickAddBtn'");
    target.mAddBtn = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.clickAddBtn();
      }
    });
    target.mTotal = (TextView) finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.clickSubmitBtn();
      }
    });
    target.mEt = (EditText) finder.findRequiredView(source, R.id.et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.sp_pay_way, "field 'sp_pay_way'");
    target.sp_pay_way = (Spinner) view;
    // The total button is bound only for its click, so no field holds it and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.totalBtn, "method 'clickTotalBtn'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.clickTotalBtn();
      }
    });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsFragment target) {
    // Listeners set in inject stay on the views; only the fragment's field references are dropped.
    target.mShopName = null;
    target.mTips = null;
    target.mAddBtn = null;
    target.mTotal = null;
    target.mList = null;
    target.mSubmitBtn = null;
    target.mEt = null;
    target.sp_pay_way = null;
  }
}
