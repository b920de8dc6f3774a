package cn.quatetix.shangdan2.view.common;

import com.google.gson.JsonObject;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.User;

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
        return AppTestSupport.logIn(username, password);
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
