/*
 * Binds BossChecunInfoActivity. inject stores the staff label, the floating-group expandable list,
 * the progress bar and the empty-state text in their fields, and makes the ll_staff row call
 * selectStaff on click. reset clears those four fields; the ll_staff row is never stored, so there
 * is nothing for it to clear.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChecunInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossChecunInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff'");
    target.tvStaff = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_staff, "method 'selectStaff'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.selectStaff();
        }
      });
  }

  public static void reset(BossChecunInfoActivity target) {
    target.tvStaff = null;
    target.mList = null;
    target.mLoading = null;
    target.tvEmpty = null;
  }
}
