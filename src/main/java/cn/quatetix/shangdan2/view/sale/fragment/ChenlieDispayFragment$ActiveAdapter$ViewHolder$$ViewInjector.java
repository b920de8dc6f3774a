/*
 * Binds one activity row's views for the fragment's adapter: the clickable act_ll layout and five
 * text views for name, shop name, time, status and payout message, each looked up by id in the row
 * view given as source. Every lookup is required, so the row layout must provide all six ids.
 * reset nulls all six fields so the holder drops its view references.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenlieDispayFragment$ActiveAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.ChenlieDispayFragment.ActiveAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_ll, "field 'act_ll'");
    target.act_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, R.id.cashmsg, "field 'cashmsg'");
    target.cashmsg = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.ChenlieDispayFragment.ActiveAdapter.ViewHolder target) {
    target.act_ll = null;
    target.name = null;
    target.shopName = null;
    target.time = null;
    target.status = null;
    target.cashmsg = null;
  }
}
