package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopLogActivity$RowAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossShopLogActivity.RowAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemTitle, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemTime, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemContent, "field 'mContent'");
    target.mContent = (TextView) view;
  }

  public static void reset(BossShopLogActivity.RowAdapter.ViewHolder target) {
    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;
  }
}
