/*
 * Binds the drawer row holder's only image view from the row source. reset clears that reference
 * again.
 */
package cn.quatetix.shangdan2.view.sale;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SaleMainActivity$DrawerAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SaleMainActivity.DrawerAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgView, "field 'mImgView'");
    target.mImgView = (ImageView) view;
  }

  public static void reset(SaleMainActivity.DrawerAdapter.ViewHolder target) {
    target.mImgView = null;
  }
}
