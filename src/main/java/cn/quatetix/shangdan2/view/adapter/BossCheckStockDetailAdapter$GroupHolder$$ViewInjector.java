/*
 * Binds the brand name text and the expand indicator image of a stock check detail group row to
 * its holder through Butter Knife; reset nulls both. A missing id makes findRequiredView fail,
 * naming the quoted field.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCheckStockDetailAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.adapter.BossCheckStockDetailAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
    target.tvBrandName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.adapter.BossCheckStockDetailAdapter.GroupHolder target) {
    target.tvBrandName = null;
    target.ivMore = null;
  }
}
