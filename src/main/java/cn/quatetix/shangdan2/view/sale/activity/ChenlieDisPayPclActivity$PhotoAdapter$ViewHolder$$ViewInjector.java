/*
 * Binds the two views of one grid cell for ButterKnife. inject finds the image view and the name
 * view in source and stores them on the holder, and reset sets both to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenlieDisPayPclActivity$PhotoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayPclActivity.PhotoAdapter.ViewHolder target, Object source) {
    View view;
    // A missing picImg or picName id makes findRequiredView fail instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.picImg, "field 'mPicImg'");
    target.mPicImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.picName, "field 'mPicName'");
    target.mPicName = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayPclActivity.PhotoAdapter.ViewHolder target) {
    target.mPicImg = null;
    target.mPicName = null;
  }
}
