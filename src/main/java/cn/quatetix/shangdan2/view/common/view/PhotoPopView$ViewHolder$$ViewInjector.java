/*
 * Binds the four views of PhotoPopView.ViewHolder from a layout source into its fields, and clears
 * them again in reset.
 */
package cn.quatetix.shangdan2.view.common.view;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ViewPagerFixed;

public class PhotoPopView$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhotoPopView.ViewHolder target, Object source) {
    View view;
    // Each lookup is required: findRequiredView fails when the id is absent, and the string names
    // the field in that failure's message.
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
   * Drops the holder's view references by setting every bound field to null.
   */
  public static void reset(PhotoPopView.ViewHolder target) {
    target.mPicViewPager = null;
    target.mDelBtn = null;
    target.mCameraBtn = null;
    target.mCloseBtn = null;
  }
}
