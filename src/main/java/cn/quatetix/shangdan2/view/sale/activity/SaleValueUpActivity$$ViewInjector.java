/*
 * Connects SaleValueUpActivity to its layout. inject looks up the list view and stores it in
 * mList, then attaches a click listener on the submit button that calls clickSubmit. reset clears
 * only mList and leaves the listener in place.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class SaleValueUpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.SaleValueUpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    // The submit button is not kept in a field; only its click listener refers back to the
    // activity.
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'clickSubmit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
  }
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.SaleValueUpActivity target) {
    target.mList = null;
  }
}
