/*
 * Shows an about screen. It sets up the action bar, then loads a fixed page from NetApi.BASE_URL
 * into the WebView only when SDApp.AppTag is 1, and leaves the WebView empty otherwise. The
 * toolbar back arrow closes the screen.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.net.NetApi;

/**
 * 关于商单
 */
public class AboutActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView mWebView;

    /**
     * Built once, when the class is initialised, from NetApi.BASE_URL plus a fixed path.
     */
    static String url = NetApi.BASE_URL + "/Index/aboutUs";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar();
        if (SDApp.AppTag == 1){
            mWebView.loadUrl(url);
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // The title follows the same AppTag switch as the page load.
        actionBar.setTitle(SDApp.AppTag == 1 ? "关于商单" : "关于观道");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        // A blank ColorDrawable is set as the icon, so nothing visible shows beside the title.
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0F);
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
