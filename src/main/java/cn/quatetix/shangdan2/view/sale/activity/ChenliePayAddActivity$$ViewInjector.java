/*
 * Binds the nine view fields of a ChenliePayAddActivity to views looked up in source, and wires
 * three of those views to click handlers on the activity; reset sets the same nine fields back to
 * null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenliePayAddActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the given description when the id
   * is missing, and then the view is cast to the field's type; a view of another class makes the
   * cast throw.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameSpinner, "field 'nameSpinner'");
    target.nameSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.typeSpinner, "field 'typeSpinner'");
    target.typeSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
    target.startTime = (TextView) view;
    // The id is passed as a plain number; the view found is both stored in startTimeBtn and given
    // a click listener.
    view = finder.findRequiredView(source, 2131689805, "field 'startTimeBtn' and method 'clickStartTime'");
    target.startTimeBtn = (LinearLayout) view;
    // The listener ignores the clicked view and calls the handler on the captured target, so
    // clicks reach whichever activity was injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickStartTime();
        }
      });
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = (TextView) view;
    view = finder.findRequiredView(source, 2131689807, "field 'endTimeBtn' and method 'clickEndTimeBtn'");
    target.endTimeBtn = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickEndTimeBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (EditText) view;
    view = finder.findRequiredView(source, 2131689752, "field 'submitBtn' and method 'clickSubmitBtn'");
    target.submitBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayAddActivity target) {
    target.nameSpinner = null;
    target.content = null;
    target.typeSpinner = null;
    target.startTime = null;
    target.startTimeBtn = null;
    target.endTime = null;
    target.endTimeBtn = null;
    target.remark = null;
    target.submitBtn = null;
  }
}
