/*
 * Binds a ValueFragment to seven views and one click handler, and reset clears the seven fields.
 * inject requires each id in source and casts the view to its field type. rootView is not stored;
 * it only gets a listener that calls clickRootView on target.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMainFragmentNew$ValueFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew.ValueFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.valueTitle, "field 'valueTitle'");
    target.valueTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.value, "field 'value'");
    target.value = (TextView) view;
    view = finder.findRequiredView(source, R.id.valuePercent, "field 'valuePercent'");
    target.valuePercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.upOrDown, "field 'upOrDown'");
    target.upOrDown = (ImageView) view;
    view = finder.findRequiredView(source, R.id.compareDes, "field 'compareDes'");
    target.compareDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_val, "field 'tv_val'");
    target.tv_val = (TextView) view;
    view = finder.findRequiredView(source, R.id.real, "field 'real'");
    target.real = (TextView) view;
    // rootView has no field, so reset leaves it alone. Its listener keeps a reference to target
    // until the view lets go of it.
    view = finder.findRequiredView(source, R.id.rootView, "method 'clickRootView'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickRootView();
        }
      });
  }

  /**
   * Clears only the fields, in the order inject assigned them; it does not detach the rootView
   * listener.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew.ValueFragment target) {
    target.valueTitle = null;
    target.value = null;
    target.valuePercent = null;
    target.upOrDown = null;
    target.compareDes = null;
    target.tv_val = null;
    target.real = null;
  }
}
