/*
 * Binds the ListView with id list into BossYCKAcitivity.list through ButterKnife's Finder, failing
 * if the view is missing, and reset sets the field back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossYCKAcitivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossYCKAcitivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  public static void reset(BossYCKAcitivity target) {
    target.list = null;
  }
}
