/*
 * Binds the activity's list view, found by R.id.list in the source, into its mlist field, and
 * reset nulls that field again; findRequiredView makes the view mandatory in the layout.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YhuoDeteilActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YhuoDeteilActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mlist'");
    target.mlist = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YhuoDeteilActivity target) {
    target.mlist = null;
  }
}
