/*
 * Binds a GroupHolder to one inflated group row, taking the name and total TextViews and the
 * ImageView that getGroupView switches between the open and closed icons. reset nulls the three
 * fields. As with the child binding, any absent id fails the lookup.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossLirunDetailFragment$ProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossLirunDetailFragment.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossLirunDetailFragment.ProductAdapter.GroupHolder target) {
    target.mName = null;
    target.mTotal = null;
    target.mExpandedImage = null;
  }
}
