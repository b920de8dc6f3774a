/*
 * Binds the product list screen's views to ProductListActivity fields and click handlers. inject
 * finds each view by id inside source, casts it into its field, and gives four buttons a listener
 * that forwards the click to an activity method. reset nulls the five fields again. inject must
 * run once the layout holding these ids exists in source.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.astuetz.PagerSlidingTabStrip;

public class ProductListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductListActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id here
    // must be in the layout, and later lookups never run.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (EditText) view;
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "field 'qrcodeBtn' and method 'clickQrCodeBtn'");
    target.qrcodeBtn = (ImageButton) view;
    // target is final so this listener can call back into the activity on every click of the view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickQrCodeBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'clickSearchBtn'");
    target.ibSearch = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
            target.clickSearchBtn();
        }
    });
    // These two views only get listeners and no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.vodioBtn, "method 'showdia'");
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
            target.showdia();
        }
    });
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'clickSubmitBtn'");
    view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
            target.clickSubmitBtn();
        }
    });
  }

  public static void reset(ProductListActivity target) {
    target.mTabs = null;
    target.mViewpager = null;
    target.searchbarText = null;
    target.qrcodeBtn = null;
      target.ibSearch = null;
  }
}
