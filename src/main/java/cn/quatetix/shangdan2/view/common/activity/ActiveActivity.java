/*
 * Shows the company's activity list page in a WebView, passing the current company and user ids as
 * query parameters. Links clicked inside the page load in the same WebView, and the back key steps
 * back through that history before it closes the screen.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.net.NetApi;

public class ActiveActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView mWebView;

    static String url = NetApi.BASE_URL + "/Active/getActiveList";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("组织活动");
        // Example: company 5 and user 7 request BASE_URL +
        // "/Active/getActiveList?companyId=5&userId=7".
        mWebView.loadUrl(url + "?companyId=" + SDApp.getCompanyId() + "&userId=" + SDApp.getUserId_2());
        mWebView.getSettings().setJavaScriptEnabled(true);//支持js
        //监听网页链接跳转
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
        });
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

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }
}
