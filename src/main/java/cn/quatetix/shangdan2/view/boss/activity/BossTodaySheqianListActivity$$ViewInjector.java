/*
 * Binds the list activity's two view fields from its layout by id and clears them on reset. A
 * missing view makes the finder fail, with the quoted field name used in the error.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodaySheqianListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossTodaySheqianListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.totaltv, "field 'totaltv'");
    target.totaltv = (TextView) view;
  }

  /**
   * Nulls both fields so the activity stops holding the views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossTodaySheqianListActivity target) {
    target.mList = null;
    target.totaltv = null;
  }
}
