/*
 * Connects each of the six TextView fields of a PepoleManagerAdapter.ChildHolder to the view with
 * the matching id under a source, and clears those fields again in reset. The quoted field names
 * go to the Finder for its error message when a lookup fails.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PepoleManagerAdapter$ChildHolder$$ViewInjector {
  /**
   * Every lookup is required and each result is cast to TextView, so the layout must hold all six
   * ids as text views.
   */
  public static void inject(ButterKnife.Finder finder, final PepoleManagerAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = (TextView) view;
  }

  public static void reset(PepoleManagerAdapter.ChildHolder target) {
    target.tvName = null;
    target.tvUser = null;
    target.tvType = null;
    target.tvStatus = null;
    target.tvEdit = null;
    target.tvAction = null;
  }
}
