/*
 * Wires ReturnGoodsReplaceFragment's views and clicks. inject looks up six fields by id as
 * required views and casts each one to its field's type. It also hooks three buttons: submitBtn
 * calls clickSubmitBtn, addInBtn calls clickAddIn and addOutBtn calls clickAddOut. The two add
 * buttons get only a listener and no field. reset nulls the six fields but does not remove the
 * listeners from the views.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class ReturnGoodsReplaceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsReplaceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.inList, "field 'mInList'");
    target.mInList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.outList, "field 'mOutList'");
    target.mOutList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.total, "field 'mTotal'");
    target.mTotal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.et, "field 'mEt'");
    target.mEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.sp_pay_way, "field 'sp_pay_way'");
    target.sp_pay_way = (android.widget.Spinner) view;
    // The same submitBtn view is both stored in mSubmitBtn and given the click listener below.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (android.widget.Button) view;
    // Each anonymous listener keeps a reference to the target and calls it on every click.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    // addInBtn and addOutBtn are looked up only so a listener can be attached to them.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.addInBtn, "method 'clickAddIn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickAddIn();
        }
      });
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.addOutBtn, "method 'clickAddOut'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickAddOut();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsReplaceFragment target) {
    target.mInList = null;
    target.mOutList = null;
    target.mTotal = null;
    target.mEt = null;
    target.sp_pay_way = null;
    target.mSubmitBtn = null;
  }
}
