/*
 * Binds a PhotoAdapter thumbnail cell's image view and type label by id, and clears both on reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChenliePayDetailActivity$PhotoAdapter$ViewHolder$$ViewInjector {
  /**
   * A missing id fails with an exception naming the field, and a view of the wrong type fails the
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, final BossChenliePayDetailActivity.PhotoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'mItemGridaImage'");
    target.mItemGridaImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = (TextView) view;
  }

  public static void reset(BossChenliePayDetailActivity.PhotoAdapter.ViewHolder target) {
    target.mItemGridaImage = null;
    target.mType = null;
  }
}
