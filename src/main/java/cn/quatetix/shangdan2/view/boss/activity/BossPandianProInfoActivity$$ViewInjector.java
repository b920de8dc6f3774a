/*
 * Binds the activity's five views by id: the list, the two LinearLayouts and the two TextViews.
 * Each lookup is required and is reported by its field name if missing. reset nulls all five
 * fields so the activity stops holding those views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossPandianProInfoActivity$$ViewInjector {
  /**
   * Only the field references are set here, and the click listeners for ll_mon and ll_all are
   * attached later in initView.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossPandianProInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopoutlets_list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_mon, "field 'll_mon'");
    target.ll_mon = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_bg_mon, "field 'tv_bg_mon'");
    target.tv_bg_mon = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_bg_all, "field 'tv_bg_all'");
    target.tv_bg_all = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossPandianProInfoActivity target) {
    target.mList = null;
    target.ll_mon = null;
    target.ll_all = null;
    target.tv_bg_mon = null;
    target.tv_bg_all = null;
  }
}
