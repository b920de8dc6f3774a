/*
 * Binds the four views of one InfoListAdapter row holder by id (time, staff name, photo grid and
 * remark text) and clears them on reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.InnerGridView;

public class BossChenliePayDetailActivity$InfoListAdapter$ViewHolder$$ViewInjector {
  /**
   * Ids are looked up in the row view passed as source; a missing one fails with an exception
   * naming the field, and the photo grid must be an InnerGridView for its cast to hold.
   */
  public static void inject(ButterKnife.Finder finder, final BossChenliePayDetailActivity.InfoListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeView, "field 'timeView'");
    target.timeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.photoView = (InnerGridView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
  }

  /**
   * After this the holder keeps no reference to the row's views until inject runs again.
   */
  public static void reset(BossChenliePayDetailActivity.InfoListAdapter.ViewHolder target) {
    target.timeView = null;
    target.name = null;
    target.photoView = null;
    target.content = null;
  }
}
