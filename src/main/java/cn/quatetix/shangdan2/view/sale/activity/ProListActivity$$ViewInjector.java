/*
 * Binds the activity's three required views, the loading ProgressBar, the floating-group
 * expandable list and the header TextView, from source into the target's fields by resource id,
 * and reset drops all three references.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class ProListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ProListActivity target, Object source) {
    View view;
    // If an id is absent, findRequiredView fails and quotes the field description, so none of
    // these fields is left silently null.
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ProListActivity target) {
    target.mLoading = null;
    target.mList = null;
    target.tvNum = null;
  }
}
