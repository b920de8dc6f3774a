/*
 * Fills one grid cell's holder: inject finds the picImg and picName views inside the cell view
 * passed as source and stores them in the holder, and reset clears both fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ChenliePayPclActivity$PhotoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayPclActivity.PhotoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.picImg, "field 'mPicImg'");
    target.mPicImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.picName, "field 'mPicName'");
    target.mPicName = (android.widget.TextView) view;
  }

  /**
   * Clears the two view fields that inject set.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayPclActivity.PhotoAdapter.ViewHolder target) {
    target.mPicImg = null;
    target.mPicName = null;
  }
}
