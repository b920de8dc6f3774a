/*
 * Binds the seven views of one product row (delete label, swipe container, name, spec, price,
 * quantity, total) to the adapter's ViewHolder fields. reset clears them again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossEditOrderActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * Each view is cast to the field's declared type, so R.id.swipe must be a SwipeLayout and the
   * others TextViews. The holder's constructor uses mSwipe right after super(view), so these
   * fields must be filled by then.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossEditOrderActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (com.daimajia.swipe.SwipeLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (android.widget.TextView) view;
  }
  /**
   * Clears all seven fields, in the same order in which inject assigns them.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossEditOrderActivity.ProductAdapter.ViewHolder target) {
    target.mDelete = null;
    target.mSwipe = null;
    target.mName = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mNum = null;
    target.mTotal = null;
  }
}
