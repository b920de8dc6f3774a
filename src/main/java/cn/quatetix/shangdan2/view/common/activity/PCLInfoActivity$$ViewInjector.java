/*
 * Binds the root FrameLayout that hosts the fragment into mRootView, failing if the layout lacks
 * R.id.rootView; reset clears the field again.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PCLInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.activity.PCLInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (FrameLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.common.activity.PCLInfoActivity target) {
    target.mRootView = null;
  }
}
