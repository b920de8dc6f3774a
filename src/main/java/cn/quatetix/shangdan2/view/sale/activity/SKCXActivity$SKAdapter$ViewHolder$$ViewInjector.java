/*
 * Binds a result row's time, shop and money text views by id for SKCXActivity's adapter, and nulls
 * them again in reset.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SKCXActivity$SKAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SKCXActivity.SKAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.shop, "field 'mShop'");
    target.mShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  public static void reset(SKCXActivity.SKAdapter.ViewHolder target) {
    target.mTime = null;
    target.mShop = null;
    target.mMoney = null;
  }
}
