/*
 * Connects CLFYActivity's layout views to its fields. inject looks up the tab strip, the pager and
 * both search text boxes by id in source and stores them on target, then wires the search icon's
 * click to target.onViewClicked(). reset nulls the four stored fields so the activity no longer
 * holds those views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class CLFYActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.CLFYActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.et_active_name, "field 'etActiveName'");
    target.etActiveName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = (EditText) view;
    // The search icon is not kept in a field and only receives a listener. reset therefore leaves
    // that listener in place.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.CLFYActivity target) {
    target.tabs = null;
    target.viewPager = null;
    target.etActiveName = null;
    target.etShopName = null;
  }
}
