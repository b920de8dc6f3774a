/*
 * Binds the form's views to BossAddStockActivity's fields by id and sends clicks on both save
 * buttons and btn_close to its onViewClicked. inject must run after the activity's layout is set
 * so the ids can be found, and reset nulls the fields again. Each findRequiredView call gets a
 * description naming the field or method that needs the id, which it uses when that view is
 * missing.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossAddStockActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossAddStockActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_save_create, "field 'btnSaveCreate' and method 'onViewClicked'");
    target.btnSaveCreate = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_stock_name, "field 'etStockName'");
    target.etStockName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_stock_phone, "field 'etStockPhone'");
    target.etStockPhone = (EditText) view;
    // btn_close has no field, so it is looked up only to attach its click handler.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossAddStockActivity target) {
    target.btnSaveCreate = null;
    target.btnSave = null;
    target.etStockName = null;
    target.etAddress = null;
    target.etStockPhone = null;
  }
}
