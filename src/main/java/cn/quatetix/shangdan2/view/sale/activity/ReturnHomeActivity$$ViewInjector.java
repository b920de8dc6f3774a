/*
 * Binds the two views ReturnHomeActivity needs, the tab strip and the view pager, by looking each
 * id up in the source and casting the found view to the field's type; reset sets both fields back
 * to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class ReturnHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReturnHomeActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
  }

  public static void reset(ReturnHomeActivity target) {
    target.mTabs = null;
    target.mViewpager = null;
  }
}
