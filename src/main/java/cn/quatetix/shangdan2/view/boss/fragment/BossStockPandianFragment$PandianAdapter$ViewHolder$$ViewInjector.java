/*
 * Looks up the six views of one pandian list row in source and stores each one, cast to its field
 * type, on a PandianAdapter ViewHolder. reset sets all six fields back to null. Each lookup goes
 * through findRequiredView with the field name as its description, so a row layout that lacks one
 * of these ids fails the bind at that id, and the fields after it stay unassigned.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

// Generated code from Butter Knife. Do not modify!
public class BossStockPandianFragment$PandianAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossStockPandianFragment.PandianAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart'");
    target.tvTimeStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd'");
    target.tvTimeEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_click, "field 'tvClick'");
    target.tvClick = (TextView) view;
    // actLl is the row container: the adapter sets its background colour and attaches the row
    // click listener to it.
    view = finder.findRequiredView(source, R.id.act_ll, "field 'actLl'");
    target.actLl = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossStockPandianFragment.PandianAdapter.ViewHolder target) {
    target.tvNum = null;
    target.tvName = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tvClick = null;
    target.actLl = null;
  }
}
