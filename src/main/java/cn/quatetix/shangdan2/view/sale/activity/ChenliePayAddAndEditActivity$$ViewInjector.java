/*
 * Binds the views of the activity's layout to fields of ChenliePayAddAndEditActivity and sends
 * clicks on five of them to its handler methods. For each id, inject looks the view up in source
 * through the ButterKnife Finder, casts it to the field's widget type and stores it on the target.
 * For clickable ids it also attaches a listener that calls the matching target method. reset sets
 * the nine view fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

public class ChenliePayAddAndEditActivity$$ViewInjector {
  /**
   * Must run once the target's layout exists in source. findRequiredView throws
   * IllegalStateException, quoting the description string, when an id is missing, and a view of
   * the wrong widget class fails at the cast with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayAddAndEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_nameSpinner, "field 'nameSpinner'");
    target.nameSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_tv_time_start, "field 'tv_time_start' and method 'clickStartTime'");
    target.tv_time_start = (TextView) view;
    // The anonymous listener captures the final target, so each click calls clickStartTime on this
    // instance; the clicked view p0 is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickStartTime();
        }
      });
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_tv_time_end, "field 'tv_time_end' and method 'clickEndTimeBtn'");
    target.tv_time_end = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickEndTimeBtn();
        }
      });
    // This binding casts the lookup result directly instead of going through view, with the same
    // effect.
    target.goodslist = (ListViewForScrollView)finder.findRequiredView(source, R.id.goodslist, "field 'goodslist'");
    view = finder.findRequiredView(source, R.id.fenqilist, "field 'fenqilist'");
    target.fenqilist = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_tab_goods, "field 'llTabgoods'");
    target.llTabgoods = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_et_context, "field 'et_content'");
    target.et_content = (EditText) view;
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_et_fenqi, "field 'et_num'");
    target.et_num = (EditText) view;
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'checkBtn'");
    target.submitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.checkBtn();
        }
      });
    // The add-goods and add-fenqi buttons only get click handlers; no field holds them, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_btn_addgoods, "method 'clickAddBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickAddBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_btn_fenqi, "method 'clickAddFenqiBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickAddFenqiBtn();
        }
      });
  }

  /**
   * Clears only the field references; it does not detach the click listeners attached in inject.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayAddAndEditActivity target) {
    target.nameSpinner = null;
    target.tv_time_start = null;
    target.tv_time_end = null;
    target.goodslist = null;
    target.fenqilist = null;
    target.llTabgoods = null;
    target.et_content = null;
    target.et_num = null;
    target.submitBtn = null;
  }
}
