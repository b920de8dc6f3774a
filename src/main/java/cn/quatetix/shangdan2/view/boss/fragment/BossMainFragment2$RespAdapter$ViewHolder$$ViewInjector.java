/*
 * Binds the five views of an outer list row holder by id from the source: time text, ad icon, ad
 * title, ad button container and nested news list. Each found view is cast to the type of its
 * field. reset nulls all five, and inject must have run before onBindViewHolder reads any of these
 * fields.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMainFragment2$RespAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossMainFragment2.RespAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.adIcon, "field 'mAdIcon'");
    target.mAdIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.adTitle, "field 'mAdTitle'");
    target.mAdTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.adBtn, "field 'mAdBtn'");
    // The cast means the layout must declare adBtn on a RelativeLayout; any other view type with
    // this id throws a ClassCastException during injection.
    target.mAdBtn = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.newsList, "field 'mNewsList'");
    target.mNewsList = (ListView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMainFragment2.RespAdapter.ViewHolder target) {
    target.mTime = null;
    target.mAdIcon = null;
    target.mAdTitle = null;
    target.mAdBtn = null;
    target.mNewsList = null;
  }
}
