/*
 * Looks up the six views of one YueFragment list row by id inside source and stores them on that
 * row's holder. reset nulls the same six fields, so the holder stops referring to the row's views.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YueFragment$GoldAdatper$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, YueFragment.GoldAdatper.ViewHolder target, Object source) {
    // Each cast assumes the view with that id has the matching widget type. A different type fails
    // here with a ClassCastException when the row is bound.
    target.ivIcon = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvUser = (TextView) finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.bgView = (LinearLayout) finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
  }

  public static void reset(YueFragment.GoldAdatper.ViewHolder target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvUser = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.bgView = null;
  }
}
