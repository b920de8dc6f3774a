/*
 * Fills a staff row holder's name and count text fields from the row view, looking each one up by
 * id, and clears both fields on reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChenliePayMainActivity$StaffAdapter$ViewHolder$$ViewInjector
{
  /**
   * Called once for each new row view; the text views are found once here, so binding a recycled
   * row does no further lookups.
   */
  public static void inject(ButterKnife.Finder finder, final BossChenliePayMainActivity.StaffAdapter.ViewHolder target, Object source)
  {
    View view;
    view=finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view=finder.findRequiredView(source, R.id.countView, "field 'countView'");
    target.countView = (TextView) view;
  }
  
  public static void reset(BossChenliePayMainActivity.StaffAdapter.ViewHolder target)
  {
    target.name = null;
    target.countView = null;
  }
}
