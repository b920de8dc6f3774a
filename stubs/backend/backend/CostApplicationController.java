/*
 * Stand-in for the company server's CostApplication controller (index.php/mobile/CostApplication/...):
 * applications for expense money: the company's cost classes (applications), applying (addApplication),
 * a user's applications split into handled and not handled (getApplicationList) and one application
 * (getApplicationInfo). Answers carry code 200 on success.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class CostApplicationController extends Controller {

    public CostApplicationController() {
        super("CostApplication");
        on("applications", this::classes);
        on("addApplication", this::add);
        on("getApplicationList", this::list);
        on("getApplicationInfo", this::info);
    }

    /** org_parent_id: code 200 and data [{id, cost_class}]. */
    void classes(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject c : call.records().where("costClasses", c -> eq(c, "companyId", call.param("org_parent_id")))) {
            data.add(Json.obj("id", s(c, "id"), "cost_class", s(c, "name")));
        }
        call.json(Json.obj("code", data.size() > 0 ? 200 : 404, "msg", data.size() > 0 ? "" : "暂无费用类型", "data", data));
    }

    /** user_id, org_parent_id, amount, reason, cost_class (its id): code 200 when the application is made. */
    void add(Call call) {
        Records r = call.records();
        JsonObject u = r.byId("users", call.param("user_id"));
        JsonObject cls = r.byId("costClasses", call.param("cost_class"));
        double amount = call.doubleParam("amount", 0);
        String error = null;
        if (u == null) {
            error = "用户不存在";
        } else if (cls == null || !eq(cls, "companyId", s(u, "companyId"))) {
            error = "请选择费用类型";
        } else if (amount <= 0) {
            error = "请输入申请金额";
        } else if (call.param("reason", "").trim().isEmpty()) {
            error = "请输入申请事由";
        }
        if (error != null) {
            call.json(Json.obj("code", 400, "msg", error));
            return;
        }
        r.insert("costApplications", Json.obj("companyId", s(u, "companyId"), "userId", s(u, "id"), "classId", s(cls, "id"),
                "amount", amount, "reason", call.param("reason").trim(), "time", Records.now(), "shenpi", 0, "hexiao", 0));
        call.json(Json.obj("code", 200, "msg", "申请成功"));
    }

    private static JsonObject entity(Records r, JsonObject a) {
        int shenpi = i(a, "shenpi", 0);
        int hexiao = i(a, "hexiao", 0);
        String time = s(a, "time");
        return Json.obj("id", s(a, "id"), "appli_money", SaleFiguresController.money(d(a, "amount", 0)),
                "appli_event", s(a, "reason"), "appli_date", time.length() >= 10 ? time.substring(0, 10) : time,
                "app_time", time, "is_shenpi", String.valueOf(shenpi), "sp_text", shenpi == 1 ? "已审批" : shenpi == 2 ? "已驳回" : "未审批",
                "is_hexiao", String.valueOf(hexiao), "hx_text", hexiao == 1 ? "已核销" : "未核销",
                "cost_class", s(r.byId("costClasses", s(a, "classId")), "name"),
                "shenpi_date", s(a, "shenpiTime"), "hexiao_date", s(a, "hexiaoTime"));
    }

    /**
     * org_parent_id, user_id: code 200 and data {not_had: applications not yet written off, had: those
     * written off}, newest first (MoneyApplyActivity.HEntity).
     */
    void list(Call call) {
        Records r = call.records();
        List<JsonObject> apps = r.where("costApplications", a -> eq(a, "userId", call.param("user_id")));
        apps.sort(Comparator.comparing((JsonObject a) -> s(a, "time")).reversed());
        JsonArray had = new JsonArray();
        JsonArray notHad = new JsonArray();
        for (JsonObject a : apps) {
            (i(a, "hexiao", 0) == 1 ? had : notHad).add(entity(r, a));
        }
        call.json(Json.obj("code", 200, "msg", "", "data", Json.obj("had", had, "not_had", notHad)));
    }

    /** org_parent_id, application_id: code 200 and data (MoneyApplyDetailActivity.DataEntity). */
    void info(Call call) {
        Records r = call.records();
        JsonObject a = r.byId("costApplications", call.param("application_id"));
        if (a == null) {
            call.json(Json.obj("code", 404, "msg", "申请不存在"));
            return;
        }
        call.json(Json.obj("code", 200, "msg", "", "data", entity(r, a)));
    }
}
