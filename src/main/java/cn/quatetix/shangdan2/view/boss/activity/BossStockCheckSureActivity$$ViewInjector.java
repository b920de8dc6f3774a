/*
 * Connects the stock-check confirmation screen's goods list and submit button to the activity's
 * fields, and sends the button's clicks to onViewClicked. reset nulls both fields again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockCheckSureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStockCheckSureActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks this id,
    // so a renamed id breaks at injection time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStockCheckSureActivity target) {
    target.lvGoods = null;
    target.btnSubmit = null;
  }
}
