/*
 * Opens one of three fixed web pages in a WebView, chosen by the integer "type" intent extra, and
 * sets a matching action-bar title for each.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

public class PrivacyAgreementActivity extends BaseActivity {


    @InjectView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy_agreement_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra reads as 0, which gives the privacy policy page. Any value other than 0,
        // 1 or 2 loads nothing and sets no title.
        int type = getIntent().getIntExtra("type", 0);
        // With the wide viewport and overview mode on, the page lays out at its own declared width
        // and is zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (type == 0) {
            initActionBar("隐私政策");
            webView.loadUrl("https://down.app.example/consult/yinsi2.htm");
        } else if (type == 1) {
            initActionBar("用户协议");
            webView.loadUrl("https://down.app.example/consult/yonghuxieyi.html");
        } else if (type == 2) {
            initActionBar("注销账号协议");
            webView.loadUrl("https://down.app.example/consult/zhuxiaoxieyi.html");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retValue = true;

        // The up arrow closes the screen and reports the item as handled. Every other item goes to
        // the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return retValue;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }


}
