/*
 * Binds the eight views of one CxpAdapter row into its ViewHolder, and reset nulls them again. No
 * listeners are attached here, so cutsBtn and addBtn respond to taps only if the holder's owner
 * sets handlers on them. Every lookup is required, and an id missing from source throws during
 * binding.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Auto-generated file. Do not modify.
 */
public class YeyhuoGoodsSelectActivity$CxpAdapter$ViewHolder$$ViewInjector {
  /**
   * Ids such as name, num and addBtn also appear in the dialog and product holders. Each lookup
   * searches only within source, so the same id resolves to the view of that particular row.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity.CxpAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lastNum, "field 'lastNum'");
    target.lastNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'cutsBtn'");
    target.cutsBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (android.widget.LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity.CxpAdapter.ViewHolder target) {
    target.name = null;
    target.spec = null;
    target.price = null;
    target.lastNum = null;
    target.cutsBtn = null;
    target.num = null;
    target.addBtn = null;
    target.child = null;
  }
}
