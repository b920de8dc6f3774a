/*
 * Binds ChenliePayInfoActivity's nine view fields to views looked up by id, and sets click
 * listeners so the protocol and photo buttons call clickProtocol and clickPhoto. inject needs the
 * layout to exist already, because findRequiredView is asked for each id along with a description
 * that its error names if the view is absent. reset sets each bound field back to null, so the
 * activity no longer holds its views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ChenliePayInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.shopName, "field 'shopName'");
    target.shopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.activeName, "field 'activeName'");
    target.activeName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.activeTime, "field 'activeTime'");
    target.activeTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.activeContent, "field 'activeContent'");
    target.activeContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.activeStatus, "field 'activeStatus'");
    target.activeStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.goodslist, "field 'goodslist'");
    target.goodslist = (cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.cashlist, "field 'cashlist'");
    target.cashlist = (cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView) view;
    // Binds the field and attaches the listener in one step, so a tap on the protocol button calls
    // clickProtocol on the target.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.protocolBtn, "field 'protocolBtn' and method 'clickProtocol'");
    target.protocolBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickProtocol();
        }
      });
    // Same for the photo button, which calls clickPhoto; reset clears the field but does not
    // remove the listener.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.photoBtn, "field 'photoBtn' and method 'clickPhoto'");
    target.photoBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickPhoto();
        }
      });
  }

  /**
   * Sets to null the nine fields that inject assigned.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity target) {
    target.shopName = null;
    target.activeName = null;
    target.activeTime = null;
    target.activeContent = null;
    target.activeStatus = null;
    target.goodslist = null;
    target.cashlist = null;
    target.protocolBtn = null;
    target.photoBtn = null;
  }
}
