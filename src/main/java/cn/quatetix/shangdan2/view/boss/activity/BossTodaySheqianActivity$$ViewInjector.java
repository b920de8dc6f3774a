/*
 * Binds the three views of BossTodaySheqianActivity by id through ButterKnife's Finder in inject,
 * casting each to its field type, and sets the same three fields back to null in reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossTodaySheqianActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossTodaySheqianActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.totaltv, "field 'totaltv'");
    target.totaltv = (TextView) view;
    view = finder.findRequiredView(source, R.id.sheqiantv, "field 'sheqiantv'");
    target.sheqiantv = (TextView) view;
  }

  /**
   * Clears each bound field so the activity no longer holds the views.
   */
  public static void reset(BossTodaySheqianActivity target) {
    target.list = null;
    target.totaltv = null;
    target.sheqiantv = null;
  }
}
