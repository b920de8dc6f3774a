/*
 * Binds AddUnitActivity's views and click handlers. inject looks up each view id in source through
 * the finder, casts it and stores it in the matching field, then attaches click listeners that
 * call onclickTvCancel, onclickTvSubmit and onclickTvContinue; reset nulls the stored fields
 * again. Every lookup is a required one, so the layout must contain all these ids, and the string
 * passed with each lookup names the field or method that needed the view.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class AddUnitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddUnitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_unit_title, "field 'tvUnitTitle'");
    target.tvUnitTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_cv, "field 'llCv'");
    target.llCv = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cv_hint, "field 'tvCvHint'");
    target.tvCvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_cv, "field 'etCv'");
    target.etCv = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_jin_price, "field 'etJinPrice'");
    target.etJinPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_base_price, "field 'etBasePrice'");
    target.etBasePrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_min_price, "field 'etMinPrice'");
    target.etMinPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_max_price, "field 'etMaxPrice'");
    target.etMaxPrice = (EditText) view;
    // tv_continue is looked up twice: once here to keep it in tvContinue, whose visibility
    // AddUnitActivity changes, and again below to attach its click handler.
    view = finder.findRequiredView(source, R.id.tv_continue, "field 'tvContinue'");
    target.tvContinue = (TextView) view;
    // tv_cancel and tv_submit are only wired to handlers and never stored, so reset has no field
    // for them.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onclickTvCancel'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclickTvCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onclickTvSubmit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclickTvSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_continue, "method 'onclickTvContinue'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclickTvContinue();
        }
      });
  }

  /**
   * Only the stored view fields are cleared; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(AddUnitActivity target) {
    target.tvUnitTitle = null;
    target.etUnit = null;
    target.etCode = null;
    target.llCv = null;
    target.tvCvHint = null;
    target.etCv = null;
    target.etJinPrice = null;
    target.etBasePrice = null;
    target.etMinPrice = null;
    target.etMaxPrice = null;
    target.tvContinue = null;
  }
}
