/*
 * Binds StockReturnActivity's list and progress bar by id and routes clicks on the submit button
 * to clickSubmit. reset clears the two bound fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class StockReturnActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockReturnActivity target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so the activity layout must contain
    // list, loading and submitBtn.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    // The submit button is not stored in a field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'clickSubmit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
           target.clickSubmit();
        }
      });
  }

  /**
   * Only the view fields are cleared; the submit button keeps its listener.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockReturnActivity target) {
    target.mList = null;
    target.mLoading = null;
  }
}
