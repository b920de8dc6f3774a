package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossSalesAreaManagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossSalesAreaManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
    target.srlContent = (SwipeRefreshLayout) view;
  }

  public static void reset(BossSalesAreaManagerActivity target) {
    target.rvContent = null;
    target.srlContent = null;
  }
}
