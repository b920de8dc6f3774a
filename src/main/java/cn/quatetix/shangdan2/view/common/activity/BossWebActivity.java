/*
 * Opens a page in a WebView, taking the action bar title from the "title" extra and the address
 * from the "url" extra of the starting Intent. No WebViewClient and no JavaScript setting are
 * applied here.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

public class BossWebActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView mWebView;
    String url;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");

        // The three named JavaScript interfaces are removed before loadUrl, so the page is loaded
        // without them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");//防止加载远程数据，自动暴露本地，防止恶意调用（js注册）
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
