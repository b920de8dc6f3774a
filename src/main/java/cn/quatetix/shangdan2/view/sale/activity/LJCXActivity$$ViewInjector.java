/*
 * Binds LJCXActivity's tabs strip and viewPager by id through the ButterKnife Finder, casting each
 * to its declared type. reset clears both references.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class LJCXActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.LJCXActivity target, Object source) {
    View view;
    // Both views are required; a missing id stops binding with an error that names the field.
    view = finder.findRequiredView(source, R.id.tabs, "field \'tabs\'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field \'viewPager\'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.LJCXActivity target) {
    target.tabs = null;
    target.viewPager = null;
  }
}
