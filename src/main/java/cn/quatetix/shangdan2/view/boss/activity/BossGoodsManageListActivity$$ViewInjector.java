/*
 * Wires the three entry views of BossGoodsManageListActivity to their click handlers. Each
 * required view is found by id in source and given a listener that calls the matching method. No
 * view is kept in a field, which is why reset is empty.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossGoodsManageListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossGoodsManageListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_manage, "method 'onclickBrandManage'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickBrandManage();
        }
      });
    view = finder.findRequiredView(source, R.id.class_manage, "method 'onclickClassManage'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickClassManage();
        }
      });
    view = finder.findRequiredView(source, R.id.goods_manage, "method 'onclickGoodsdManage'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickGoodsdManage();
        }
      });
  }

  /**
   * Empty because inject assigns no fields; the listeners live on the views themselves.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossGoodsManageListActivity target) {
  }
}
