/*
 * Binds ShopOrderFragment's list and total label by resource id through ButterKnife's Finder, and
 * reset clears both so the fragment stops referencing destroyed views.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopOrderFragment$$ViewInjector {
  /**
   * A missing id, or a view whose widget type differs from the field's, makes this fail when the
   * fragment's view is injected.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.ShopOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.ShopOrderFragment target) {
    target.mList = null;
    target.tvTotal = null;
  }
}
