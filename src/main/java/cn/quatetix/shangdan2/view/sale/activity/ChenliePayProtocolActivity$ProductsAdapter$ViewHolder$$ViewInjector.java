/*
 * Binds the five views of a goods row for ProductsAdapter.ViewHolder by id within the row view,
 * and reset clears them. The lookups are independent of each other, so their order here has no
 * effect.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChenliePayProtocolActivity$ProductsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayProtocolActivity.ProductsAdapter.ViewHolder target, Object source) {
    View view;
    // child is the row container whose background ProductsAdapter stripes by position, so it is
    // bound as a LinearLayout rather than a TextView.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.child, "field 'mSwipe'");
    target.mSwipe = (LinearLayout) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.showtype, "field 'mShow'");
    target.mShow = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayProtocolActivity.ProductsAdapter.ViewHolder target) {
    target.mSwipe = null;
    target.mName = null;
    target.mShow = null;
    target.mNum = null;
    target.mUnit = null;
  }
}
