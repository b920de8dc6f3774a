/*
 * Binds each annotated field of the activity to the view with the matching id and connects the
 * warehouse picker's click to showSelectDialog. Every lookup is required, so the layout must
 * contain all these ids. reset sets the fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class BossStockInfoNewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockInfoNewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchBar, "field 'mSearchBar'");
    target.mSearchBar = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mListView'");
    target.mListView = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.boss_stock_info_stockChoice, "field 'stockChoice' and method 'showSelectDialog'");
    target.stockChoice = (LinearLayout) view;
    // A click anywhere on the picker row opens the warehouse dialog.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.showSelectDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.staffView, "field 'staffView'");
    target.staffView = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mtotal'");
    target.mtotal = (TextView) view;
    // This cust view is found in the activity layout. Each product row finds its own cust view in
    // the row layout.
    view = finder.findRequiredView(source, R.id.cust, "field 'cust'");
    target.cust = (TextView) view;
    view = finder.findRequiredView(source, R.id.value_total, "field 'rl_total'");
    target.rl_total = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.money_total, "field 'moneyTotal'");
    target.moneyTotal = (TextView) view;
  }
  /**
   * Clears every bound field so the activity no longer holds its views.
   */
  public static void reset(BossStockInfoNewActivity target) {
    target.mSearchBar = null;
    target.mListView = null;
    target.stockChoice = null;
    target.staffView = null;
    target.mtotal = null;
    target.cust = null;
    target.rl_total = null;
    target.moneyTotal = null;
  }
}
