/*
 * Binds the tv_name text view of one list row into BossEditInstitutionsActivity.ViewHolder, and
 * reset clears that reference again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossEditInstitutionsActivity$ViewHolder$$ViewInjector {
  /**
   * source is the row view; a missing tv_name makes findRequiredView fail rather than leaving
   * tvName null.
   */
  public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.boss.activity.BossEditInstitutionsActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossEditInstitutionsActivity.ViewHolder target) {
    target.tvName = null;
  }
}
