/*
 * Binds the photo viewer's pager and its delete, camera and close buttons into the holder fields
 * by id, casting each to its declared type; reset nulls all four. ButterKnife.inject in the
 * holder's constructor reaches this, so the inflated pop_task_gallery layout must hold every id.
 */
package cn.quatetix.shangdan2.view.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PCLInfoFragment$PhotoPopView$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.fragment.PCLInfoFragment.PhotoPopView.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if an id is missing.
    view = finder.findRequiredView(source, R.id.picViewPager, "field 'mPicViewPager'");
    target.mPicViewPager = (cn.quatetix.shangdan2.view.widget.ViewPagerFixed) view;
    view = finder.findRequiredView(source, R.id.delBtn, "field 'mDelBtn'");
    target.mDelBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.cameraBtn, "field 'mCameraBtn'");
    target.mCameraBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn'");
    target.mCloseBtn = (android.widget.ImageButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.common.fragment.PCLInfoFragment.PhotoPopView.ViewHolder target) {
    target.mPicViewPager = null;
    target.mDelBtn = null;
    target.mCameraBtn = null;
    target.mCloseBtn = null;
  }
}
