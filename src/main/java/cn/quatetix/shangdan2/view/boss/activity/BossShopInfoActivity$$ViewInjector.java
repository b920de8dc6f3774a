/*
 * Connects a BossShopInfoActivity to its layout: for each of four rows it looks up the view by ID,
 * stores it in the matching field and attaches a click listener that calls the activity's handler.
 * reset undoes only the field assignments. The description string passed with each lookup names
 * the field and method, so a missing view is reported against them.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopInfoActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can keep it; source is the hierarchy searched for
   * each ID.
   */
  public static void inject(ButterKnife.Finder finder, final BossShopInfoActivity target, Object source) {
    View view;
    // The one view variable is reused for all four lookups; each cast and listener must follow its
    // own lookup before the next one overwrites it.
    view = finder.findRequiredView(source, R.id.action, "field 'mAction' and method 'clickAction'");
    target.mAction = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickAction();
        }
      });
    view = finder.findRequiredView(source, R.id.shoplist, "field 'mShopList' and method 'clickShopList'");
    target.mShopList = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickShopList();
        }
      });
    view = finder.findRequiredView(source, R.id.shopsaleleve, "field 'mShopSaleLevel' and method 'clickShopLevel'");
    target.mShopSaleLevel = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickShopLevel();
        }
      });
    // The handler is called by its name oclickProduce as it stands; renaming it in the activity
    // means changing this call too.
    view = finder.findRequiredView(source, R.id.produce, "field 'mProduce' and method 'oclickProduce'");
    target.mProduce = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.oclickProduce();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay on the views.
   */
  public static void reset(BossShopInfoActivity target) {
    target.mAction = null;
    target.mShopList = null;
    target.mShopSaleLevel = null;
    target.mProduce = null;
  }
}
