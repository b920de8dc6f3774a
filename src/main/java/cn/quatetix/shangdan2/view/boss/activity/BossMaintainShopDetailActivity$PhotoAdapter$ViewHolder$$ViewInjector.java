/*
 * Fills a photo grid cell's holder with its image and type label by id, and reset nulls both.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMaintainShopDetailActivity$PhotoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossMaintainShopDetailActivity.PhotoAdapter.ViewHolder target, Object source) {
    View view;
    // The field names differ from the ids, so the quoted text names the field in any failure
    // message.
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'mItemGridaImage'");
    target.mItemGridaImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = (TextView) view;
  }

  public static void reset(BossMaintainShopDetailActivity.PhotoAdapter.ViewHolder target) {
    target.mItemGridaImage = null;
    target.mType = null;
  }
}
