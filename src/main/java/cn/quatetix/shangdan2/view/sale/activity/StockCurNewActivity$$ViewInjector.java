/*
 * Binds the activity's loading ProgressBar and floating-group list, found by id in source, into
 * the target's fields. Each view is looked up as required, so a layout missing either id fails in
 * the finder instead of leaving a null field. reset clears both fields again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class StockCurNewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockCurNewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockCurNewActivity target) {
    target.mLoading = null;
    target.mList = null;
  }
}
