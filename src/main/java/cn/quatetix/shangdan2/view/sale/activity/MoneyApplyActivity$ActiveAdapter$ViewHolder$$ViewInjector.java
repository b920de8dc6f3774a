/*
 * Fills one row holder's name, money, type and time text views and its outer linear layout with
 * views found by id in an inflated row; reset clears all five so the holder drops them.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class MoneyApplyActivity$ActiveAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MoneyApplyActivity.ActiveAdapter.ViewHolder target, Object source)
  {
    // Each lookup is required, so a row layout missing any of these ids fails here instead of
    // leaving a null field for the adapter's bind step.
    View nameView = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = ((TextView)nameView);
    View moneyView = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = ((TextView)moneyView);
    View typeView = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = ((TextView)typeView);
    View timeView = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = ((TextView)timeView);
    View actLlView = finder.findRequiredView(source, R.id.act_ll, "field 'actLl'");
    target.actLl = ((LinearLayout)actLlView);
  }
  
  public static void reset(MoneyApplyActivity.ActiveAdapter.ViewHolder target)
  {
    target.name = null;
    target.money = null;
    target.type = null;
    target.time = null;
    target.actLl = null;
  }
}
