/*
 * Connects the ReceivablesActivity layout to its fields and click handlers. inject looks up each
 * view id in source, assigns it to the matching field, and attaches listeners that call
 * cancelClick, okClick, typeClick and onViewClicked. reset clears those fields again.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReceivablesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.driver.activity.ReceivablesActivity target, Object source) {
    View view;
    // findRequiredView raises an error naming the field or method in this description string when
    // the id is not in the layout.
    view = finder.findRequiredView(source, R.id.contentRoot, "field 'contentRoot'");
    target.contentRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancelClick'");
    target.tvCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.cancelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'okClick'");
    target.tvOk = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.okClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_net_receipts, "field 'tvNetReceipts'");
    target.tvNetReceipts = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_driver, "field 'etDriver'");
    target.etDriver = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_paly_type, "field 'tvPlayType' and method 'typeClick'");
    target.tvPlayType = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.typeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_driver_charge, "field 'tvDriverCharge'");
    target.tvDriverCharge = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'etRemark'");
    target.etRemark = (EditText) view;
    // The scan button is bound only to a click handler, with no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }
  /**
   * Only nulls the field references. The listeners attached in inject stay on the views.
   */
  public static void reset(cn.quatetix.shangdan2.view.driver.activity.ReceivablesActivity target) {
    target.contentRoot = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.tvAll = null;
    target.tvNetReceipts = null;
    target.etDriver = null;
    target.tvPlayType = null;
    target.tvDriverCharge = null;
    target.etRemark = null;
  }
}
