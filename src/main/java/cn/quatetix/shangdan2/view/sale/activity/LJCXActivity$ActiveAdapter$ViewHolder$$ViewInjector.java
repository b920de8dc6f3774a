/*
 * Finds the name TextView in a promotion row and stores it in ActiveAdapter.ViewHolder; reset sets
 * it back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class LJCXActivity$ActiveAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.LJCXActivity.ActiveAdapter.ViewHolder target, Object source) {
    View view;
    // onBindViewHolder writes the item name into this view, so the row layout must have a TextView
    // with id name.
    view = finder.findRequiredView(source, R.id.name, "field \'name\'");
    target.name = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.LJCXActivity.ActiveAdapter.ViewHolder target) {
    target.name = null;
  }
}
