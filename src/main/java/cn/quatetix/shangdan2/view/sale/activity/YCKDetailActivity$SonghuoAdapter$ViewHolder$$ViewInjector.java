/*
 * Binds the seven views of a goods or gift row to a SonghuoAdapter holder: each id is found as
 * required in source, cast to TextView or LinearLayout and stored, and reset clears them again.
 * The holder's money field is filled from the yck_money id rather than an id named money. The row
 * layout must therefore supply yck_money along with the other six ids, or inject fails.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YCKDetailActivity$SonghuoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YCKDetailActivity.SonghuoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_num, "field 'totalNum'");
    target.totalNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.yck_money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = (LinearLayout) view;
  }

  public static void reset(YCKDetailActivity.SonghuoAdapter.ViewHolder target) {
    target.name = null;
    target.spec = null;
    target.price = null;
    target.num = null;
    target.totalNum = null;
    target.money = null;
    target.child = null;
  }
}
