/*
 * Binds MyStoctActivity's stock screen to its layout. Each view is looked up by id in source: the
 * sureNum TextView is stored in the activity's mSureNum field, and each of the seven buttons gets
 * a click listener that calls the activity's matching no-argument method. inject has to run after
 * the layout exists in source. reset only nulls mSureNum; the listeners stay on their views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class MyStoctActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.MyStoctActivity target, Object source) {
    View view;
    // findRequiredView names the target member in its failure message when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.sureNum, "field 'mSureNum'");
    target.mSureNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderlist, "method 'Orderlist'");
    // Each anonymous listener keeps a reference to target, which is why the parameter is final;
    // the clicked view p0 is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.Orderlist();
        }
      });
    view = finder.findRequiredView(source, R.id.carport_return_button, "method 'returnlist'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.returnlist();
        }
      });
    view = finder.findRequiredView(source, R.id.curBtn, "method 'clickCurBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickCurBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.laststock, "method 'clicklastStockBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clicklastStockBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.applyBtn, "method 'clickApplyBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickApplyBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.sureBtn, "method 'clickSureBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSureBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.returnBtn, "method 'clickReturnBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickReturnBtn();
        }
      });
  }

  /**
   * Clears the single field reference; views holding listeners that point back at target are not
   * touched.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.MyStoctActivity target) {
    target.mSureNum = null;
  }
}
