/*
 * Binds UpdateInfoActivity's view with id R.id.webView to mWebView, and reset sets it back to
 * null.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class UpdateInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.activity.UpdateInfoActivity target, Object source) {
    View view;
    // A missing R.id.webView makes findRequiredView fail, and the error names the field mWebView.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.common.activity.UpdateInfoActivity target) {
    target.mWebView = null;
  }
}
