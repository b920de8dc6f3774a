/*
 * Connects BossBrandManageActivity to its layout. inject stores the search box, the list and the
 * pull-to-refresh container, and sends clicks on the search icon and the screen button to the
 * activity. reset nulls the three stored views, and listeners set on them stay.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossBrandManageActivity$$ViewInjector {
  /**
   * Each view is required, so a layout without one of these ids makes inject fail and names the
   * member in the error.
   */
  public static void inject(ButterKnife.Finder finder, final BossBrandManageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContect'");
    target.rvContect = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
    target.srlContent = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onclickIvSearch'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclickIvSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_screen, "method 'onclickTvScreen'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onclickTvScreen();
        }
      });
  }

  public static void reset(BossBrandManageActivity target) {
    target.etSearch = null;
    target.rvContect = null;
    target.srlContent = null;
  }
}
