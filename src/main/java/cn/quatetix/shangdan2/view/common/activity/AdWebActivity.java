/*
 * Shows a web page from the intent extras and reports the visit around it. initView loads the url
 * and reports an entry. The back key and the action-bar home button both go through leave, which
 * reports the exit and hands navigation to AppUtil.skipNext instead of just closing. The id read
 * in initView is kept in a field, so both reports carry the same value. autoLogin logs in with a
 * stored user, picks the main screen by role, and falls back to the login page on any error.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.LoginResp;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.driver.activity.DriverMainActivity;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/**
 * 启动页广告图点开的网页 (LogoActivity 传来 "url"、"id"、"title")。进入和离开各向服务器报一次点击
 * (in_out 1 进入, 2 离开)。启动页已经关掉, 所以离开时由这里接着走启动的去向 (AppUtil.skipNext):
 * 没有保存的用户进登录页, 有则用保存的账号重新登录后按角色进主界面。
 */
public class AdWebActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView mWebView;
    /**
     * Taken from the "id" extra as given (null if absent) and sent unchanged with both the entry
     * and the exit report.
     */
    String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ad_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        // These named JavaScript bridge objects are removed before the page loads, so the loaded
        // page sees none of them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // With a WebViewClient set, links the page opens load inside this WebView instead of being
        // handed to a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
        // The entry report is sent once, each time initView runs.
        report(1);
    }

    private void report(int inOut) {
        // The response is ignored; a report never changes what the screen does next.
        NetApi.clickFlashPic(context, id, inOut, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            }
        });
    }

    private void leave() {
        // The exit report is sent and leave goes on at once, without waiting for its answer.
        report(2);
        AppUtil.skipNext(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never simply closes this screen; where the
        // user lands is left to AppUtil.skipNext.
        leave();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button takes the same route as the back key.
        if (item.getItemId() == android.R.id.home) {
            leave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** AppUtil.skipNext 有保存的用户时调用: 用保存的账号和线路重新登录 */
    private void autoLogin(User user) {
        mDialog.setMessage("正在登录...");
        mDialog.show();
        // The saved line setting, or "B" when none is saved, is passed as the later argument of
        // the login call.
        String line = PreferenceHelper.getString(context, "shangdan.pre", "line", "B");
        NetApi.login(context, user.getUsername(), user.getPassword(), "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // The login page is the default target. It is kept unless the login succeeds and
                // the role is BOSS, SALE or DRIVER.
                Intent intent = new Intent(context, EnterActivity.class).putExtra("enter", IConst.INTENT_ENTER.LOGIN);
                // An error of -1 is taken as success. The user is then stored through SDApp.logIn
                // before the role picks the main screen.
                if (baseResp.getError() == -1) {
                    User u = JsonUtil.fromJson(responseInfo.result, LoginResp.class).getUser();
                    SDApp.logIn(u);
                    if (u.getRole() == IConst.USER_ROLE.BOSS) {
                        intent = new Intent(context, BossMainActivity.class);
                    } else if (u.getRole() == IConst.USER_ROLE.SALE) {
                        intent = new Intent(context, SaleMainActivity.class);
                    } else if (u.getRole() == IConst.USER_ROLE.DRIVER) {
                        intent = new Intent(context, DriverMainActivity.class);
                    }
                } else {
                    // On a server error its message is shown, and the default login-page intent is
                    // used.
                    showToast(baseResp.getMsg());
                }
                startActivity(intent);
                // This screen is finished after starting the next one, so back from there does not
                // return to the ad page.
                finish();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
                // A network failure also ends on the login page, after showing the error text.
                startActivity(new Intent(context, EnterActivity.class).putExtra("enter", IConst.INTENT_ENTER.LOGIN));
                finish();
            }

            @Override
            public void onFinish() {
                // The progress dialog shown before the request is closed here.
                mDialog.dismiss();
            }
        }, line, "");
    }
}
