package cn.quatetix.shangdan2.view.common;

import com.google.gson.JsonObject;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.LoginResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;

/**
 * What the common screens' tests start from: the backend stand-in running and nobody logged in
 * (freshStart), a login as the login screen makes it (logIn), and accounts the tests may change
 * (password, cancelling) without touching the seed's users the other tests log in with.
 */
public final class CommonTestData {

    private CommonTestData() {
    }

    /** The backend stand-in running (the app pointed at it) and no user left logged in by an earlier test. */
    public static void freshStart() {
        AppTestSupport.freshStart();
    }

    /**
     * Logs in as the login screen does (line B, the password's MD5, the plain one as pwd) and keeps
     * the user as SDApp.logIn does; fails the test when the server refuses.
     */
    public static User logIn(String username, String password) {
        AppTestSupport.startBackend();
        final String[] body = new String[1];
        final String[] failure = new String[1];
        NetApi.login(AppTestSupport.app(), username, Md5Encryption.getMD5(password), "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                body[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error) {
                failure[0] = String.valueOf(error.errorMsg);
            }
        }, "B", password);
        AppTestSupport.waitUntil(() -> body[0] != null || failure[0] != null);
        if (failure[0] != null) {
            throw new AssertionError("login of " + username + " failed: " + failure[0]);
        }
        LoginResp resp = JsonUtil.fromJson(body[0], LoginResp.class);
        if (resp.getError() != -1) {
            throw new AssertionError("login of " + username + " refused: " + resp.getMsg());
        }
        SDApp.logIn(resp.getUser());
        NetApi.SET_BASE_URL(AppTestSupport.app(), "B");
        return resp.getUser();
    }

    /**
     * A salesman of the seed's company with this username, telephone and password, added to the
     * stand-in's records unless it is there already; returns its record.
     */
    public static JsonObject salesman(String username, String tel, String password) {
        Records r = BackendServer.records();
        JsonObject u = r.first("users", o -> username.equals(Records.s(o, "username")));
        if (u == null) {
            u = r.insert("users", Json.obj("companyId", "1", "username", username, "password", Records.md5(password),
                    "name", "测试" + username, "role", 3, "tel", tel, "icon", "", "gold", 0, "enabled", 1));
        }
        return u;
    }
}
