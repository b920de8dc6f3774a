/*
 * Fills an ApplyAdapter row holder's three TextViews (code, time, statu) from the row view by id
 * through ButterKnife's Finder; findRequiredView is used, so a missing id stops injection.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ApplyListActivity$ApplyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ApplyListActivity.ApplyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.statu, "field 'statu'");
    target.statu = (TextView) view;
  }

  /**
   * Nulls all three fields so the holder no longer keeps the row's views.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ApplyListActivity.ApplyAdapter.ViewHolder target) {
    target.code = null;
    target.time = null;
    target.statu = null;
  }
}
