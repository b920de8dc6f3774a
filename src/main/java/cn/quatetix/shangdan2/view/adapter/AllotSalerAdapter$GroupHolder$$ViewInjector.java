/*
 * Binds the name text and the two radio buttons of the AllotSalerAdapter row holder by view id
 * through Butter Knife, and reset clears them again. findRequiredView fails, naming the quoted
 * field, when an id is absent from the row, so every id must exist in the layout.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class AllotSalerAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.adapter.AllotSalerAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'rbCheck'");
    target.rbCheck = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.checkBtn1, "field 'rbCheck1'");
    target.rbCheck1 = (RadioButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.adapter.AllotSalerAdapter.GroupHolder target) {
    target.tvName = null;
    target.rbCheck = null;
    target.rbCheck1 = null;
  }
}
