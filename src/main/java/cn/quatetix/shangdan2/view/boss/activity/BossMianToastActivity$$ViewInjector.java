/*
 * Binds the four views that BossMianToastActivity declares with @InjectView, looking each up by id
 * in source and casting it to the field's type; inject must run before the activity touches them,
 * and reset nulls them again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMianToastActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossMianToastActivity target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if source has no view with this id.
    view = finder.findRequiredView(source, R.id.shopoutlets_list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_sheqian, "field 'll_sheqian'");
    target.ll_sheqian = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_chaochu, "field 'tv_chaochu'");
    target.tv_chaochu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = (TextView) view;
  }
  public static void reset(BossMianToastActivity target) {
    target.mList = null;
    target.ll_sheqian = null;
    target.tv_chaochu = null;
    target.tv_total = null;
  }
}
