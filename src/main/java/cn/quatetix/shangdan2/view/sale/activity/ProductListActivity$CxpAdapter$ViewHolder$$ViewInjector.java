/*
 * Fills a CxpAdapter row holder with the ten views of one list row, each found by id inside source
 * and cast to its field type. reset sets all ten fields back to null, so a holder's views are
 * reachable only between inject and reset.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.daimajia.swipe.SwipeLayout;

public class ProductListActivity$CxpAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ProductListActivity.CxpAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup is scoped to source, so ids such as name and price can repeat across the row and
    // dialog layouts without clashing. A missing id makes findRequiredView fail with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.lastNum, "field 'lastNum'");
    target.lastNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.cutsBtn, "field 'cutsBtn'");
    target.cutsBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (TextView) view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn'");
    target.addBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
    // The cast requires this id to be a SwipeLayout in the row layout; any other view type throws
    // ClassCastException here.
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeLayout) view;
  }

  public static void reset(ProductListActivity.CxpAdapter.ViewHolder target) {
    target.name = null;
    target.spec = null;
    target.price = null;
    target.lastNum = null;
    target.cutsBtn = null;
    target.num = null;
    target.delete = null;
    target.addBtn = null;
    target.child = null;
    target.swipe = null;
  }
}
