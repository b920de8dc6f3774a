/*
 * Stand-in for the company server's CustomerCat controller (index.php/mobile/CustomerCat/...): the
 * classes a shop can be put in (客户分类), the shopTypes records the shops' typeId points at. A class
 * added here has the company's id; the seed's shared ones have none. Answers {code 1/0, msg, data}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.BossStaffController.answer;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class CustomerCatController extends Controller {

    public CustomerCatController() {
        super("CustomerCat");
        on("index", this::index);
        on("add", this::add);
        on("edit", this::edit);
        on("del", this::delete);
    }

    static boolean ofCompany(JsonObject t, String companyId) {
        return s(t, "companyId").isEmpty() || eq(t, "companyId", companyId);
    }

    /** bean.boss.ShopBrand. */
    static JsonObject cat(JsonObject t) {
        return Json.obj("cat_id", s(t, "id"), "cat_name", s(t, "name"), "cat_remark", s(t, "remark"),
                "sort_order", s(t, "sortOrder").isEmpty() ? "0" : s(t, "sortOrder"),
                "add_time", s(t, "addTime").isEmpty() ? "0" : s(t, "addTime"));
    }

    /** org_parent_id: the classes by sort_order. */
    void index(Call call) {
        String companyId = call.param("org_parent_id", "");
        List<JsonObject> cats = call.records().where("shopTypes", t -> ofCompany(t, companyId));
        cats.sort((x, y) -> Integer.compare(i(x, "sortOrder", 0), i(y, "sortOrder", 0)));
        JsonArray data = new JsonArray();
        for (JsonObject t : cats) {
            data.add(cat(t));
        }
        call.json(answer(1, "", data));
    }

    /** org_parent_id, cat_name, sort_order, cat_remark. */
    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String name = call.param("cat_name", "").trim();
        if (name.isEmpty()) {
            call.json(answer(0, "请填写分类名称", null));
            return;
        }
        if (r.first("shopTypes", t -> ofCompany(t, companyId) && eq(t, "name", name)) != null) {
            call.json(answer(0, "分类名称已存在", null));
            return;
        }
        JsonObject t = Json.obj("companyId", companyId, "name", name, "sortOrder", call.param("sort_order", "0"),
                "remark", call.param("cat_remark", ""), "addTime", String.valueOf(Records.nowSeconds()));
        r.insert("shopTypes", t);
        call.json(answer(1, "添加成功", cat(t)));
    }

    /** cat_id, cat_name, sort_order, cat_remark. */
    void edit(Call call) {
        JsonObject t = call.records().byId("shopTypes", call.param("cat_id", ""));
        if (t == null) {
            call.json(answer(0, "没有该分类", null));
            return;
        }
        t.addProperty("name", call.param("cat_name", s(t, "name")).trim());
        t.addProperty("sortOrder", call.param("sort_order", s(t, "sortOrder")));
        t.addProperty("remark", call.param("cat_remark", ""));
        call.json(answer(1, "修改成功", cat(t)));
    }

    /** cat_id: refused while shops are in the class. */
    void delete(Call call) {
        Records r = call.records();
        String id = call.param("cat_id", "");
        if (r.byId("shopTypes", id) == null) {
            call.json(answer(0, "没有该分类", null));
            return;
        }
        if (r.first("shops", sh -> eq(sh, "typeId", id)) != null) {
            call.json(answer(0, "该分类下还有门店, 不能删除", null));
            return;
        }
        r.delete("shopTypes", t -> eq(t, "id", id));
        call.json(answer(1, "删除成功", null));
    }
}
