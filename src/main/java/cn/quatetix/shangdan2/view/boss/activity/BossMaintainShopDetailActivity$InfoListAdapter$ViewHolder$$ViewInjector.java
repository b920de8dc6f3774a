/*
 * Wires the seven widgets of one maintenance-list row into its view holder. inject looks up each
 * id in the given source view and casts it to the field's type, and reset sets every field back to
 * null. inject must run before the adapter binds data, since binding reads these fields directly.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.InnerGridView;

public class BossMaintainShopDetailActivity$InfoListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails on a missing id and names the field in its message, so a row layout
   * lacking any of these ids breaks when the holder is built, not during binding.
   */
  public static void inject(ButterKnife.Finder finder, final BossMaintainShopDetailActivity.InfoListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeView, "field 'timeView'");
    target.timeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.photoAction, "field 'photoAction'");
    target.photoAction = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.logAction, "field 'logAction'");
    target.logAction = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.logContent, "field 'logContent'");
    target.logContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.photoView = (InnerGridView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
  }

  public static void reset(BossMaintainShopDetailActivity.InfoListAdapter.ViewHolder target) {
    target.timeView = null;
    target.photoAction = null;
    target.logAction = null;
    target.logContent = null;
    target.name = null;
    target.photoView = null;
    target.content = null;
  }
}
