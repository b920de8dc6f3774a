/*
 * Looks up the plain ListView with id list in source through the ButterKnife finder and stores it
 * in BossWeekFragment's mList field; reset sets it back to null. A layout without that id fails
 * the bind.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

// Generated code from Butter Knife. Do not modify!
public class BossWeekFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossWeekFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossWeekFragment target) {
    target.mList = null;
  }
}
