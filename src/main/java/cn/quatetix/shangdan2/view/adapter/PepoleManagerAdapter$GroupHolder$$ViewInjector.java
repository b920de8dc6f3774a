/*
 * Connects a PepoleManagerAdapter.GroupHolder's group name text and its expand indicator image to
 * views found by id under a source, and clears both fields in reset.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PepoleManagerAdapter$GroupHolder$$ViewInjector {
  /**
   * Both ids are required, and the second view must be an ImageView for the cast.
   */
  public static void inject(ButterKnife.Finder finder, final PepoleManagerAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
    target.tvBrandName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
  }

  public static void reset(PepoleManagerAdapter.GroupHolder target) {
    target.tvBrandName = null;
    target.ivMore = null;
  }
}
