/*
 * Connects BossBrandEditActivity to its layout. inject stores the name, weight and remark fields
 * and routes the delete, status-toggle and save buttons to the activity's handlers. reset nulls
 * the three field references but leaves the listeners on the views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossBrandEditActivity$$ViewInjector {
  /**
   * All lookups are required, so a missing id makes inject fail with the quoted member name. The
   * tv_weight view is cast to EditText and must be one.
   */
  public static void inject(ButterKnife.Finder finder, final BossBrandEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'etWeight'");
    target.etWeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_del, "method 'onclickTvDel'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclickTvDel();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit_stutas, "method 'onclickTvEditStutas'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclickTvEditStutas();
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

  public static void reset(BossBrandEditActivity target) {
    target.etName = null;
    target.etWeight = null;
    target.etRemark = null;
  }
}
