/*
 * Binds shopAddrView for the map screen. It first hands off to the map base activity's injector so
 * the inherited fields are bound before this subclass's own field, and reset clears them in the
 * same order, inherited fields first and then shopAddrView.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.map.AMapActivity$$ViewInjector;

public class ShopSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopSelectActivity target, Object source) {
    AMapActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.shopAddrView, "field 'shopAddrView'");
    target.shopAddrView = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopSelectActivity target) {
    AMapActivity$$ViewInjector.reset(target);
    target.shopAddrView = null;
  }
}
