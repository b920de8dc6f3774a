/*
 * Binds the layout's rootView to BossLRMonthActivity.mRootView as a required RelativeLayout, and
 * reset clears that field again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossLRMonthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossLRMonthActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (RelativeLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossLRMonthActivity target) {
    target.mRootView = null;
  }
}
