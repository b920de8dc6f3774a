package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossPandianShopInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossPandianShopInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
  }

  public static void reset(BossPandianShopInfoActivity target) {
    target.mList = null;
    target.tvTitle = null;
    target.tvEmpty = null;
  }
}
