/*
 * Binds the view with id rootView to the fragment's mRootView, the container that list sections
 * are added to, and reset nulls it; a missing id makes findRequiredView fail.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.YCKFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.YCKFragment target) {
    target.mRootView = null;
  }
}
