/*
 * Fills the thumbnail holder's image and type fields from one grid cell by id, and reset nulls
 * them; a missing id or a view of another type makes inject fail.
 */
package cn.quatetix.shangdan2.view.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PCLInfoFragment$PhotoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.fragment.PCLInfoFragment.PhotoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'mItemGridaImage'");
    target.mItemGridaImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.common.fragment.PCLInfoFragment.PhotoAdapter.ViewHolder target) {
    target.mItemGridaImage = null;
    target.mType = null;
  }
}
