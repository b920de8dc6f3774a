/*
 * Binds the detail activity's annotated fields to the views in its inflated layout. It also sends
 * clicks on the edit, void and audit buttons to the activity's one onViewClicked handler. inject
 * must run on that layout before any field is read, and reset sets the fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossInStockOrderDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given description when an id is missing from source, so every
   * id here must exist in the layout. Each cast must match the widget type the layout declares for
   * that id, or inject throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossInStockOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ordercode, "field 'mOrderCode'");
    target.mOrderCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTel'");
    target.mTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tel, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderfrom, "field 'mOrderfrom'");
    target.mOrderfrom = (TextView) view;
    view = finder.findRequiredView(source, R.id.people, "field 'mPeople'");
    target.mPeople = (TextView) view;
    view = finder.findRequiredView(source, R.id.mark, "field 'mMark'");
    target.mMark = (TextView) view;
    view = finder.findRequiredView(source, R.id.make, "field 'mMake'");
    target.mMake = (TextView) view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    // btnAudit, btnDelete and btn_edit all share onViewClicked, which tells them apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.btn_audit, "field 'btnAudit' and method 'onViewClicked'");
    target.btnAudit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    // btn_edit gets a click listener but no field, so the activity reaches this button only
    // through the callback's view argument.
    view = finder.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the field references only. The click listeners set by inject stay on the views, and
   * btn_edit has no field to clear.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossInStockOrderDetailActivity target) {
    target.mOrderCode = null;
    target.mTel = null;
    target.mTime = null;
    target.mAddress = null;
    target.mOrderfrom = null;
    target.mPeople = null;
    target.mMark = null;
    target.mMake = null;
    target.mRootView = null;
    target.llEdit = null;
    target.mTotal = null;
    target.btnAudit = null;
    target.btnDelete = null;
    target.list = null;
  }
}
