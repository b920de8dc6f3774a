/*
 * Binds the activity's single injected view: inject finds rootView in the source and stores it in
 * mRootView as a FrameLayout, and reset clears that field.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SalePCLInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalePCLInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (FrameLayout) view;
  }

  public static void reset(SalePCLInfoActivity target) {
    target.mRootView = null;
  }
}
