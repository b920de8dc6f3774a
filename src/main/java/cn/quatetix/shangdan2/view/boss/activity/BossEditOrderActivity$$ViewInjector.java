/*
 * Binds the order-edit screen's views to BossEditOrderActivity's fields and routes the edit, add
 * and back buttons to its onViewClicked. inject fills the fields, and reset clears them again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossEditOrderActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up an id in source. Its description string names the field or
   * method that will appear in the error if the view is missing, so the layout must contain all
   * five ids.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossEditOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
        android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
        android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back button gets only a click listener and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
        android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Nulls the same four fields that inject assigns. The click listeners stay attached to the
   * views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossEditOrderActivity target) {
    target.list = null;
    target.etRemark = null;
    target.btnEdit = null;
    target.btnAdd = null;
  }
}
