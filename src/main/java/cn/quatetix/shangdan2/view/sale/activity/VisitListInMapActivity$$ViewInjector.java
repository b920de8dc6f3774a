/*
 * Binds the visit map screen's three date buttons to the target's fields and sends each button's
 * click to its handler on the target. The parent map screen's injector runs first for the views
 * the base activity declares. reset undoes this in the same parent-first order, setting the three
 * button fields to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.map.AMapActivity$$ViewInjector;

public class VisitListInMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.VisitListInMapActivity target, Object source) {
    // Parent bindings come first, so the inherited map views are set before this screen's own
    // buttons.
    AMapActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.lastDayBtn, "field 'mLastDayBtn' and method 'clickLastDayBtn'");
    target.mLastDayBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickLastDayBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.dateBtn, "field 'mDateBtn' and method 'clickDayBtn'");
    target.mDateBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickDayBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.nextDayBtn, "field 'mNextDayBtn' and method 'clickNextDayBtn'");
    target.mNextDayBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickNextDayBtn();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.VisitListInMapActivity target) {
    AMapActivity$$ViewInjector.reset(target);

    // Only the references are cleared; the click listeners set during inject stay attached to the
    // views.
    target.mLastDayBtn = null;
    target.mDateBtn = null;
    target.mNextDayBtn = null;
  }
}
