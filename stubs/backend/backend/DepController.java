/*
 * Stand-in for the company server's Dep controller (index.php/mobile/Dep/...): departments. Adding
 * (addDep), reading one (editCon without dep_name), changing one (editCon with dep_name) and
 * deleting one (delDep; refused while it has sub-departments or people). Answers {code 1/0, msg, data}.
 */
package backend;

import com.google.gson.JsonObject;

import static backend.BossStaffController.answer;
import static backend.Records.eq;
import static backend.Records.s;

public final class DepController extends Controller {

    public DepController() {
        super("Dep");
        on("addDep", this::add);
        on("editCon", this::editCon);
        on("delDep", this::delete);
    }

    /** org_parent_id, dep_code, dep_name, dep_header, dep_type, remark, dep_parent (absent: top). */
    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String name = call.param("dep_name", "").trim();
        if (name.isEmpty()) {
            call.json(answer(0, "请填写部门名称", null));
            return;
        }
        if (r.first("deps", d -> eq(d, "companyId", companyId) && eq(d, "dep_name", name)) != null) {
            call.json(answer(0, "部门名称已存在", null));
            return;
        }
        JsonObject d = Json.obj("companyId", companyId, "dep_name", name, "dep_code", call.param("dep_code", ""),
                "dep_header", call.param("dep_header", ""), "dep_parent", call.param("dep_parent", "0"),
                "dep_type", call.param("dep_type", ""), "remark", call.param("remark", ""));
        r.insert("deps", d);
        call.json(answer(1, "创建成功", BossStaffController.section(d)));
    }

    /** Read: org_parent_id, dep_id. Write: org_id, dep_id, dep_name, dep_parent, dep_header, dep_type, remark. */
    void editCon(Call call) {
        Records r = call.records();
        JsonObject d = r.byId("deps", call.param("dep_id", ""));
        if (d == null) {
            call.json(answer(0, "没有该部门", null));
            return;
        }
        if (!call.has("dep_name")) {
            call.json(answer(1, "", BossStaffController.section(d)));
            return;
        }
        String parent = call.param("dep_parent", s(d, "dep_parent"));
        if (parent.equals(s(d, "id"))) {
            call.json(answer(0, "上级部门不能是自己", null));
            return;
        }
        d.addProperty("dep_name", call.param("dep_name").trim());
        d.addProperty("dep_parent", parent);
        d.addProperty("dep_header", call.param("dep_header", ""));
        d.addProperty("dep_type", call.param("dep_type", ""));
        d.addProperty("remark", call.param("remark", ""));
        call.json(answer(1, "修改成功", BossStaffController.section(d)));
    }

    /** org_parent_id, dep_id. */
    void delete(Call call) {
        Records r = call.records();
        String id = call.param("dep_id", "");
        JsonObject d = r.byId("deps", id);
        if (d == null) {
            call.json(answer(0, "没有该部门", null));
            return;
        }
        if (r.first("deps", x -> eq(x, "dep_parent", id)) != null) {
            call.json(answer(0, "该部门下还有子部门, 不能删除", null));
            return;
        }
        if (r.first("users", u -> eq(u, "companyId", s(d, "companyId")) && BossStaffController.depOf(r, u).equals(id)) != null) {
            call.json(answer(0, "该部门下还有人员, 不能删除", null));
            return;
        }
        r.delete("deps", x -> eq(x, "id", id));
        call.json(answer(1, "删除成功", null));
    }
}
