/*
 * Fills the five view fields of a list-row holder from one row view, and reset clears them again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopProduceActivity$ShopProduceAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view. Each required lookup casts the view it finds to the field's type, and
   * a missing id raises an error that names the field. mLook gets no click handler here; the
   * adapter sets one on every bind.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossShopProduceActivity.ShopProduceAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_shopproduce_look, "field 'mLook'");
    target.mLook = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shopproduce_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shopproduce_num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shopproduce_shopproduceg, "field 'mShopproduceg'");
    target.mShopproduceg = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  /**
   * Nulls the same five fields that inject assigns.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossShopProduceActivity.ShopProduceAdapter.ViewHolder target) {
    target.mLook = null;
    target.mName = null;
    target.mNum = null;
    target.mShopproduceg = null;
    target.mChild = null;
  }
}
