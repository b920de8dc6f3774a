/*
 * Binds the views of the stock-in order confirmation screen to the activity's fields and routes
 * the submit button's clicks to the activity's handler. inject must run before any of these fields
 * is read. reset afterwards drops the seven view references again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossInStoreSureActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose description string names the field (and
   * handler) in the error it raises when the id is missing. The cast that follows fails if the
   * layout holds a different widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossInStoreSureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderCode, "field 'orderCode'");
    target.orderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llRemark = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = (Button) view;
    // The listener ignores the clicked view and calls onViewClicked on the target, which is
    // captured as final for this anonymous class.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls the same seven fields inject set; the click listener stays attached to the button.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossInStoreSureActivity target) {
    target.orderCode = null;
    target.shopName = null;
    target.tvSerialNum = null;
    target.rootView = null;
    target.llRemark = null;
    target.etRemark = null;
    target.submitBtn = null;
  }
}
