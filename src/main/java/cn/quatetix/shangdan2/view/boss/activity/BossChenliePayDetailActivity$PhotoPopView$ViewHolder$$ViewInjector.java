/*
 * Binds the photo popup's pager and its delete, camera and close buttons by id, and clears all
 * four on reset.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ViewPagerFixed;

public class BossChenliePayDetailActivity$PhotoPopView$ViewHolder$$ViewInjector {
  /**
   * Ids are looked up in the inflated popup layout; a missing view fails with an exception naming
   * the field, and the pager must be a ViewPagerFixed for its cast to hold.
   */
  public static void inject(ButterKnife.Finder finder, final BossChenliePayDetailActivity.PhotoPopView.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picViewPager, "field 'mPicViewPager'");
    target.mPicViewPager = (ViewPagerFixed) view;
    view = finder.findRequiredView(source, R.id.delBtn, "field 'mDelBtn'");
    target.mDelBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.cameraBtn, "field 'mCameraBtn'");
    target.mCameraBtn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'mCloseBtn'");
    target.mCloseBtn = (ImageButton) view;
  }

  /**
   * After reset the holder keeps no reference to the popup's views.
   */
  public static void reset(BossChenliePayDetailActivity.PhotoPopView.ViewHolder target) {
    target.mPicViewPager = null;
    target.mDelBtn = null;
    target.mCameraBtn = null;
    target.mCloseBtn = null;
  }
}
