/*
 * Stand-in for the company server's Repertory controller (index.php/mobile/Repertory/...): the
 * company's warehouses: list (index), add (addex), edit (editex), sort order (setSort), and the
 * staff who keep a warehouse (assignManager: with staff_ids it sets them, without it reads them).
 * Warehouses are the "stores" of type 1 (type 2 are the salesmen's cars). Answers
 * {"code":1,"msg":...} on success, code 0 with the reason otherwise.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class RepertoryController extends Controller {

    public RepertoryController() {
        super("Repertory");
        on("index", this::list);
        on("addex", this::add);
        on("editex", this::edit);
        on("setSort", this::sort);
        on("assignManager", this::managers);
    }

    static void code(Call call, int code, String msg) {
        call.json(Json.obj("code", code, "msg", msg));
    }

    /** bean.boss.Stock. */
    static JsonObject stock(JsonObject st) {
        return Json.obj("repertory_id", s(st, "id"), "repertory_name", s(st, "name"),
                "repertory_address", s(st, "address"), "repertory_tel", s(st, "tel"),
                "repertory_close", s(st, "is_close").isEmpty() ? "0" : s(st, "is_close"),
                "repertory_parent_id", s(st, "parent_id").isEmpty() ? "0" : s(st, "parent_id"),
                "sort_id", s(st, "sort_id").isEmpty() ? "255" : s(st, "sort_id"));
    }

    static List<JsonObject> depots(Records r, String companyId) {
        List<JsonObject> list = r.where("stores", x -> eq(x, "companyId", companyId) && i(x, "type", 1) == 1);
        list.sort(Comparator.comparingInt((JsonObject x) -> i(x, "sort_id", 255)).thenComparingInt(x -> i(x, "id", 0)));
        return list;
    }

    void list(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject st : depots(call.records(), call.param("org_parent_id", ""))) {
            data.add(stock(st));
        }
        call.json(Json.obj("code", 1, "msg", "获取成功", "data", data));
    }

    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String name = call.param("repertory_name", "").trim();
        if (name.isEmpty()) {
            code(call, 0, "还未填写仓库名称");
            return;
        }
        if (r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "name", name)) != null) {
            code(call, 0, "仓库名称已存在");
            return;
        }
        r.insert("stores", Json.obj("companyId", companyId, "name", name, "type", 1, "staffId", "",
                "address", call.param("repertory_address", ""), "tel", call.param("repertory_tel", ""),
                "parent_id", call.param("repertory_parent", "0"), "is_close", "0", "sort_id", "255",
                "managers", new JsonArray()));
        code(call, 1, "创建成功");
    }

    static JsonObject depot(Call call) {
        String companyId = call.param("org_parent_id", "");
        String id = call.has("repertory_id") ? call.param("repertory_id") : call.param("ids");
        return call.records().first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", id) && i(x, "type", 1) == 1);
    }

    void edit(Call call) {
        Records r = call.records();
        JsonObject st = depot(call);
        String name = call.param("repertory_name", "").trim();
        if (st == null) {
            code(call, 0, "仓库不存在");
            return;
        }
        if (name.isEmpty()) {
            code(call, 0, "还未填写仓库名称");
            return;
        }
        if (r.first("stores", x -> eq(x, "companyId", s(st, "companyId")) && eq(x, "name", name) && x != st) != null) {
            code(call, 0, "仓库名称已存在");
            return;
        }
        st.addProperty("name", name);
        st.addProperty("address", call.param("repertory_address", ""));
        st.addProperty("tel", call.param("repertory_tel", ""));
        st.addProperty("parent_id", call.param("repertory_parent", "0"));
        code(call, 1, "修改成功");
    }

    void sort(Call call) {
        JsonObject st = depot(call);
        if (st == null) {
            code(call, 0, "仓库不存在");
            return;
        }
        int sort = call.intParam("sort_id", -1);
        if (sort < 0) {
            code(call, 0, "排序必须是不小于0的整数");
            return;
        }
        st.addProperty("sort_id", String.valueOf(sort));
        code(call, 1, "设置成功");
    }

    void managers(Call call) {
        Records r = call.records();
        JsonObject st = depot(call);
        if (st == null) {
            code(call, 0, "仓库不存在");
            return;
        }
        String ids = call.param("staff_ids");
        if (ids == null) {
            JsonArray data = new JsonArray();
            for (JsonElement e : Records.arr(st, "managers")) {
                data.add(e.getAsString());
            }
            call.json(Json.obj("code", 1, "msg", "获取成功", "data", data));
            return;
        }
        JsonArray managers = new JsonArray();
        for (String id : ids.split(",")) {
            String staffId = id.trim();
            if (staffId.isEmpty()) {
                continue;
            }
            if (r.first("users", u -> eq(u, "id", staffId) && eq(u, "companyId", s(st, "companyId"))) == null) {
                code(call, 0, "业务员不存在");
                return;
            }
            managers.add(staffId);
        }
        st.add("managers", managers);
        code(call, 1, "分配成功");
    }
}
