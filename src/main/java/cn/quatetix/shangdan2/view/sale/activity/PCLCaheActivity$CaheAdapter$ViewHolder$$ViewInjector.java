/*
 * Binds the row views of the cache list adapter's holder: inject finds the thumbnail image, the
 * name text and the selection checkbox by id in the row view and stores them on the holder, and
 * reset sets those three fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PCLCaheActivity$CaheAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.PCLCaheActivity.CaheAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picImg, "field 'mPicImg'");
    target.mPicImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.picName, "field 'mPicName'");
    target.mPicName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shop_pcl_cahe_cb, "field 'mCb'");
    target.mCb = (CheckBox) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.PCLCaheActivity.CaheAdapter.ViewHolder target) {
    target.mPicImg = null;
    target.mPicName = null;
    target.mCb = null;
  }
}
