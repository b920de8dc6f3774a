/*
 * Binds JPSJActivity's shop, boss, tel and list views through the ButterKnife Finder and routes
 * the submitBtn click to clickSubmit. reset clears the four field references.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class JPSJActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.JPSJActivity target, Object source) {
    View view;
    // findRequiredView fails on a missing id and names the field or method in its message, so
    // every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.shop, "field \'mShop\'");
    target.mShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.boss, "field \'mBoss\'");
    target.mBoss = (TextView) view;
    view = finder.findRequiredView(source, R.id.tel, "field \'mTel\'");
    target.mTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field \'mList\'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "method \'clickSubmit\'");
    // The listener keeps the target itself, which is why target is declared final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listener stays attached to the submit button view.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.JPSJActivity target) {
    target.mShop = null;
    target.mBoss = null;
    target.mTel = null;
    target.mList = null;
  }
}
