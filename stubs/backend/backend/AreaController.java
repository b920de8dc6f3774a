/*
 * Stand-in for the company server's Area controller (index.php/mobile/Area/...): sales areas (a tree
 * by area_parent) and the salesmen assigned to each (areaStaff rows). Answers {code 1/0, msg, data}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BossStaffController.answer;
import static backend.Records.eq;
import static backend.Records.s;

public final class AreaController extends Controller {

    public AreaController() {
        super("Area");
        on("index", this::index);
        on("add", this::add);
        on("edit", this::edit);
        on("del", this::delete);
        on("editCloseYes", c -> setClosed(c, "1"));
        on("editCloseNo", c -> setClosed(c, "0"));
        on("staffArea", this::staffArea);
        on("delStaffArea", this::delStaffArea);
    }

    /** bean.boss.SalesArea. */
    static JsonObject area(JsonObject a) {
        return Json.obj("area_id", s(a, "id"), "area_name", s(a, "area_name"), "area_remark", s(a, "area_remark"),
                "is_close", s(a, "is_close").isEmpty() ? "0" : s(a, "is_close"), "area_parent", s(a, "area_parent"),
                "dep_id", s(a, "dep_id"));
    }

    /** The company's areas, each parent followed by its children. */
    static List<JsonObject> tree(Records r, String companyId) {
        List<JsonObject> all = r.where("areas", a -> eq(a, "companyId", companyId));
        List<JsonObject> out = new ArrayList<>();
        addChildren(all, "0", out);
        for (JsonObject a : all) {
            if (!out.contains(a)) {
                out.add(a);
            }
        }
        return out;
    }

    static void addChildren(List<JsonObject> all, String parent, List<JsonObject> out) {
        for (JsonObject a : all) {
            if (eq(a, "area_parent", parent) && !out.contains(a)) {
                out.add(a);
                addChildren(all, s(a, "id"), out);
            }
        }
    }

    /** org_parent_id: the areas in tree order. */
    void index(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject a : tree(call.records(), call.param("org_parent_id", ""))) {
            data.add(area(a));
        }
        call.json(answer(1, "", data));
    }

    /** org_parent_id, area_name, area_parent ("0": top), area_remark. */
    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String name = call.param("area_name", "").trim();
        if (name.isEmpty()) {
            call.json(answer(0, "请填写区域名称", null));
            return;
        }
        if (r.first("areas", a -> eq(a, "companyId", companyId) && eq(a, "area_name", name)) != null) {
            call.json(answer(0, "区域名称已存在", null));
            return;
        }
        JsonObject a = Json.obj("companyId", companyId, "area_name", name, "area_parent", call.param("area_parent", "0"),
                "area_remark", call.param("area_remark", ""), "is_close", "0", "dep_id", "");
        r.insert("areas", a);
        call.json(answer(1, "创建成功", area(a)));
    }

    /**
     * Read (no area_name): org_parent_id, area_id: {area_info}. Write: area_id, area_name,
     * area_parent, remark.
     */
    void edit(Call call) {
        Records r = call.records();
        JsonObject a = r.byId("areas", call.param("area_id", ""));
        if (a == null) {
            call.json(answer(0, "没有该区域", null));
            return;
        }
        if (!call.has("area_name")) {
            JsonObject data = new JsonObject();
            data.add("area_info", area(a));
            call.json(answer(1, "", data));
            return;
        }
        String parent = call.param("area_parent", s(a, "area_parent"));
        if (parent.equals(s(a, "id"))) {
            call.json(answer(0, "上级区域不能是自己", null));
            return;
        }
        a.addProperty("area_name", call.param("area_name").trim());
        a.addProperty("area_parent", parent);
        a.addProperty("area_remark", call.param("remark", ""));
        call.json(answer(1, "修改成功", area(a)));
    }

    /** org_parent_id, area_id: deletes the area and its assignments; refused while it has sub-areas. */
    void delete(Call call) {
        Records r = call.records();
        String id = call.param("area_id", "");
        if (r.byId("areas", id) == null) {
            call.json(answer(0, "没有该区域", null));
            return;
        }
        if (r.first("areas", a -> eq(a, "area_parent", id)) != null) {
            call.json(answer(0, "该区域下还有子区域, 不能删除", null));
            return;
        }
        r.delete("areas", a -> eq(a, "id", id));
        r.delete("areaStaff", x -> eq(x, "areaId", id));
        call.json(answer(1, "删除成功", null));
    }

    void setClosed(Call call, String closed) {
        JsonObject a = call.records().byId("areas", call.param("area_id", ""));
        if (a == null) {
            call.json(answer(0, "没有该区域", null));
            return;
        }
        a.addProperty("is_close", closed);
        call.json(answer(1, "1".equals(closed) ? "已封存" : "已解封", null));
    }

    /**
     * Without staff_id, area_id: the salesmen assigned ([{staff_id, staff_name}]). With staff_id
     * (comma separated ids): assigns them to the area.
     */
    void staffArea(Call call) {
        Records r = call.records();
        String areaId = call.param("area_id", "");
        if (r.byId("areas", areaId) == null) {
            call.json(answer(0, "没有该区域", null));
            return;
        }
        if (!call.has("staff_id")) {
            JsonArray data = new JsonArray();
            for (JsonObject x : r.where("areaStaff", x -> eq(x, "areaId", areaId))) {
                data.add(Json.obj("staff_id", s(x, "staffId"), "staff_name", s(r.byId("users", s(x, "staffId")), "name")));
            }
            call.json(answer(1, "", data));
            return;
        }
        for (String id : call.param("staff_id").split(",")) {
            String staffId = id.trim();
            if (!staffId.isEmpty() && r.first("areaStaff", x -> eq(x, "areaId", areaId) && eq(x, "staffId", staffId)) == null) {
                r.insert("areaStaff", Json.obj("areaId", areaId, "staffId", staffId));
            }
        }
        call.json(answer(1, "分配成功", null));
    }

    /** area_id, staff_id (comma separated): takes the salesmen off the area. */
    void delStaffArea(Call call) {
        String areaId = call.param("area_id", "");
        for (String id : call.param("staff_id", "").split(",")) {
            String staffId = id.trim();
            call.records().delete("areaStaff", x -> eq(x, "areaId", areaId) && eq(x, "staffId", staffId));
        }
        call.json(answer(1, "移除成功", null));
    }
}
