/*
 * Binds BossGoodsManageActivity's views by resource id. Each required view is looked up in source
 * and cast into its field, and click listeners are attached that forward to onclickTvScreen and
 * onclickIvSearch. reset later clears the four view fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossGoodsManageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossGoodsManageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.elv_content, "field 'elvContent'");
    target.elvContent = (ExpandableListView) view;
    // tv_screen is both stored in a field and wired to a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onclickTvScreen'");
    target.tvScreen = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickTvScreen();
        }
      });
    view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
    target.srlContent = (SwipeRefreshLayout) view;
    // iv_search only needs a click handler, so the view is kept in no field and reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onclickIvSearch'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickIvSearch();
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the activity no longer holds the views; the click
   * listeners set on the views are not removed here.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossGoodsManageActivity target) {
    target.etSearch = null;
    target.elvContent = null;
    target.tvScreen = null;
    target.srlContent = null;
  }
}
