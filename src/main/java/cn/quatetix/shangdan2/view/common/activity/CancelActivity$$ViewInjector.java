/*
 * Wires CancelActivity for ButterKnife: inject stores the required checkbox in cbCheck and
 * attaches click listeners to tv_xy, tv_cancel and tv_submit. Each listener forwards the clicked
 * view to target.onClick, which tells the three apart by id.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CancelActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.activity.CancelActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = (CheckBox) view;
    // The description names the method, so a missing view fails with a message that points at
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_xy, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the checkbox field is cleared; the three click listeners stay attached to their views.
   */
  public static void reset(cn.quatetix.shangdan2.view.common.activity.CancelActivity target) {
    target.cbCheck = null;
  }
}
