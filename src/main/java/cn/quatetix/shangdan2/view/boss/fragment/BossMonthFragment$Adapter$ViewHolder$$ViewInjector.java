/*
 * Binds the row title TextView of a BossMonthFragment adapter ViewHolder through findRequiredView,
 * and reset sets that field back to null so the holder drops the view.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMonthFragment$Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossMonthFragment.Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_c_title, "field 'tvCTitle'");
    target.tvCTitle = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMonthFragment.Adapter.ViewHolder target) {
    target.tvCTitle = null;
  }
}
