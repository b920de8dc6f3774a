/*
 * Binds a swipeable order line row for ProductAdapter: the delete label that swiping reveals, the
 * SwipeLayout itself, and the name, spec, price, quantity and amount texts. The ViewHolder's
 * constructor uses mSwipe right away, so these fields must be bound before it runs. Every id must
 * exist in the row layout or findRequiredView throws; reset nulls all seven fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.daimajia.swipe.SwipeLayout;

public class ProductListSureCopyActivity$ProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ProductListSureCopyActivity.ProductAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    // The swipe id in the row layout must be a SwipeLayout from the swipe library for this cast to
    // succeed.
    target.mSwipe = (SwipeLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ProductListSureCopyActivity.ProductAdapter.ViewHolder target) {
    target.mDelete = null;
    target.mSwipe = null;
    target.mName = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mNum = null;
    target.mTotal = null;
  }
}
