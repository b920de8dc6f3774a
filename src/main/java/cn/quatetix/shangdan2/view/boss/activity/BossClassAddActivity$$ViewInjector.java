/*
 * Connects BossClassAddActivity's name and remark fields and its three buttons: cancel goes to
 * onclickTvCancel, add-another to onclickTvAdd and submit to onclickTvSubmit. A missing id fails
 * during injection.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossClassAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossClassAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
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

  /**
   * Only the two text fields are cleared. The three click listeners stay registered and still hold
   * the activity.
   */
  public static void reset(BossClassAddActivity target) {
    target.etName = null;
    target.etRemark = null;
  }
}
