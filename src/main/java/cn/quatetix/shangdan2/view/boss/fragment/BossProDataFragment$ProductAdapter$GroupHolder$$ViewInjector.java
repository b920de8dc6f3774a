/*
 * Fills and clears the three view fields of a ProductAdapter group-row holder: the brand name
 * text, the total text and the expand arrow image. Each is found by id under the row view and cast
 * to its field type, and reset sets them back to null.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossProDataFragment$ProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossProDataFragment.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossProDataFragment.ProductAdapter.GroupHolder target) {
    target.mName = null;
    target.mTotal = null;
    target.mExpandedImage = null;
  }
}
