/*
 * Binds a MenuGridAdapter row holder to six views found in source, casting each one to its field
 * type. reset clears them in the same order.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMainFragmentNew$MenuGridAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew.MenuGridAdapter.ViewHolder target, Object source) {
    View view;
    // Each required lookup throws when its id is absent, so all six ids must exist in the row
    // layout.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = (TextView) view;
    view = finder.findRequiredView(source, R.id.value, "field 'value'");
    target.value = (TextView) view;
    view = finder.findRequiredView(source, R.id.valueUnit, "field 'valueUnit'");
    target.valueUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.menuValue, "field 'menuValue'");
    target.menuValue = (LinearLayout) view;
    // view_oval is stored as viewRedOval and kept as a plain View, so this cast cannot fail
    // whatever widget the layout uses there.
    view = finder.findRequiredView(source, R.id.view_oval, "field 'viewRedOval'");
    target.viewRedOval = (View) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew.MenuGridAdapter.ViewHolder target) {
    target.img = null;
    target.menu = null;
    target.value = null;
    target.valueUnit = null;
    target.menuValue = null;
    target.viewRedOval = null;
  }
}
