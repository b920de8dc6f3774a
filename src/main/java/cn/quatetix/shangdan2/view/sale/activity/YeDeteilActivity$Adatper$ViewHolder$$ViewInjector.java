/*
 * Fills one YeDeteilActivity row holder from an inflated row view. inject looks up each of the
 * five ids as a required view and casts it to its field's type, so a row layout that lacks one of
 * these ids, or holds a different widget type under one, fails here and not later when the row is
 * bound. reset nulls all five fields so the holder no longer references the row's views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class YeDeteilActivity$Adatper$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YeDeteilActivity.Adatper.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.tv_time, "field 'tvTime'");
    target.tvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.tv_type, "field 'tvType'");
    target.tvType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.tv_num, "field 'tvNum'");
    target.tvNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.tv_sum, "field 'tvSum'");
    target.tvSum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.bgView, "field 'bgView'");
    target.bgView = (android.widget.LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YeDeteilActivity.Adatper.ViewHolder target) {
    target.tvTime = null;
    target.tvType = null;
    target.tvNum = null;
    target.tvSum = null;
    target.bgView = null;
  }
}
