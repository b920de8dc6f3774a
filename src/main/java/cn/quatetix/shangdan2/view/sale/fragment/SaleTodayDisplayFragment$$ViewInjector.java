/*
 * Connects SaleTodayDisplayFragment to its list view: inject looks up lv_list in the source and
 * stores it in rvList, and reset sets that field back to null.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/** Generated class from Butter Knife. Do not modify! */
public class SaleTodayDisplayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleTodayDisplayFragment target, Object source) {
    View view;
    // A required lookup, so the layout must contain lv_list or injection fails here instead of
    // leaving rvList null.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'rvList'");
    target.rvList = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleTodayDisplayFragment target) {
    target.rvList = null;
  }
}
