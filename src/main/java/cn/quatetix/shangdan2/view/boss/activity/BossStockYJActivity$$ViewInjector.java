/*
 * Binds BossStockYJActivity's list and progress views by id and sends clicks on the submit button
 * to clickSubmit. Each lookup is required, so the source layout must contain every one of these
 * ids, or injection throws an exception naming the field or method.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class BossStockYJActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockYJActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    // The submit button is not kept in a field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'clickSubmit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  /**
   * Nulls only the two stored fields. The listener on the submit button stays attached.
   */
  public static void reset(BossStockYJActivity target) {
    target.mList = null;
    target.mLoading = null;
  }
}
