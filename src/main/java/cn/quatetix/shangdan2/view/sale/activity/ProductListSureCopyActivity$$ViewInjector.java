/*
 * Connects the order confirmation activity to its layout. inject finds each required view in
 * source by id, casts it to the field's widget type and stores it on target. For the submit,
 * add-product and add-promotion buttons it also attaches click listeners that call clickSubmit,
 * AddPro and AddCxp. reset nulls the same eight fields. findRequiredView throws, naming the field
 * from the description string, when an id is missing, so the layout must contain every one of
 * them.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

public class ProductListSureCopyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ProductListSureCopyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmit'");
    target.mSubmitBtn = (Button) view;
    // The listener holds target, so the button keeps the activity referenced for as long as the
    // view lives; reset does not remove it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'AddPro'");
    target.addBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.AddPro();
        }
      });
    view = finder.findRequiredView(source, R.id.cxlist, "field 'cxlist'");
    target.cxlist = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.addcxBtn, "field 'addcxBtn' and method 'AddCxp'");
    target.addcxBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.AddCxp();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ProductListSureCopyActivity target) {
    // Only the field references are cleared; the click listeners stay on their views.
    target.mOrderCode = null;
    target.mShopName = null;
    target.mRootView = null;
    target.mSubmitBtn = null;
    target.list = null;
    target.addBtn = null;
    target.cxlist = null;
    target.addcxBtn = null;
  }
}
