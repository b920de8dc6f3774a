/*
 * Binds GoldActivity's tab strip, view pager and two gold-count text views from source by id,
 * casting each into its field. reset clears the same four fields. No listeners are set here.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class GoldActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoldActivity target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids fails during inject rather
    // than leaving a null field.
    view = finder.findRequiredView(source, R.id.goldTabs, "field 'mGoldTabs'");
    target.mGoldTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.goldViewPager, "field 'mGoldViewPager'");
    target.mGoldViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.haveGold, "field 'mHaveGold'");
    target.mHaveGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.lostGold, "field 'mLostGold'");
    target.mLostGold = (TextView) view;
  }

  public static void reset(GoldActivity target) {
    target.mGoldTabs = null;
    target.mGoldViewPager = null;
    target.mHaveGold = null;
    target.mLostGold = null;
  }
}
