/*
 * Fills the title text and icon image fields of the inner news-row holder from views found by id
 * in the given source. reset nulls both fields so the holder no longer keeps references to those
 * views.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMainFragment2$RespAdapter$AdNewsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossMainFragment2.RespAdapter.AdNewsAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a child layout lacking newTitle or newsIcon
    // fails here rather than leaving a null field for getView to use.
    view = finder.findRequiredView(source, R.id.newTitle, "field 'mNewTitle'");
    target.mNewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.newsIcon, "field 'mNewsIcon'");
    target.mNewsIcon = (ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMainFragment2.RespAdapter.AdNewsAdapter.ViewHolder target) {
    target.mNewTitle = null;
    target.mNewsIcon = null;
  }
}
