/*
 * Binds ShouKuanActivity's views by id. inject looks up each required view in source, casts it
 * into the matching activity field and makes a click on the submit button call clickSubmit; reset
 * sets the three fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShouKuanActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShouKuanActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (EditText) view;
    // The submit button is not stored in a field. Its listener is the only link, so reset does not
    // touch it.
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'clickSubmit'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickSubmit();
        }
      });
  }

  public static void reset(ShouKuanActivity target) {
    target.mShopName = null;
    target.mMoney = null;
    target.mContent = null;
  }
}
