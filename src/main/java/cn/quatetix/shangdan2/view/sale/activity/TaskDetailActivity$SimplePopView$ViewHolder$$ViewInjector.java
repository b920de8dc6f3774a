/*
 * Fills SimplePopView.ViewHolder's pager and its delete, camera and close buttons from the
 * inflated popup view. reset nulls them again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ViewPagerFixed;

public class TaskDetailActivity$SimplePopView$ViewHolder$$ViewInjector {
  /**
   * The camera and delete buttons are still required here, even though SimplePopView hides them
   * after binding.
   */
  public static void inject(ButterKnife.Finder finder, TaskDetailActivity.SimplePopView.ViewHolder target, Object source) {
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
   * Clears the same four fields that inject assigned.
   */
  public static void reset(TaskDetailActivity.SimplePopView.ViewHolder target) {
    target.mPicViewPager = null;
    target.mDelBtn = null;
    target.mCameraBtn = null;
    target.mCloseBtn = null;
  }
}
