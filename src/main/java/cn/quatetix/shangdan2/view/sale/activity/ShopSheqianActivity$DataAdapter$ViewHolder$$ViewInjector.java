/*
 * Fills a list row's holder by looking up the checkbox, money and time texts, clear-button
 * container and background layout by id inside the row view and casting each one to its declared
 * widget type. reset nulls all five references so the holder no longer points at those views; the
 * adapter in ShopSheqianActivity reads them on every bind.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopSheqianActivity$DataAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so an item layout without any one of these ids fails here rather
   * than during a later bind.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopSheqianActivity.DataAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qingqian_cb, "field 'mCb'");
    target.mCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopSheqianActivity.DataAdapter.ViewHolder target) {
    target.mCb = null;
    target.mMoney = null;
    target.clearBtn = null;
    target.mTime = null;
    target.mChild = null;
  }
}
