/*
 * Fills a ModelHolder's title, list and total fields from one inflated section view, and reset
 * sets all three back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCxCostActivity$ModelHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCxCostActivity.ModelHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    // The source is the section view passed to the ModelHolder constructor, so these ids are
    // looked up within that one section and not across the whole activity.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCxCostActivity.ModelHolder target) {
    target.title = null;
    target.list = null;
    target.total = null;
  }
}
