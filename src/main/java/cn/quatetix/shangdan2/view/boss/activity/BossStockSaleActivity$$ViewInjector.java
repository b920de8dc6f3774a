/*
 * Binds the activity's views and click handling once its layout is inflated. inject finds each
 * required view by id in source and stores it, cast, in the matching activity field. For four of
 * the ids it also sets a click listener that forwards to onViewClicked, which switches on the view
 * id. reset sets the six fields back to null so the activity keeps no view references after
 * unbinding.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.CustomExpandableListView;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

public class BossStockSaleActivity$$ViewInjector {
  /**
   * The description strings are used only in the error ButterKnife raises when an id is missing
   * from the inflated layout, so each id listed here must exist in activity_boss_stock_sale.
   */
  public static void inject(ButterKnife.Finder finder, final BossStockSaleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'lvProduct'");
    target.lvProduct = (CustomExpandableListView) view;
    view = finder.findRequiredView(source, R.id.cxList, "field 'cxList'");
    target.cxList = (ListView) view;
    view = finder.findRequiredView(source, R.id.addCxpBtn, "field 'addCxpBtn' and method 'onViewClicked'");
    target.addCxpBtn = (Button) view;
    // Each anonymous listener captures the final target, so a click reaches the same activity
    // instance that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The loading overlay is clickable too, so a tap on it reaches onViewClicked, which answers
    // with a wait message.
    view = finder.findRequiredView(source, R.id.isloading, "field 'loading' and method 'onViewClicked'");
    target.loading = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (ClearEditText) view;
    // The scan button is not kept as a field, only given a listener, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  public static void reset(BossStockSaleActivity target) {
    target.lvProduct = null;
    target.cxList = null;
    target.addCxpBtn = null;
    target.loading = null;
    target.submitBtn = null;
    target.searchbarText = null;
  }
}
