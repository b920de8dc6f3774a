/*
 * Binds the six views of one ProductsAdapter row to its ViewHolder: a SwipeLayout, a delete label,
 * and the name, show-type, number and unit texts. reset nulls them. All lookups go through
 * findRequiredView, so the row layout has to define each id.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.daimajia.swipe.SwipeLayout;

public class ChenliePayAddAndEditActivity$ProductsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChenliePayAddAndEditActivity.ProductsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (SwipeLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    // mShow is bound from R.id.showtype, whose name differs from the field's.
    view = finder.findRequiredView(source, R.id.showtype, "field 'mShow'");
    target.mShow = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'mUnit'");
    target.mUnit = (TextView) view;
  }

  public static void reset(ChenliePayAddAndEditActivity.ProductsAdapter.ViewHolder target) {
    target.mDelete = null;
    target.mSwipe = null;
    target.mName = null;
    target.mShow = null;
    target.mNum = null;
    target.mUnit = null;
  }
}
