/*
 * Fills the six view fields of the row holder used by the activity's list adapter from one
 * inflated row, casting each found view to its declared type; reset clears the same fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMianToastActivity$OutletsAdatper$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a row layout lacking any of these ids throws here instead of
   * leaving a null field for onBindViewHolder.
   */
  public static void inject(ButterKnife.Finder finder, final BossMianToastActivity.OutletsAdatper.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mAddress'");
    target.mAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_toast, "field 'mToast'");
    target.mToast = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mPname'");
    target.mPname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTel'");
    target.mTel = (TextView) view;
    // mChild is the only LinearLayout of the six, because the adapter sets its background colour
    // per row.
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }
  public static void reset(BossMianToastActivity.OutletsAdatper.ViewHolder target) {
    target.mName = null;
    target.mAddress = null;
    target.mToast = null;
    target.mPname = null;
    target.mTel = null;
    target.mChild = null;
  }
}
