/*
 * Binds the one RecyclerView field of SelectBrandListActivity from the rv_content id and nulls it
 * on reset. A missing id, or a view that is not a RecyclerView, makes inject throw.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SelectBrandListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.SelectBrandListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = (RecyclerView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.SelectBrandListActivity target) {
    target.rvContent = null;
  }
}
