/*
 * Finds the name, number and background views of one YuhuoFragment list row by id in source and
 * stores them on the holder. reset clears the same three fields.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YuhuoFragment$GoldAdatper$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, YuhuoFragment.GoldAdatper.ViewHolder target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    // The cast requires the bgView id to be a LinearLayout in the row layout.
    target.bgView = (LinearLayout) finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
  }

  public static void reset(YuhuoFragment.GoldAdatper.ViewHolder target) {
    target.tvName = null;
    target.tvNum = null;
    target.bgView = null;
  }
}
