/*
 * Binds one row's views to its ViewHolder: the four text fields plus tvClick and actLl, each found
 * by id in source and required, with the field name in the failure message. reset nulls all six.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossPandianProInfoActivity$PandianAdatper$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossPandianProInfoActivity.PandianAdatper.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spce, "field 'tvSpce'");
    target.tvSpce = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_shop, "field 'tvNumShop'");
    target.tvNumShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_pro, "field 'tvNumPro'");
    target.tvNumPro = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_click, "field 'tvClick'");
    target.tvClick = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_ll, "field 'actLl'");
    target.actLl = (LinearLayout) view;
  }

  /**
   * Clearing every field lets the row's views be released even while the holder object itself is
   * still referenced.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossPandianProInfoActivity.PandianAdatper.ViewHolder target) {
    target.tvName = null;
    target.tvSpce = null;
    target.tvNumShop = null;
    target.tvNumPro = null;
    target.tvClick = null;
    target.actLl = null;
  }
}
