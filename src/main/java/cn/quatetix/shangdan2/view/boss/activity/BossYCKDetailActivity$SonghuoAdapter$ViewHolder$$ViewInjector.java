/*
 * Binds the six row views of a SonghuoAdapter.ViewHolder, the holder for the goods-row adapter,
 * and nulls them again on reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BossYCKDetailActivity$SonghuoAdapter$ViewHolder$$ViewInjector {
  /**
   * Lookups run one after another, so a missing id throws from findRequiredView after the earlier
   * fields are already assigned and before the later ones are. For example, if spec is absent,
   * name is set and the other fields stay null.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossYCKDetailActivity.SonghuoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    // yck_money is looked up even though the bound row may hide it later, so the row layout needs
    // this id in both display modes.
    view = finder.findRequiredView(source, R.id.yck_money, "field 'yck_money'");
    target.yck_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  /**
   * Clears all six view references that inject assigned.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossYCKDetailActivity.SonghuoAdapter.ViewHolder target) {
    target.name = null;
    target.spec = null;
    target.price = null;
    target.num = null;
    target.yck_money = null;
    target.child = null;
  }
}
