/*
 * Looks up the four views BossShopSheqianActivity uses in source and stores them in its fields,
 * and reset nulls them again, so inject only works once the layout holding these ids is in place.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

public class BossShopSheqianActivity$$ViewInjector {
  /**
   * Each id is found through the finder and cast to the field's type; the last argument to
   * findRequiredView names the field in the error raised when that view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final BossShopSheqianActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchBar, "field 'mSearchBar'");
    target.mSearchBar = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.boss_sheqian_tv_yujing, "field 'yujing'");
    target.yujing = (TextView) view;
    view = finder.findRequiredView(source, R.id.qingqian_btn, "field 'qingqianbtn'");
    target.qingqianbtn = (Button) view;
  }

  /**
   * Drops every view reference the activity holds after inject.
   */
  public static void reset(BossShopSheqianActivity target) {
    target.mSearchBar = null;
    target.mList = null;
    target.yujing = null;
    target.qingqianbtn = null;
  }
}
