/*
 * Binds the eleven @InjectView fields of BossYCKDetailActivity to views found by id in a source,
 * and clears them again. ButterKnife finds this class by name for that activity and calls inject
 * with a Finder for the source. Later, reset nulls each field so the activity stops holding those
 * views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BossYCKDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView throws when its id is absent from the source, and the quoted text names
   * the field in that error. The cast that follows throws ClassCastException if the found view is
   * not the declared widget type, for example a view that is not a ListView under shoukuanList.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossYCKDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.mark, "field 'mark'");
    target.mark = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.label_price, "field 'labelPrice'");
    target.labelPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.label_num, "field 'labelNum'");
    target.labelNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.shoukuanList, "field 'shoukuanList'");
    target.shoukuanList = (ListView) view;
    view = finder.findRequiredView(source, R.id.songhuoList, "field 'songhuoList'");
    target.songhuoList = (ListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = (Button) view;
    // The id label_all_money fills the field allmoney, so an error message names allmoney rather
    // than the id.
    view = finder.findRequiredView(source, R.id.label_all_money, "field 'allmoney'");
    target.allmoney = (TextView) view;
  }

  /**
   * Puts every field that inject filled back to null, so the activity no longer refers to those
   * views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossYCKDetailActivity target) {
    target.shopName = null;
    target.content = null;
    target.money = null;
    target.mark = null;
    target.staff = null;
    target.labelPrice = null;
    target.labelNum = null;
    target.shoukuanList = null;
    target.songhuoList = null;
    target.submitBtn = null;
    target.allmoney = null;
  }
}
