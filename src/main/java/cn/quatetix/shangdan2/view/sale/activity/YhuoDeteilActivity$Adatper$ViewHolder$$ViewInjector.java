/*
 * Fills a row holder's four text views and its background layout from the row view passed as
 * source, each looked up by id, and reset sets all five fields back to null. Every lookup uses
 * findRequiredView, so the row layout must contain each id, and the quoted string names the field
 * in the error when one is missing.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YhuoDeteilActivity$Adatper$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YhuoDeteilActivity.Adatper.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = (TextView) view;
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YhuoDeteilActivity.Adatper.ViewHolder target) {
    target.tvTime = null;
    target.tvType = null;
    target.tvNum = null;
    target.tvSum = null;
    target.bgView = null;
  }
}
