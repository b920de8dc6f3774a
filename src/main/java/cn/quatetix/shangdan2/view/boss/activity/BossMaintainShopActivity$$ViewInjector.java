/*
 * Binds the activity's list field to the ListView with id list; inject fails if the layout lacks
 * that id, and reset clears the reference.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMaintainShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossMaintainShopActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(BossMaintainShopActivity target) {
    target.list = null;
  }
}
