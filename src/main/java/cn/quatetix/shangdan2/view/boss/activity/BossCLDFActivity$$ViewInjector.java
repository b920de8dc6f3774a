/*
 * Butter Knife view injector for BossCLDFActivity: inject looks up the required list view in the
 * source and stores it in the activity's listView field, and reset clears that field.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCLDFActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossCLDFActivity target, Object source) {
    View view;
    // The description string names the field in Butter Knife's error if the view is not found.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(BossCLDFActivity target) {
    target.listView = null;
  }
}
