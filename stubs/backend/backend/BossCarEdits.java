/*
 * Part of the stand-in for the company's PHP server: the Boss controller's edits of pending car stock
 * documents (see CarStock): editCarApply (apply_id, apply_code, depot_id, goods_info, remark) and
 * editCarApplyReturn (return_id, code, depot_id, goods_info, goods_remark: the return's remark). Answers {"res":"1","info":...}
 * on success, res "0" with the reason otherwise.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

final class BossCarEdits {

    private BossCarEdits() {
    }

    static void refuse(Call call, String info) {
        call.json(Json.obj("res", "0", "info", info));
    }

    static void editApply(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonObject a = r.first("carApplies", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("apply_id")));
        if (a == null) {
            refuse(call, "申请单不存在");
            return;
        }
        if (i(a, "status", 2) != 2) {
            refuse(call, "只能修改审批中的申请");
            return;
        }
        JsonObject depot = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depot_id")) && i(x, "type", 1) == 1);
        JsonArray lines = CarStock.lines(r, companyId, call.param("goods_info"));
        if (depot == null || lines == null) {
            refuse(call, depot == null ? "仓库不存在" : "请添加数量后再提交");
            return;
        }
        a.addProperty("depotId", s(depot, "id"));
        a.add("goods", lines);
        a.addProperty("remark", call.param("remark", ""));
        a.addProperty("edit_name", call.param("boss_name", ""));
        call.json(Json.obj("res", "1", "info", "修改成功，等待审批"));
    }

    static void editReturn(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonObject t = r.first("carReturns", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("return_id")));
        if (t == null) {
            refuse(call, "退库单不存在");
            return;
        }
        if (i(t, "status", 2) != 2) {
            refuse(call, "只能修改审批中的退库单");
            return;
        }
        JsonObject depot = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depot_id")) && i(x, "type", 1) == 1);
        JsonArray lines = CarStock.lines(r, companyId, call.param("goods_info"));
        if (depot == null || lines == null) {
            refuse(call, depot == null ? "仓库不存在" : "请至少选择一件商品");
            return;
        }
        JsonObject car = CarStock.car(r, s(t, "staffId"));
        String shortName = StockBook.shortOf(r, s(car, "id"), lines);
        if (shortName != null) {
            refuse(call, shortName + "车存不足");
            return;
        }
        t.addProperty("depotId", s(depot, "id"));
        t.add("goods", lines);
        t.addProperty("remark", call.param("goods_remark", ""));
        call.json(Json.obj("res", "1", "info", "修改成功"));
    }
}
