/*
 * Binds SaleTodayOrderFragment's mList to the ListView with id list from the given source; reset
 * clears mList so the fragment stops referring to the old view.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/** Generated class from Butter Knife. Do not modify! */
public class SaleTodayOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleTodayOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleTodayOrderFragment target) {
    target.mList = null;
  }
}
