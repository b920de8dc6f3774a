/*
 * Stand-in for the company server's DepotTransfer controller (index.php/mobile/DepotTransfer/...):
 * transfers between warehouses (库存调拨): add, list by dates, status and warehouses (index), one
 * transfer's lines or a change of them (edit: with transfer_id it saves, without it reads by code),
 * audit (inpass: the goods leave the out warehouse and enter the in warehouse) and void (repeal).
 * Kept in "transfers"; transfer_status 1 pending, 3 audited, 4 voided. Answers {"code":1,...} on
 * success, code 0 with the reason otherwise.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class DepotTransferController extends Controller {

    public DepotTransferController() {
        super("DepotTransfer");
        on("add", this::add);
        on("index", this::list);
        on("edit", this::edit);
        on("inpass", this::pass);
        on("repeal", this::repeal);
    }

    static void code(Call call, int code, String msg) {
        call.json(Json.obj("code", code, "msg", msg));
    }

    static String statusName(int status) {
        return status == 3 ? "审核通过" : status == 4 ? "已作废" : "待审核";
    }

    /** goods_info: [{goods_id, cv_id, goods_num, goods_price, remark}] as transfer lines; null and a refusal when bad. */
    static JsonArray readLines(Call call, Records r, String companyId) {
        JsonArray sent = StockBook.lines(call.param("goods_info"));
        if (sent == null || sent.size() == 0) {
            code(call, 0, "还未添加商品");
            return null;
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.first("goods", x -> eq(x, "companyId", companyId) && eq(x, "id", s(l, "goods_id")));
            if (g == null || StockBook.unit(g, s(l, "cv_id")) == null) {
                code(call, 0, "商品不存在");
                return null;
            }
            if (i(l, "goods_num", 0) <= 0) {
                code(call, 0, s(g, "name") + "的数量必须大于0");
                return null;
            }
            lines.add(Json.obj("goodsId", s(g, "id"), "cvId", s(l, "cv_id"), "num", i(l, "goods_num", 0),
                    "price", d(l, "goods_price", 0), "remark", s(l, "remark")));
        }
        return lines;
    }

    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonObject in = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depot_in")));
        JsonObject out = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depot_out")));
        if (in == null || out == null) {
            code(call, 0, "还未选择转出库或转入库");
            return;
        }
        if (in == out) {
            code(call, 0, "转出库和转入库相同");
            return;
        }
        JsonArray lines = readLines(call, r, companyId);
        if (lines == null) {
            return;
        }
        r.insert("transfers", Json.obj("code", StockBook.code(r, "transfers", "DB"), "companyId", companyId,
                "inId", s(in, "id"), "outId", s(out, "id"), "status", 1, "remark", call.param("remark", ""),
                "create_id", call.param("create_id", ""), "create_name", call.param("create_name", ""),
                "time", Records.now(), "goods", lines));
        code(call, 1, "提交成功");
    }

    void list(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        int status = call.intParam("p", 0);
        String inId = call.param("transfer_in", "");
        String outId = call.param("transfer_out", "");
        List<JsonObject> list = r.where("transfers", t -> eq(t, "companyId", companyId)
                && (status == 0 || i(t, "status", 1) == status)
                && (inId.isEmpty() || eq(t, "inId", inId)) && (outId.isEmpty() || eq(t, "outId", outId))
                && StockBook.between(s(t, "time"), call.param("start_time"), call.param("end_time")));
        list.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        JsonArray data = new JsonArray();
        for (JsonObject t : list) {
            data.add(Json.obj("depot_transfer_id", s(t, "id"), "depot_transfer_code", s(t, "code"),
                    "transfer_total_price", StockBook.money(BossDepotInController.total(Records.arr(t, "goods"))),
                    "transfer_status", i(t, "status", 1), "transfer_in", s(t, "inId"), "transfer_out", s(t, "outId"),
                    "out_name", s(r.byId("stores", s(t, "outId")), "name"), "in_name", s(r.byId("stores", s(t, "inId")), "name"),
                    "time", s(t, "time"), "status", statusName(i(t, "status", 1))));
        }
        call.json(Json.obj("code", 1, "msg", "获取成功", "data", data));
    }

    static JsonObject transfer(Call call) {
        String code = call.has("transfer_code") ? call.param("transfer_code") : call.param("code");
        return call.records().first("transfers", t -> eq(t, "companyId", call.param("org_parent_id")) && eq(t, "code", code));
    }

    void edit(Call call) {
        Records r = call.records();
        JsonObject t = transfer(call);
        if (t == null) {
            code(call, 0, "调拨单不存在");
            return;
        }
        if (call.param("transfer_id") == null) {
            JsonArray data = new JsonArray();
            for (JsonElement e : Records.arr(t, "goods")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = r.byId("goods", s(l, "goodsId"));
                data.add(Json.obj("goods_id", s(l, "goodsId"), "goods_name", s(g, "name"), "transfer_num", s(l, "num"),
                        "transfer_price", d(l, "price", 0), "transfer_total_price", Math.round(d(l, "price", 0) * i(l, "num", 0) * 100) / 100.0,
                        "goods_transfer_remark", s(l, "remark"), "cv_id", s(l, "cvId")));
            }
            call.json(Json.obj("code", 1, "msg", "获取成功", "data", data));
            return;
        }
        if (i(t, "status", 1) != 1) {
            code(call, 0, "只能修改待审核的调拨单");
            return;
        }
        JsonArray lines = readLines(call, r, s(t, "companyId"));
        if (lines == null) {
            return;
        }
        t.add("goods", lines);
        t.addProperty("update_name", call.param("staff_name", ""));
        code(call, 1, "修改成功");
    }

    void pass(Call call) {
        Records r = call.records();
        JsonObject t = transfer(call);
        if (t == null) {
            code(call, 0, "调拨单不存在");
            return;
        }
        if (i(t, "status", 1) != 1) {
            code(call, 0, i(t, "status", 1) == 3 ? "调拨单已审核" : "调拨单已作废");
            return;
        }
        JsonArray lines = Records.arr(t, "goods");
        String shortName = StockBook.shortOf(r, s(t, "outId"), lines);
        if (shortName != null) {
            code(call, 0, shortName + "库存不足");
            return;
        }
        StockBook.depotOut(r, s(t, "companyId"), s(t, "outId"), "调拨出库", call.param("staff_name", ""), s(t, "code"), lines);
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            StockBook.change(r, s(t, "inId"), s(l, "goodsId"), i(l, "num", 0) * StockBook.factor(g, s(l, "cvId")), "调拨入库", s(t, "code"));
        }
        t.addProperty("status", 3);
        t.addProperty("check_name", call.param("staff_name", ""));
        code(call, 1, "审核成功");
    }

    void repeal(Call call) {
        JsonObject t = transfer(call);
        if (t == null) {
            code(call, 0, "调拨单不存在");
            return;
        }
        if (i(t, "status", 1) != 1) {
            code(call, 0, i(t, "status", 1) == 3 ? "已审核的调拨单不能作废" : "调拨单已作废");
            return;
        }
        t.addProperty("status", 4);
        code(call, 1, "作废成功");
    }
}
