/*
 * Binds BossShopListInMapActivity's views. It first runs AMapActivity's injector for the parent's
 * fields, then finds the search field and progress bar by id and sends clicks on typeBtn to
 * clickScreenBtn. reset clears those two fields after resetting the parent's.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.map.AMapActivity$$ViewInjector;
import cn.quatetix.shangdan2.view.sale.view.TextProgressBar;

public class BossShopListInMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopListInMapActivity target, Object source) {
    AMapActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field or method in its message.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchbarText'");
    target.mSearchbarText = (EditText) view;
    view = finder.findRequiredView(source, R.id.ProgressBar, "field 'ProgressBar'");
    target.ProgressBar = (TextProgressBar) view;
    view = finder.findRequiredView(source, R.id.typeBtn, "method 'clickScreenBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickScreenBtn(p0);
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopListInMapActivity target) {
    AMapActivity$$ViewInjector.reset(target);

    target.mSearchbarText = null;
    target.ProgressBar = null;
  }
}
