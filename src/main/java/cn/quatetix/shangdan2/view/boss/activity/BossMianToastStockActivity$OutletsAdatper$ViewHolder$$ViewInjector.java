/*
 * Finds the five views of one stock-warning row inside source, casts each to the type of the
 * matching holder field and stores it there. reset nulls the same five fields. The row container
 * bound last is the view that onBindViewHolder stripes by position. An id missing from the row
 * layout makes findRequiredView fail.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMianToastStockActivity$OutletsAdatper$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossMianToastStockActivity.OutletsAdatper.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stock_name, "field 'mStock'");
    target.mStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'mPro'");
    target.mPro = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'mType'");
    target.mType = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'mChild'");
    target.mChild = (LinearLayout) view;
  }

  public static void reset(BossMianToastStockActivity.OutletsAdatper.ViewHolder target) {
    target.mStock = null;
    target.mPro = null;
    target.mNum = null;
    target.mType = null;
    target.mChild = null;
  }
}
