/*
 * Fills one row holder of the visit list: the background container and three text views are found
 * by id in the row's view and stored on the holder's package-visible fields, and reset drops them
 * again. VisitAdapter fills these fields with a shop name, a row number and a time for each row.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class VisitListActivity$VisitAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a row layout missing any of bgView, shop, action or time makes
   * injection fail with that field's description instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.VisitListActivity.VisitAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shop, "field 'mShop'");
    target.mShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.action, "field 'mAction'");
    target.mAction = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.VisitListActivity.VisitAdapter.ViewHolder target) {
    target.bgView = null;
    target.mShop = null;
    target.mAction = null;
    target.mTime = null;
  }
}
