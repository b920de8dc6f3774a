/*
 * Binds ChildHolder's four row views by id when the ChildHolder constructor injects a newly
 * inflated row. Every lookup is required, so a row layout missing any of these ids makes injection
 * throw. getChildView then reads mChild, mName and mNum from the holder.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockYJActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockYJActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb, "field 'mCb'");
    target.mCb = (CheckBox) view;
  }

  public static void reset(BossStockYJActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mCb = null;
  }
}
