/*
 * Binds the five views that BossMonthFragment uses. inject looks up each id in source through
 * findRequiredView and casts the result to the field's widget type; the quoted field name
 * describes the view in the error if it is not found. reset sets the same five fields back to
 * null, so the fragment drops its references to those views.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossMonthFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossMonthFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.clear_iv, "field 'clear_iv'");
    target.clear_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_zongji, "field 'll_zongji'");
    target.ll_zongji = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMonthFragment target) {
    target.mList = null;
    target.searchbarText = null;
    target.clear_iv = null;
    target.ll_title = null;
    target.ll_zongji = null;
  }
}
