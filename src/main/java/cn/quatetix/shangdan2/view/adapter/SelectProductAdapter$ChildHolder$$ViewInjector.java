/*
 * Binds a SelectProductAdapter child row's views: inject looks up the name text and the radio
 * button in source by id and stores them on the holder, and reset sets both fields back to null.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SelectProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.adapter.SelectProductAdapter.ChildHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the row
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = (RadioButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.adapter.SelectProductAdapter.ChildHolder target) {
    target.name = null;
    target.cb = null;
  }
}
