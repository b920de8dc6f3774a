/*
 * Stand-in for the company server's Display controller (index.php/mobile/Display/...): the kinds of
 * display a company pays shops for (displayTypes {companyId, name}): listing (typeList), adding
 * (addType) and deleting (delType, refused while a display uses it). Answers {code 1/0, msg, data}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.BossStaffController.answer;
import static backend.Records.eq;
import static backend.Records.s;

public final class DisplayController extends Controller {

    public DisplayController() {
        super("Display");
        on("typeList", this::list);
        on("addType", this::add);
        on("delType", this::delete);
    }

    /** org_parent_id: [{sdt_id, sdt_name}]. */
    void list(Call call) {
        String companyId = call.param("org_parent_id", "");
        JsonArray data = new JsonArray();
        for (JsonObject t : call.records().where("displayTypes", x -> eq(x, "companyId", companyId))) {
            data.add(Json.obj("sdt_id", s(t, "id"), "sdt_name", s(t, "name")));
        }
        call.json(answer(1, "", data));
    }

    /** org_parent_id, sdt_name. */
    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String name = call.param("sdt_name", "").trim();
        if (name.isEmpty()) {
            call.json(answer(0, "请填写陈列类型名称", null));
            return;
        }
        if (r.first("displayTypes", x -> eq(x, "companyId", companyId) && eq(x, "name", name)) != null) {
            call.json(answer(0, "该陈列类型已存在", null));
            return;
        }
        JsonObject t = r.insert("displayTypes", Json.obj("companyId", companyId, "name", name));
        call.json(answer(1, "添加成功", Json.obj("sdt_id", s(t, "id"), "sdt_name", name)));
    }

    /** org_parent_id, sdt_id. */
    void delete(Call call) {
        Records r = call.records();
        String id = call.param("sdt_id", "");
        if (r.byId("displayTypes", id) == null) {
            call.json(answer(0, "没有该陈列类型", null));
            return;
        }
        if (r.first("displays", x -> eq(x, "typeId", id)) != null) {
            call.json(answer(0, "该类型下还有陈列, 不能删除", null));
            return;
        }
        r.delete("displayTypes", x -> eq(x, "id", id));
        call.json(answer(1, "删除成功", null));
    }
}
