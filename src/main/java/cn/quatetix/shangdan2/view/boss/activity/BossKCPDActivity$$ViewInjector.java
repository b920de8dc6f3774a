/*
 * Copies three views from the source into the BossKCPDActivity fields staff, time and list,
 * casting each to its field type. findRequiredView throws when an id is absent, naming the field
 * in its message, and reset sets the same three fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class BossKCPDActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossKCPDActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (FloatingGroupExpandableListView) view;
  }

  public static void reset(BossKCPDActivity target) {
    target.staff = null;
    target.time = null;
    target.list = null;
  }
}
