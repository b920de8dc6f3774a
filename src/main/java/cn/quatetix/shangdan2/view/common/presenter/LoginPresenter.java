/*
 * Drives the login screen: login hands the credentials to NetApi.login with loginCallBack, and the
 * callback reports the result to the LoginView. The loading indicator is shown in onStart and
 * hidden in onFinish, so the view does not manage it. A successful reply is parsed twice: first as
 * BaseResp to read the error code, then as LoginResp to get the user.
 */
package cn.quatetix.shangdan2.view.common.presenter;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.IPresenter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.LoginResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.common.view.LoginView;

public class LoginPresenter implements IPresenter<LoginView> {
    LoginView loginView;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void initialize() {
    }

    //登陆回调
    RequestCallBack<String> loginCallBack = new RequestCallBack<String>() {
        @Override
        public void onStart() {
            loginView.showLoading();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            BaseResp baseResp;
            baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
            // An error code of -1 marks success; any other code sends the server's message to the
            // view as an error.
            if (baseResp.getError() == -1) {
                LoginResp loginResp = JsonUtil.fromJson(responseInfo.result, LoginResp.class);
                // SDApp.logIn runs before loginSucces, so whatever it records is in place when the
                // view reacts.
                SDApp.logIn(loginResp.getUser());
                loginView.loginSucces(loginResp.getUser());
            } else {
                loginView.loginError(baseResp.getMsg());
            }
        }

        @Override
        public void onFinish() {
            loginView.hideLoading();
        }

        @Override
        public void onFailure(HttpException error) {
            loginView.loginError(error.errorMsg);
        }
    };

    public void login(String username, String password, String pushId, String line, String pwd) {
        // NetApi.login takes the callback before line and pwd, unlike this method's parameter
        // order.
        NetApi.login(loginView.getContext(), username, password, pushId, loginCallBack, line, pwd);
    }
}
