/*
 * Binds OrderInfoActivity's five header text views and goods list view to its fields by id. It
 * also routes clicks on the navigation, phone, cancel and confirm views to the activity's single
 * onClick method.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class OrderInfoActivity$$ViewInjector {
  /**
   * Every id must be present, because findRequiredView is used for each one. The four click
   * listeners all forward the clicked view to target.onClick, which tells them apart with getId().
   */
  public static void inject(ButterKnife.Finder finder, final OrderInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (ListView) view;
    // This view is looked up only to attach a listener and is not stored in a field; the same
    // holds for the phone, cancel and ok views below.
    view = finder.findRequiredView(source, R.id.tv_navigation, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the six view fields. The click listeners stay attached to their views, and they
   * still call into the target.
   */
  public static void reset(OrderInfoActivity target) {
    target.tvCode = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvOrderTime = null;
    target.tvRemarks = null;
    target.lvContent = null;
  }
}
