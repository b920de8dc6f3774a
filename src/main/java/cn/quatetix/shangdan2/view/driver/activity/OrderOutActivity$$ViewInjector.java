/*
 * Looks up the swipe-refresh container and list view in a source by resource id and assigns them
 * to the activity's fields. Each lookup passes a description naming its field, which ButterKnife
 * uses in the error it raises when the id is missing.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class OrderOutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.driver.activity.OrderOutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
    target.srlContent = (SwipeRefreshLayout) (view);
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (ListView) (view);
  }

  /**
   * Releases both views; they must be injected again before the activity touches them.
   */
  public static void reset(cn.quatetix.shangdan2.view.driver.activity.OrderOutActivity target) {
    target.srlContent = null;
    target.lvContent = null;
  }
}
