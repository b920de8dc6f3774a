/*
 * Binds the six view fields of one product row holder in ApplyOrderDetailActivity's adapter to
 * views in that row's layout, and nulls them again in reset.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ApplyOrderDetailActivity$ProductAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the inflated row view. Every id, including sale_tv_replace for mBtn, must be present
   * in it or findRequiredView fails, naming the field.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyOrderDetailActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale_tv_replace, "field 'mBtn'");
    target.mBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) view;
  }

  /**
   * Nulls the same six fields inject assigns.
   */
  public static void reset(ApplyOrderDetailActivity.ProductAdapter.ViewHolder target) {
    target.mChild = null;
    target.mName = null;
    target.mNum = null;
    target.mPrice = null;
    target.mBtn = null;
    target.tvSerialNum = null;
  }
}
