/*
 * Butter Knife binder for BossCarStorkAcitivty. inject finds each required view in source, stores
 * the two TextViews in the target's package-visible fields, and attaches click listeners to three
 * rows that call the matching target methods. reset nulls only the stored fields, because the
 * listeners live on the views rather than on the target.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCarStorkAcitivty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCarStorkAcitivty target, Object source) {
    View view;
    // The casts assume that tv_name and tv_warehouse are TextViews in the layout. findRequiredView
    // fails with the field description if either id is absent.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse'");
    target.tvWarehouse = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_name, "method 'onclickLlName'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlName();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_warehouse, "method 'onclickLlWarehouse'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickLlWarehouse();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onclickBtnNext'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onclickBtnNext();
        }
      });
  }

  /**
   * Only the two injected fields are cleared. Selection state such as saleeId lives in the
   * activity and is not touched.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCarStorkAcitivty target) {
    target.tvName = null;
    target.tvWarehouse = null;
  }
}
