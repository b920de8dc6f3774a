/*
 * Binds the product edit screen's widgets and click handlers to a BossGoodsEditActivity. inject
 * looks up each required view by id in source, casts it and stores it in one of the target's
 * fields. It then attaches click listeners to the rows and buttons, and each listener forwards to
 * one of the target's no-argument onclick methods. reset clears the stored field references.
 * inject must run after the layout exists and before the activity reads any of these fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossGoodsEditActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a view that is absent from source fails the
   * whole bind. The description string names the field or method so that the failure can say which
   * one was missing.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossGoodsEditActivity target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it is stored or
    // given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    // The cast must match the widget type declared in the layout. Otherwise the Java cast throws
    // ClassCastException during inject.
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mix_unit, "field 'tvMixUnit'");
    target.tvMixUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_max_unit, "field 'tvMaxUnit'");
    target.tvMaxUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_switch, "field 'rgSwitch'");
    target.rgSwitch = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rg_big_switch, "field 'rgBigSwitch'");
    target.rgBigSwitch = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rg_default_unit, "field 'rgDefaultUnit'");
    target.rgDefaultUnit = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rg_price_switch, "field 'rgPriceSwitch'");
    target.rgPriceSwitch = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.et_mix_num, "field 'etMixNum'");
    target.etMixNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_max_num, "field 'etMaxNum'");
    target.etMaxNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_sort_weight, "field 'etSortWeight'");
    target.etSortWeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
    // The clickable rows and buttons are looked up only to attach listeners. They are never stored
    // on the target, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_brand, "method 'onclickLlBrand'");
    // The listener ignores the clicked view and calls the target method directly. That method must
    // therefore work out its own state from the activity's fields.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlBrand();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_class, "method 'onclickLlClass'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlClass();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mix_unit, "method 'onclickLlMixUnit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlMixUnit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_unit, "method 'onclickLlUnit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlUnit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_max_unit, "method 'onclickLlMaxUnit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlMaxUnit();
        }
      });
    // The delete, status and submit buttons use the same forwarding pattern as the rows above.
    view = finder.findRequiredView(source, R.id.tv_del, "method 'onclickTvDel'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickTvDel();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_stop, "method 'onclickTvStop'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickTvStop();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onclickTvSubmit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickTvSubmit();
        }
      });
  }

  /**
   * Nulls the fifteen view fields that inject assigned. The click listeners stay on their views
   * and still hold a reference to target.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossGoodsEditActivity target) {
    target.etName = null;
    target.etUnit = null;
    target.tvBrand = null;
    target.tvClass = null;
    target.tvMixUnit = null;
    target.tvUnit = null;
    target.tvMaxUnit = null;
    target.rgSwitch = null;
    target.rgBigSwitch = null;
    target.rgDefaultUnit = null;
    target.rgPriceSwitch = null;
    target.etMixNum = null;
    target.etMaxNum = null;
    target.etSortWeight = null;
    target.etRemark = null;
  }
}
