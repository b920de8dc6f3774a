/*
 * Binds the finish screen's status, code and shop-name text views by id to
 * ReceivablesFinishActivity's fields. It also connects the print and back buttons to pintClick and
 * backClick. These two buttons have no fields, so reset clears only the three text views and
 * leaves the listeners attached.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReceivablesFinishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.driver.activity.ReceivablesFinishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pint, "method 'pintClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.pintClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'backClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.backClick();
        }
      });
  }
  public static void reset(cn.quatetix.shangdan2.view.driver.activity.ReceivablesFinishActivity target) {
    target.tvStatus = null;
    target.tvCode = null;
    target.tvShopName = null;
  }
}
