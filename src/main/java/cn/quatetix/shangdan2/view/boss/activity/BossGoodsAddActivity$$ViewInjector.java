/*
 * Binds the add-product screen's views to the activity's fields and routes clicks on its rows and
 * buttons to the activity's handlers. inject must run after the activity's layout is in place,
 * because every lookup goes through the given source. reset clears the fifteen view fields that
 * inject filled. It does not remove the eight click listeners, so they still hold a reference to
 * the activity.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossGoodsAddActivity$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's required-view finder, which fails with an error naming the
   * quoted field or method if the id is not in the layout. Because of this, a layout without any
   * one of these ids stops injection at that point. Each found view is cast straight to the
   * field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final BossGoodsAddActivity target, Object source) {
    View view;
    // The reused local only carries each found view to its cast or listener; no view is kept here
    // beyond the assignment.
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
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = (EditText) view;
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
    // From here on the found views are not stored. They only get a listener that forwards the
    // click to the target, ignoring which view was clicked.
    view = finder.findRequiredView(source, R.id.ll_brand, "method 'onclickLlBrand'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlBrand();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_class, "method 'onclickLlClass'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlClass();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mix_unit, "method 'onclickLlMixUnit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlMixUnit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_unit, "method 'onclickLlUnit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlUnit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_max_unit, "method 'onclickLlMaxUnit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlMaxUnit();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onclickTvCancel'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickTvCancel();
        }
      });
    // The add button and the submit button both lead into the same submit path in the activity.
    // The add handler only sets a flag first.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onclickTvAdd'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickTvAdd();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onclickTvSubmit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickTvSubmit();
        }
      });
  }

  /**
   * This only nulls the fields, so a handler that reads a view after reset would hit null. Click
   * listeners attached in inject stay in place.
   */
  public static void reset(BossGoodsAddActivity target) {
    target.tvBrand = null;
    target.tvClass = null;
    target.tvMixUnit = null;
    target.tvUnit = null;
    target.tvMaxUnit = null;
    target.etName = null;
    target.etUnit = null;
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
