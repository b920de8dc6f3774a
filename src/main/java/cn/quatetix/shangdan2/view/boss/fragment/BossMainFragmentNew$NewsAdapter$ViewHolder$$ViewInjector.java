/*
 * Binds a NewsAdapter row holder: inject stores the img, title and time views from source on
 * target, casting each one, and reset nulls those three fields.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMainFragmentNew$NewsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew.NewsAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and a layout whose img is not an ImageView fails
    // the cast.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew.NewsAdapter.ViewHolder target) {
    target.img = null;
    target.title = null;
    target.time = null;
  }
}
