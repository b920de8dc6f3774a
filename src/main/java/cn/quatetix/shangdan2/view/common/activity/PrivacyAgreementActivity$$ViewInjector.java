/*
 * Binds the activity's webView field to the layout view with id web_view in inject, and sets that
 * field back to null in reset.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PrivacyAgreementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PrivacyAgreementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(PrivacyAgreementActivity target) {
    target.webView = null;
  }
}
