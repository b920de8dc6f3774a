/*
 * Looks up the list and the five header TextViews of BossLirunDetailFragment's layout by id and
 * stores each in the fragment's fields, cast to the field's type. A missing view stops injection
 * with an error naming the field. reset sets all six fields back to null so the fragment no longer
 * holds its views.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class BossLirunDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossLirunDetailFragment target, Object source) {
    View view;
    // The list is cast to FloatingGroupExpandableListView, so the view with id list must be that
    // widget or the cast fails.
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
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossLirunDetailFragment target) {
    target.mList = null;
    target.pro = null;
    target.price = null;
    target.num = null;
    target.total = null;
    target.maoli = null;
  }
}
