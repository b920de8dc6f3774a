/*
 * Connects the activity's fields to its inflated layout: it looks up the list, the loading
 * spinner, the header checkbox and the count text by id and stores them in the activity. It also
 * makes the submit button call clickSubmit. reset clears the four view fields, but the click
 * listener stays on the button.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class StockReturnNewActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the layout, so all five ids must exist in
   * the activity's layout.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.StockReturnNewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.cb, "field 'mCb'");
    target.mCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = (TextView) view;
    // The button itself is not stored; only its click handler is set, and it calls clickSubmit.
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'clickSubmit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.StockReturnNewActivity target) {
    target.mList = null;
    target.mLoading = null;
    target.mCb = null;
    target.mTvNum = null;
  }
}
