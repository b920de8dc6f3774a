/*
 * Sets twelve SettingActivity view fields from the layout by id in inject. Each found view is cast
 * to the field's declared type. reset nulls the same twelve fields, so the activity no longer
 * holds those views.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SettingActivity$$ViewInjector {
  /**
   * The finder looks up each id in source. A view that is absent makes findRequiredView fail with
   * the quoted field description, so the layout must contain every id used here.
   */
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    View view;
    // Each cast must match the view class used in the layout. A different class throws
    // ClassCastException at this point, before any later field is set.
    view = finder.findRequiredView(source, R.id.versionNameView, "field 'mVersionNameView'");
    target.mVersionNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.progressView, "field 'mProgressView'");
    target.mProgressView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.versionView, "field 'mVersionView'");
    target.mVersionView = (TextView) view;
    view = finder.findRequiredView(source, R.id.updateBtn, "field 'mUpdateBtn'");
    target.mUpdateBtn = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.printFontBtn, "field 'printFontBtn'");
    target.printFontBtn = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.aboutBtn, "field 'mAboutBtn'");
    target.mAboutBtn = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.logoutBtn, "field 'mLogoutBtn'");
    target.mLogoutBtn = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.logoff, "field 'mLogoff'");
    target.mLogoff = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.changePswBtn, "field 'mChangePswBtn'");
    target.mChangePswBtn = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'mShareBtn'");
    target.mShareBtn = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.set_tv_about, "field 'tv_about'");
    target.tv_about = (TextView) view;
    view = finder.findRequiredView(source, R.id.copyright, "field 'copyright'");
    target.copyright = (TextView) view;
  }

  /**
   * Only the field references are cleared. Listeners the activity attached to these views are left
   * in place.
   */
  public static void reset(SettingActivity target) {
    target.mVersionNameView = null;
    target.mProgressView = null;
    target.mVersionView = null;
    target.mUpdateBtn = null;
    target.printFontBtn = null;
    target.mAboutBtn = null;
    target.mLogoutBtn = null;
    target.mLogoff = null;
    target.mChangePswBtn = null;
    target.mShareBtn = null;
    target.tv_about = null;
    target.copyright = null;
  }
}
