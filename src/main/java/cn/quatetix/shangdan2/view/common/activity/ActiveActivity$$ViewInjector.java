/*
 * Binds ActiveActivity's WebView for ButterKnife: inject finds R.id.webView in the source and
 * assigns it to mWebView, failing with the field name if it is missing, and reset drops the
 * reference.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ActiveActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.activity.ActiveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.common.activity.ActiveActivity target) {
    target.mWebView = null;
  }
}
