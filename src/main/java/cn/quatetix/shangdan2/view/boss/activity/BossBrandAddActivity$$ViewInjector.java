/*
 * Connects BossBrandAddActivity to its layout. inject looks up four text fields by resource id and
 * stores them in the activity, then hooks three buttons to its cancel, add-another and submit
 * handlers. reset only nulls the stored field references, and the click listeners stay on the
 * views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossBrandAddActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids makes inject fail, and the
   * quoted text names the member in that error.
   */
  public static void inject(ButterKnife.Finder finder, final BossBrandAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    // The view with id tv_weight is cast to EditText, so in this layout it must be an EditText or
    // a subclass, or the cast throws.
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'etWeight'");
    target.etWeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onclickTvCancel'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclickTvCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onclickTvAdd'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclickTvAdd();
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
  }

  public static void reset(BossBrandAddActivity target) {
    target.etCode = null;
    target.etName = null;
    target.etWeight = null;
    target.etRemark = null;
  }
}
