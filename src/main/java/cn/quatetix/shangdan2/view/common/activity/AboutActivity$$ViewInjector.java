/*
 * Binds AboutActivity's WebView for ButterKnife: inject finds R.id.webView in the source and
 * assigns it to mWebView, failing with the quoted field name if the view is absent, and reset
 * clears the reference.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.activity.AboutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.common.activity.AboutActivity target) {
    target.mWebView = null;
  }
}
