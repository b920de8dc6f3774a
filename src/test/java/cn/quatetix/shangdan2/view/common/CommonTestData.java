package cn.quatetix.shangdan2.view.common;

import com.google.gson.JsonObject;

import backend.BackendServer;
import backend.Json;
import backend.Records;

/**
 * Accounts the common screens' tests may change (password, cancelling) without touching the seed's
 * users the other tests log in with: each is added to the running backend stand-in on first use.
 */
public final class CommonTestData {

    private CommonTestData() {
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
