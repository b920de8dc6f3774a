/*
 * Binds the two views that VisitListActivity reads, the visit list and the action text, by looking
 * up their ids in the given source and assigning them straight to the activity's package-visible
 * fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class VisitListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.VisitListActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so the
    // layout must keep both ids.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.visit_tv_do, "field 'visit_tv_do'");
    target.visit_tv_do = (TextView) view;
  }

  /**
   * Clears both references so the activity no longer holds its views after they are released.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.VisitListActivity target) {
    target.mList = null;
    target.visit_tv_do = null;
  }
}
