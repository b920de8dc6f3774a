/*
 * Binds the list and the name label of BossAllotSalersActivity to its fields by view id. It also
 * gives both the close and save buttons a click listener that calls onViewClicked, which tells the
 * two apart by view id. Each lookup passes a text that describes the field or method it serves.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossAllotSalersActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final BossAllotSalersActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_saler, "field 'lvSaler'");
    target.lvSaler = (ExpandableListView) view;

    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;

    view = finder.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });


    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the two view fields; the click listeners set in inject stay on the buttons.
   */
  public static void reset(BossAllotSalersActivity target) {
    target.lvSaler = null;
    target.tvName = null;
  }
}
