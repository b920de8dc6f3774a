/*
 * Looks up the name, spec, info and rootView children in a JPSJ row and stores them in the
 * JPAdatper.ViewHolder fields; reset clears them again. The finder searches source for each
 * required id.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class JPSJActivity$JPAdatper$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.JPSJActivity.JPAdatper.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field \'mName\'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field \'mSpec\'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.info, "field \'mInfo\'");
    target.mInfo = (TextView) view;
    // rootView is cast to LinearLayout, so the row's child with that id must be a LinearLayout.
    // onBindViewHolder sets its alternating background color.
    view = finder.findRequiredView(source, R.id.rootView, "field \'mRootView\'");
    target.mRootView = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.JPSJActivity.JPAdatper.ViewHolder target) {
    target.mName = null;
    target.mSpec = null;
    target.mInfo = null;
    target.mRootView = null;
  }
}
