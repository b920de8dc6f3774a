/*
 * Binds the drawer row holder's single image field to the view with id imgView inside a row, and
 * reset nulls it again.
 */
package cn.quatetix.shangdan2.view.boss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMainActivity$DrawerAdapter$ViewHolder$$ViewInjector {
  /**
   * The row layout must keep an imgView id, or findRequiredView fails while the holder is being
   * bound.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.BossMainActivity.DrawerAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgView, "field 'mImgView'");
    target.mImgView = (ImageView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.BossMainActivity.DrawerAdapter.ViewHolder target) {
    target.mImgView = null;
  }
}
