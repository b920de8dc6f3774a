/*
 * Looks up each required view of the ShopSheqianActivity layout by id, casts it to its widget type
 * and stores it in the matching activity field. It also wires the print button's click to
 * printQianOrder; reset nulls the same three fields again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopSheqianActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopSheqianActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.qingqian_btn, "field 'qingqianbtn'");
    target.qingqianbtn = (Button) view;
    // The lookup's description string names both the field and the click method, so a missing view
    // reports which binding failed.
    view = finder.findRequiredView(source, R.id.qingqian_print_btn, "field 'qingqian_print_btn' and method 'printQianOrder'");
    target.qingqian_print_btn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.printQianOrder();
        }
      });
  }

  /**
   * Nulls only the view references; the click listener set on the print button stays on that view.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopSheqianActivity target) {
    target.mList = null;
    target.qingqianbtn = null;
    target.qingqian_print_btn = null;
  }
}
