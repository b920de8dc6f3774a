/*
 * Binds the staff ListView of BossChenliePayActivity's layout to its list field, failing if
 * R.id.list is missing; reset nulls it again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChenliePayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossChenliePayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(BossChenliePayActivity target) {
    target.list = null;
  }
}
