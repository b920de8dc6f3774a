/*
 * Binds the ListView with id shopoutlets_list to BossShopActionActivity.mList, failing in
 * findRequiredView if the layout lacks that id. reset clears the field again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopActionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopActionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopoutlets_list, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopActionActivity target) {
    target.mList = null;
  }
}
