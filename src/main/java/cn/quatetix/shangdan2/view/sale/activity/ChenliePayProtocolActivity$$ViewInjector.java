/*
 * Connects ChenliePayProtocolActivity's six view fields to the views in its layout and clears them
 * again. inject looks up each id in source through the ButterKnife finder and casts the result to
 * the field's type. reset sets the same fields back to null. inject has to run before initView,
 * which calls setters on every one of these fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

public class ChenliePayProtocolActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayProtocolActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain every id listed here.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.chenlie_pay_add_nameSpinner, "field 'nameSpinner'");
    target.nameSpinner = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.chenlie_pay_add_tv_time_start, "field 'tv_time_start'");
    target.tv_time_start = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.chenlie_pay_add_tv_time_end, "field 'tv_time_end'");
    target.tv_time_end = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.goodslist, "field 'goodslist'");
    target.goodslist = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.fenqilist, "field 'fenqilist'");
    target.fenqilist = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.chenlie_pay_add_et_context, "field 'et_content'");
    target.et_content = (EditText) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayProtocolActivity target) {
    target.nameSpinner = null;
    target.tv_time_start = null;
    target.tv_time_end = null;
    target.goodslist = null;
    target.fenqilist = null;
    target.et_content = null;
  }
}
