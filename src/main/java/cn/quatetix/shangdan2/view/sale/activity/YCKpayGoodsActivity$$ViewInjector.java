/*
 * Wires the views of YCKpayGoodsActivity. inject looks up each view by its layout id in source,
 * casts it to the declared field type and stores it on the activity. It also adds click listeners
 * for the submit button and the add-gift button, and reset later nulls the same fields.
 * ButterKnife.inject(this) in the activity's onCreate is what reaches inject, so every id must
 * already be in the layout by then.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

public class YCKpayGoodsActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted text names the field
   * and method in that error. A renamed id therefore fails here, not later as a null field.
   */
  public static void inject(final ButterKnife.Finder finder, final YCKpayGoodsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ExpandableListView) view;
    // The submit button is stored and also given a listener that forwards every tap to
    // clickSubmitBtn; the clicked view p0 is not passed on.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.searchBar, "field 'msearchBar'");
    target.msearchBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cxList, "field 'cxList'");
    target.cxList = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.addCxpBtn, "field 'addCxpBtn'");
    target.addCxpBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.cxpRoot, "field 'cxpRoot'");
    target.cxpRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zpList, "field 'zpList'");
    target.zpList = (ExpandableListView) view;
    // Taps on addZpBtn call addcxp, which opens the gift picker; addCxpBtn above is stored with no
    // listener of its own.
    view = finder.findRequiredView(source, R.id.addZpBtn, "field 'addZpBtn' and method 'addcxp'");
    target.addZpBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.addcxp();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_num_or_price, "field 'tv_num_or_price'");
    target.tv_num_or_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.zpRoot, "field 'zpRoot'");
    target.zpRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_btn_zp, "field 'rlBtnZp'");
    target.rlBtnZp = (RelativeLayout) view;
  }

  /**
   * Clears each field bound in inject, so the activity no longer holds those views.
   */
  public static void reset(YCKpayGoodsActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.searchbarText = null;
    target.msearchBar = null;
    target.cxList = null;
    target.addCxpBtn = null;
    target.cxpRoot = null;
    target.zpList = null;
    target.addZpBtn = null;
    target.tv_num_or_price = null;
    target.zpRoot = null;
    target.rlBtnZp = null;
  }
}
