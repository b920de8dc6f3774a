/*
 * Opens the update notes page in a WebView at an address chosen by the saved link setting. Opening
 * it also stores a per-user flag saying the notes were seen. The home button just finishes the
 * screen.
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
import cn.quatetix.shangdan2.util.PreferenceHelper;

/**
 * 更新说明: 在网页里显示服务器上的更新说明 (NetApi.UpdateInfoUrl, 按登录设置选 IP 或域名的地址),
 * 打开后记下该用户已看过 ("show_updateinfo_time"), 首页的红点随之不再显示。
 */
public class UpdateInfoActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("更新说明");
        // net_link_type defaults to true, which picks UpdateInfoUrl; false picks UpdateInfoUrl1.
        // NetApi.server turns either into the full address.
        boolean linkType = PreferenceHelper.getBoolean(context, "shangdan.pre", "net_link_type", true);
        String url = NetApi.server(linkType ? NetApi.UpdateInfoUrl : NetApi.UpdateInfoUrl1);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
        // Without a user id nothing is stored, so the seen flag is only ever written under a known
        // user.
        if (SDApp.getUserId_2() != null) {
            // The flag is written as soon as the screen opens, before the page has finished
            // loading.
            PreferenceHelper.put(context, SDApp.getUserId_2(), "show_updateinfo_time", true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
