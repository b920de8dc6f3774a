/*
 * Binds the views of BossLJCXDetailActivity's layout to its fields and clears them again. inject
 * looks up each id in source through the Butter Knife finder as a required view and casts it to
 * the field's type, so the layout must hold a TextView or ListView under each id. reset nulls the
 * same seven fields so the views are no longer held.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossLJCXDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossLJCXDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    // The list id is bound to the field named listView. The quoted text only names that field in
    // the lookup's error message.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossLJCXDetailActivity target) {
    target.shopName = null;
    target.content = null;
    target.time = null;
    target.type = null;
    target.num = null;
    target.staff = null;
    target.listView = null;
  }
}
