/*
 * Looks up each view the activity needs in source through the finder, casts it to the field's
 * declared type and stores it on target. It also attaches click listeners that forward to the
 * activity's handler methods. inject must run before the activity reads any of these fields, and
 * reset clears the same seven fields afterwards. Each string passed to findRequiredView names the
 * field or method the view is for and describes the view when the finder cannot find that id.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

public class ChenliePayAddfenqiActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it and call its methods on each
   * click.
   */
  public static void inject(ButterKnife.Finder finder, final ChenliePayAddfenqiActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_fenqi_numSpinner, "field 'numSpinner'");
    target.numSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_fenqi_typeSpinner, "field 'typeSpinner'");
    target.typeSpinner = (Spinner) view;
    // The time label is both stored in tv_time and made clickable, so a tap opens the date picker
    // through clickStartTime.
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_fenqi_tv_time, "field 'tv_time' and method 'clickStartTime'");
    target.tv_time = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickStartTime();
        }
      });
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_fenqi_et_total, "field 'et_money'");
    target.et_money = (EditText) view;
    view = finder.findRequiredView(source, R.id.fenqi_goodslist, "field 'goodslist'");
    target.goodslist = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_fenqi_ll_money, "field 'show_ll_money'");
    target.show_ll_money = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_fenqi_ll_goods, "field 'show_ll_goods'");
    target.show_ll_goods = (LinearLayout) view;
    // The add and submit buttons have no field; they are looked up only to attach their listeners.
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_fenqi_btn_addgoods, "method 'clickAddBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickAddBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_fenqi_btn_submit, "method 'SubmitBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.SubmitBtn();
        }
      });
  }

  /**
   * Nulls the view fields but leaves the click listeners attached to their views.
   */
  public static void reset(ChenliePayAddfenqiActivity target) {
    target.numSpinner = null;
    target.typeSpinner = null;
    target.tv_time = null;
    target.et_money = null;
    target.goodslist = null;
    target.show_ll_money = null;
    target.show_ll_goods = null;
  }
}
