/*
 * Binds the child views of one product row to the adapter's ViewHolder fields, and clears them
 * again, following the same lookup-and-cast pattern as the activity binder. Neither method
 * attaches or removes any listener.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.daimajia.swipe.SwipeLayout;

public class BossInStoreSureActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * Here source is a single inflated row, so each required id must exist inside that row's layout
   * rather than in the activity.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossInStoreSureActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = (TextView) view;
    // The swipe container is cast to the swipe library's SwipeLayout, so the row layout must use
    // that widget under this id.
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (SwipeLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
  }

  /**
   * Nulls all eight fields that inject assigned.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossInStoreSureActivity.ProductAdapter.ViewHolder target) {
    target.mDelete = null;
    target.mSwipe = null;
    target.mName = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mNum = null;
    target.tvSerialNum = null;
    target.mTotal = null;
  }
}
