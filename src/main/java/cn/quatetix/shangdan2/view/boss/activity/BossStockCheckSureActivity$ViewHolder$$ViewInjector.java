/*
 * Fills a list row holder's nine view fields from its row layout: the name, three unit labels,
 * three number fields, the delete label and the swipe container. Each view is looked up by id and
 * cast to the field's type. reset nulls the same nine fields. The holder must therefore be
 * injected before any field is read.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.daimajia.swipe.SwipeLayout;

public class BossStockCheckSureActivity$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossStockCheckSureActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_frist_unit, "field 'tvFristUnit'");
    target.tvFristUnit = (TextView) view;
    // The number ids carry an et_ prefix but are cast to TextView, so the layout may use any
    // TextView subclass there. No listeners are set here, because the adapter attaches click
    // handlers to these fields on every bind.
    view = finder.findRequiredView(source, R.id.et_frist_num, "field 'tvFristNum'");
    target.tvFristNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_snd_unit, "field 'tvSndUnit'");
    target.tvSndUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_snd_num, "field 'tvSndNum'");
    target.tvSndNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sml_unit, "field 'tvSmlUnit'");
    target.tvSmlUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_sml_num, "field 'tvSmlNum'");
    target.tvSmlNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete, "field 'tvDelete'");
    target.tvDelete = (TextView) view;
    // The swipe container is kept so that the delete action can close the row after it removes the
    // item.
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (SwipeLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossStockCheckSureActivity.ViewHolder target) {
    target.tvName = null;
    target.tvFristUnit = null;
    target.tvFristNum = null;
    target.tvSndUnit = null;
    target.tvSndNum = null;
    target.tvSmlUnit = null;
    target.tvSmlNum = null;
    target.tvDelete = null;
    target.mSwipe = null;
  }
}
