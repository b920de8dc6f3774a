/*
 * Binds OOInfoActivity's header text views, swipe refresh layout and goods list view to its fields
 * by view id, and clears those fields again on reset.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class OOInfoActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so every id must exist in the inflated layout. The quoted
   * text names the field for error messages. Each result is cast to the field's declared widget
   * type.
   */
  public static void inject(ButterKnife.Finder finder, final OOInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_depot, "field 'tvDepot'");
    target.tvDepot = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = (TextView) view;
    view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
    target.srlContent = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (ListView) view;
  }

  /**
   * Nulls all six bound fields, so the activity must not touch them after reset.
   */
  public static void reset(OOInfoActivity target) {
    target.tvCode = null;
    target.tvDepot = null;
    target.tvTime = null;
    target.tvRemarks = null;
    target.srlContent = null;
    target.lvContent = null;
  }
}
