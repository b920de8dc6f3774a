/*
 * Stand-in for the company server's Cost controller (index.php/mobile/Cost/...): a salesman's
 * expense claims: the company's expense subjects (cost_subject), claiming (cost_apply), his claims in
 * a date range (cost_list) and withdrawing one not yet handled (del_cost). Answers carry status 1 on
 * success.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class CostController extends Controller {

    /** A claim's state while nobody has handled it; only then can it be withdrawn. */
    static final String APPLIED = "已申请";

    public CostController() {
        super("Cost");
        on("cost_subject", this::subjects);
        on("cost_apply", this::apply);
        on("cost_list", this::list);
        on("del_cost", this::delete);
    }

    /** pid (company): status 1 and data [{sub_id, sub_name}], status 0 when the company has none. */
    void subjects(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject c : call.records().where("costSubjects", c -> eq(c, "companyId", call.param("pid")))) {
            data.add(Json.obj("sub_id", s(c, "id"), "sub_name", s(c, "name")));
        }
        call.json(Json.obj("status", data.size() > 0 ? 1 : 0, "data", data));
    }

    /** pid, userid, money, sub_id, remark: a new claim; status 0 with msg when refused. */
    void apply(Call call) {
        Records r = call.records();
        JsonObject u = r.byId("users", call.param("userid"));
        JsonObject subject = r.byId("costSubjects", call.param("sub_id"));
        double money = call.doubleParam("money", 0);
        String error = null;
        if (u == null) {
            error = "用户不存在";
        } else if (subject == null || !eq(subject, "companyId", s(u, "companyId"))) {
            error = "请选择费用类型";
        } else if (money <= 0) {
            error = "请输入申请金额";
        }
        if (error != null) {
            call.json(Json.obj("status", 0, "msg", error));
            return;
        }
        r.insert("costs", Json.obj("companyId", s(u, "companyId"), "userId", s(u, "id"), "subId", s(subject, "id"),
                "money", money, "remark", call.param("remark", ""), "status", APPLIED, "date", Records.now()));
        call.json(Json.obj("status", 1, "msg", "提交成功"));
    }

    /**
     * pid, userid, begin_date, end_date ("yyyy-MM-dd"): status 1 and data, the user's claims made in
     * those days, newest first (ApplyMoneyListActivity.DataEntity: id, sub_id, sub_name, appli_money,
     * appli_date, appli_status, appli_remark); status 0 when there are none.
     */
    void list(Call call) {
        Records r = call.records();
        String begin = call.param("begin_date", "0000-00-00");
        String end = call.param("end_date", "9999-99-99");
        List<JsonObject> costs = r.where("costs", c -> eq(c, "userId", call.param("userid"))
                && SaleFiguresController.inDays(s(c, "date"), begin, end));
        costs.sort(Comparator.comparing((JsonObject c) -> s(c, "date")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject c : costs) {
            data.add(Json.obj("id", s(c, "id"), "sub_id", s(c, "subId"), "sub_name", s(r.byId("costSubjects", s(c, "subId")), "name"),
                    "appli_money", SaleFiguresController.money(d(c, "money", 0)), "appli_date", s(c, "date"),
                    "appli_status", s(c, "status"), "appli_remark", s(c, "remark")));
        }
        call.json(Json.obj("status", data.size() > 0 ? 1 : 0, "data", data));
    }

    /** userid, id: withdraws the user's own claim while it is still only applied for; status 1 when done. */
    void delete(Call call) {
        Records r = call.records();
        String id = call.param("id", "");
        String user = call.param("userid", "");
        int n = r.delete("costs", c -> eq(c, "id", id) && eq(c, "userId", user) && eq(c, "status", APPLIED));
        call.json(Json.obj("status", n > 0 ? 1 : 0));
    }
}
