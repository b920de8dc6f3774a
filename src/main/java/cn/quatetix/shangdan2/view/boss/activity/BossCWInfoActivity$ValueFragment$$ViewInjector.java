/*
 * Looks up the required valueRoot view in source and stores it as the fragment's mValueRoot; reset
 * nulls that field again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCWInfoActivity$ValueFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCWInfoActivity.ValueFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.valueRoot, "field 'mValueRoot'");
    target.mValueRoot = (RelativeLayout) view;
  }

  /**
   * Only clears the reference; the views added under mValueRoot are not touched.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCWInfoActivity.ValueFragment target) {
    target.mValueRoot = null;
  }
}
