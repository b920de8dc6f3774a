/*
 * Fills BossMaintainPeopleActivity's fourteen annotated fields from the inflated views: inject
 * finds each of the seven row containers and seven count TextViews by id in source and stores it
 * in the matching field, and reset clears them all. The fields stay null until inject runs, while
 * setLin and the request callback dereference them.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMaintainPeopleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossMaintainPeopleActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.ll_log, "field 'll_log'");
    // Cast to LinearLayout to match the field type; a different widget under this id fails here.
    target.ll_log = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_pal, "field 'll_pal'");
    target.ll_pal = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
    target.ll_order = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_rep, "field 'll_rep'");
    target.ll_rep = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_return, "field 'll_return'");
    target.ll_return = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_display, "field 'll_display'");
    target.ll_display = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_yucun, "field 'll_yucun'");
    target.ll_yucun = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_num_log, "field 'tv_num_log'");
    target.tv_num_log = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_pal, "field 'tv_num_pal'");
    target.tv_num_pal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_order, "field 'tv_num_order'");
    target.tv_num_order = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_rep, "field 'tv_num_rep'");
    target.tv_num_rep = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_return, "field 'tv_num_return'");
    target.tv_num_return = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_display, "field 'tv_num_display'");
    target.tv_num_display = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_yucun, "field 'tv_num_yucun'");
    target.tv_num_yucun = (TextView) view;
  }

  /**
   * Nulls every bound field so the activity stops referencing views of a discarded layout; any
   * later click handler or callback that touches one then throws NullPointerException.
   */
  public static void reset(BossMaintainPeopleActivity target) {
    target.ll_log = null;
    target.ll_pal = null;
    target.ll_order = null;
    target.ll_rep = null;
    target.ll_return = null;
    target.ll_display = null;
    target.ll_yucun = null;
    target.tv_num_log = null;
    target.tv_num_pal = null;
    target.tv_num_order = null;
    target.tv_num_rep = null;
    target.tv_num_return = null;
    target.tv_num_display = null;
    target.tv_num_yucun = null;
  }
}
