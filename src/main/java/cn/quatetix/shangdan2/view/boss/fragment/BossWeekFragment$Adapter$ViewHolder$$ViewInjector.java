/*
 * Fills the single title TextView of a BossWeekFragment report row from source using
 * findRequiredView, which fails if tv_c_title is absent; reset sets the field back to null.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

// Generated code from Butter Knife. Do not modify!
public class BossWeekFragment$Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossWeekFragment.Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_c_title, "field 'tvCTitle'");
    target.tvCTitle = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossWeekFragment.Adapter.ViewHolder target) {
    target.tvCTitle = null;
  }
}
