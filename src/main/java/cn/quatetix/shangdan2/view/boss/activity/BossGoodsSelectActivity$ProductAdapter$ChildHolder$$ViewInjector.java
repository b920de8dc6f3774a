/*
 * Fills a product row holder with its seven views by id, each cast to its widget type, so the
 * adapter can reuse a recycled row without searching its views again; reset nulls all seven. Every
 * lookup is required, so the row layout must contain each id or holder creation fails.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossGoodsSelectActivity$ProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossGoodsSelectActivity.ProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
    // The add and minus buttons are bound here even though getChildView hides both; it still
    // attaches their listeners.
    view = finder.findRequiredView(source, R.id.addBtn, "field 'mAddBtn'");
    target.mAddBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'mCutsBtn'");
    target.mCutsBtn = (ImageButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossGoodsSelectActivity.ProductAdapter.ChildHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mSpec = null;
    target.mNum = null;
    target.mUnit = null;
    target.mAddBtn = null;
    target.mCutsBtn = null;
  }
}
