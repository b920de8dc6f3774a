/*
 * Binds the detail screen's views to the matching fields of BossChecunDetailActivity by resource
 * id, and connects the approve, void and edit buttons to the activity's submit, cancel and edit
 * methods. inject fills all twelve fields, and reset sets the same twelve back to null, so a field
 * added to one method has to be added to the other.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChecunDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up one id under source and casts the result to the field's
   * type; the quoted text names the field and method for ButterKnife's error when an id is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final BossChecunDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = (TextView) view;
    view = finder.findRequiredView(source, R.id.mark, "field 'mark'");
    target.mark = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = (Button) view;
    // The listener holds the final target and calls submit on every click, so the button stays
    // wired to that activity until the view goes away.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.cancleBtn, "field 'cancleBtn' and method 'cancel'");
    target.cancleBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'editBtn' and method 'edit'");
    target.editBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.edit();
        }
      });
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = (LinearLayout) view;
  }

  /**
   * Drops every view reference the activity holds; no listeners are removed here.
   */
  public static void reset(BossChecunDetailActivity target) {
    target.code = null;
    target.staff = null;
    target.stock = null;
    target.mark = null;
    target.tvMoney = null;
    target.list = null;
    target.submitBtn = null;
    target.cancleBtn = null;
    target.editBtn = null;
    target.time = null;
    target.llTime = null;
    target.llMoney = null;
  }
}
