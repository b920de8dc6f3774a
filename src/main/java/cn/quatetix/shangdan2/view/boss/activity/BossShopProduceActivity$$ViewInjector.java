/*
 * Binds the views of the activity's layout to its fields and connects two click handlers back to
 * activity methods. inject must run on the inflated layout before any of these fields is read, and
 * reset clears the same fields afterwards.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import com.astuetz.PagerSlidingTabStrip;

public class BossShopProduceActivity$$ViewInjector {
  /**
   * Each lookup finds a view by id inside source, casts it to the field's declared type and stores
   * it. The text argument names the field, and the handler if any, for the error Butter Knife
   * raises when the id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopProduceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchEdit'");
    target.searchEdit = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.sigle, "field 'linSigle'");
    target.linSigle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.clear, "field 'linClear' and method 'clickClear'");
    target.linClear = (LinearLayout) view;
    // The listener captures target, so a tap on the clear bar calls clickClear on the same
    // activity instance that was injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickClear();
        }
      });
    target.mSearchList = (ListViewForScrollView) finder.findRequiredView(source, R.id.list2, "field 'mSearchList'");
    view = finder.findRequiredView(source, R.id.sigle1, "field 'linSigle1'");
    target.linSigle1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_shopproduce_name, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shopproduce_shopproduceg, "field 'mShopProduceg'");
    target.mShopProduceg = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shopproduce_num, "field 'mNum'");
    target.mNum = (TextView) view;
    // The look view of the single-result row both fills mLook and forwards taps to clickLook,
    // which reads the activity's current singProduct.
    view = finder.findRequiredView(source, R.id.item_shopproduce_look, "field 'mLook' and method 'clickLook'");
    target.mLook = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickLook();
        }
      });
  }

  /**
   * Sets each of the eleven fields that inject assigns back to null, which drops the activity's
   * references to its views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopProduceActivity target) {
    target.tabs = null;
    target.viewPager = null;
    target.searchEdit = null;
    target.linSigle = null;
    target.linClear = null;
    target.mSearchList = null;
    target.linSigle1 = null;
    target.mShopName = null;
    target.mShopProduceg = null;
    target.mNum = null;
    target.mLook = null;
  }
}
