/*
 * Binds the full-screen photo viewer's pager and its delete, camera and close buttons from the
 * popup's inflated layout, and reset nulls them. The pop view's holder constructor calls
 * ButterKnife.inject, which reaches this inject, so all four fields are set before the pager or
 * buttons are configured.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ViewPagerFixed;

public class BossMaintainShopDetailActivity$PhotoPopView$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossMaintainShopDetailActivity.PhotoPopView.ViewHolder target, Object source) {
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

  public static void reset(BossMaintainShopDetailActivity.PhotoPopView.ViewHolder target) {
    target.mPicViewPager = null;
    target.mDelBtn = null;
    target.mCameraBtn = null;
    target.mCloseBtn = null;
  }
}
