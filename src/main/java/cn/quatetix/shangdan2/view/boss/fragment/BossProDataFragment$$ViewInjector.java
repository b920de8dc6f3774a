/*
 * Binds the fragment's annotated view fields to views in its inflated layout, and clears them
 * again. inject looks up each id through the ButterKnife Finder and casts the result to the
 * field's type. reset sets the same nine fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class BossProDataFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossProDataFragment target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing, so
    // every id here must exist in the layout passed as source. A view of the wrong class fails at
    // the cast instead.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.boss_pro_data_tv_pro, "field 'pro'");
    target.pro = (TextView) view;
    view = finder.findRequiredView(source, R.id.boss_pro_data_tv_price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.boss_pro_data_tv_num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.boss_pro_data_tv_total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.boss_pro_data_tv_maoli, "field 'maoli'");
    target.maoli = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalValue, "field 'totalValue'");
    target.totalValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalMoney, "field 'totalMoney'");
    target.totalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.showll, "field 'showll'");
    target.showll = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossProDataFragment target) {
    target.mList = null;
    target.pro = null;
    target.price = null;
    target.num = null;
    target.total = null;
    target.maoli = null;
    target.totalValue = null;
    target.totalMoney = null;
    target.showll = null;
  }
}
