/*
 * Drives the registration screen: reg keeps username, password and pushId in fields, shows
 * loading, and sends the form through NetApi.reg with regCallBack. regCallBack leaves onStart and
 * onFinish empty, so it hides the loading indicator itself in every outcome. loginCallBack handles
 * replies the same way as LoginPresenter's callback, but it reports success through RegSucces and
 * hides loading in onFinish.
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
import cn.quatetix.shangdan2.view.common.view.RegView;

public class RegPresenter implements IPresenter<RegView> {
    RegView regView;

    public RegPresenter(RegView regView) {
        this.regView = regView;
    }

    @Override
    public void initialize() {

    }

    /**
     * Filled by reg; pushId is kept here but is not passed to NetApi.reg.
     */
    String username, password, pushId;
    //注册回调
    RequestCallBack<String> regCallBack = new RequestCallBack<String>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            BaseResp baseResp;
            baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
            // -1 means the server accepted the registration, and its message is shown as the
            // success text.
            if (baseResp.getError() == -1) {
                regView.hideLoading();
                regView.ShowOkMsg(baseResp.getMsg());//显示注册成功消息

            } else {
                // Any other code shows the server's message as an error; loading is hidden in both
                // branches because onFinish does nothing here.
                regView.RegError(baseResp.getMsg());//显示错误消息
                regView.hideLoading();
            }
        }


        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(HttpException error) {
            // Network or HTTP failure: onFinish is empty, so loading must be hidden here as well.
            regView.RegError(error.errorMsg);
            regView.hideLoading();
        }
    };
    //登陆回调
    RequestCallBack<String> loginCallBack = new RequestCallBack<String>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            BaseResp baseResp;
            baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
            if (baseResp.getError() == -1) {
                LoginResp loginResp = JsonUtil.fromJson(responseInfo.result, LoginResp.class);
                // The user is recorded through SDApp.logIn before RegSucces, so it is in place
                // when the view reacts.
                SDApp.logIn(loginResp.getUser());
                regView.RegSucces(loginResp.getUser());
            } else {
                regView.RegError(baseResp.getMsg());
            }
        }

        @Override
        public void onFinish() {
            regView.hideLoading();
        }

        @Override
        public void onFailure(HttpException error) {
            regView.RegError(error.errorMsg);
        }
    };


    public void reg(String username, String password, String company, String contact, String tel, String mCurrentProviceName, String mCurrentCityName, String mCurrentDistrictName, String key, String pushId) {
        this.username = username;
        this.password = password;
        this.pushId = pushId;
        //注册
        regView.showLoading();
        NetApi.reg(regView.getContext(), username, password, company, contact, tel, mCurrentProviceName, mCurrentCityName, mCurrentDistrictName, key, regCallBack);
    }
}
