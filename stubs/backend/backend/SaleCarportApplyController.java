/*
 * Stand-in for the company server's CarportApply controller, the salesman's part
 * (index.php/mobile/CarportApply/...): his car stock applications (see CarStock: carApplies, status
 * 2 pending, 3 passed by the boss: the goods have left the warehouse for his car, 5 received by him,
 * 6 cancelled): what a warehouse and his car hold of a goods (getApplyPageInfo), a new application
 * (mApplyAdd), the passed applications he has not confirmed yet (getNotReceiving), one application's
 * goods (getApplyDetail), confirming the goods arrived (submitApplyGoods) or refusing them
 * (cancelReceiving: they go back to the warehouse), and his applications over a period
 * (carport_apply_list, carport_apply_detail).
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

public final class SaleCarportApplyController extends Controller {

    public SaleCarportApplyController() {
        super("CarportApply");
        on("getApplyPageInfo", this::pageInfo);
        on("mApplyAdd", this::add);
        on("getNotReceiving", this::notReceived);
        on("getApplyDetail", this::detail);
        on("submitApplyGoods", this::receive);
        on("cancelReceiving", this::refuse);
        on("carport_apply_list", this::list);
        on("carport_apply_detail", this::listDetail);
    }

    /**
     * userId, companyId, depotId, productId: EditApplyOrderProductDialog.Num (EditOrderProductDialog's
     * Num reads small, mid, big of it): the warehouse's stock in small/mid/big units (small, mid, big;
     * total as small), the car's (carport_snum/mnum/bnum; 0 for someone without a car, who is not given
     * one) and display_depot (the warehouse's stock as text). The only CarportApply/getApplyPageInfo.
     */
    void pageInfo(Call call) {
        Records r = call.records();
        JsonObject g = r.byId("goods", call.param("productId"));
        if (g == null) {
            call.json(Json.obj("small", 0, "mid", 0, "big", 0, "total", 0, "carport_snum", "0", "carport_mnum", "0",
                    "carport_bnum", "0", "display_depot", "", "last", ""));
            return;
        }
        JsonObject car = CarStock.findCar(r, call.param("userId", ""));
        int depot = StockBook.num(r, call.param("depotId", ""), s(g, "id"));
        int onCar = car == null ? 0 : StockBook.num(r, s(car, "id"), s(g, "id"));
        JsonArray units = Records.arr(g, "units");
        int big = units.size() > 0 ? Math.max(1, i(units.get(0).getAsJsonObject(), "factor", 1)) : 1;
        int mid = units.size() > 1 ? Math.max(1, i(units.get(1).getAsJsonObject(), "factor", 1)) : 1;
        call.json(Json.obj("small", depot, "mid", depot / mid, "big", depot / big, "total", depot, "last", "",
                "carport_snum", String.valueOf(onCar), "carport_mnum", String.valueOf(onCar / mid),
                "carport_bnum", String.valueOf(onCar / big), "display_depot", StockBook.text(r, g, depot)));
    }

    /**
     * userId, companyId, depotId, apply_total_money, goodsList [{goods_id, cv_id, goods_num, goods_price,
     * remark}]: a pending application (BaseResp: error -1 when made).
     */
    void add(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        JsonObject staff = r.first("users", u -> eq(u, "companyId", companyId) && eq(u, "id", call.param("userId")));
        JsonObject depot = r.first("stores", x -> eq(x, "companyId", companyId) && eq(x, "id", call.param("depotId")) && i(x, "type", 1) == 1);
        if (staff == null || depot == null) {
            call.fail(staff == null ? "业务员不存在" : "仓库不存在");
            return;
        }
        JsonArray lines = CarStock.lines(r, companyId, call.param("goodsList"));
        if (lines == null) {
            call.fail("请添加数量后再提交");
            return;
        }
        JsonObject a = r.insert("carApplies", Json.obj("code", StockBook.code(r, "carApplies", "CC"), "companyId", companyId,
                "staffId", s(staff, "id"), "depotId", s(depot, "id"), "status", 2, "remark", "",
                "create_id", s(staff, "id"), "create_time", Records.nowSeconds(), "goods", lines));
        call.ok("申请已提交", Json.obj("data", Json.obj("id", s(a, "id"), "code", s(a, "code"))));
    }

    static JsonObject byCode(Records r, String companyId, String code) {
        return r.first("carApplies", a -> (companyId == null || companyId.isEmpty() || eq(a, "companyId", companyId))
                && (eq(a, "code", code) || eq(a, "id", code)));
    }

    /** companyId, userId: StockSureActivity.StockSureResp: data [{time, apply_code}] of his passed applications. */
    void notReceived(Call call) {
        Records r = call.records();
        List<JsonObject> list = r.where("carApplies", a -> eq(a, "companyId", call.param("companyId"))
                && eq(a, "staffId", call.param("userId")) && i(a, "status", 0) == 3);
        JsonArray data = new JsonArray();
        for (JsonObject a : list) {
            data.add(Json.obj("time", CarStock.time(a), "apply_code", s(a, "code")));
        }
        call.ok("", Json.obj("data", data));
    }

    /** The application's lines as StockProduct (name, unit, price, num, goodsCode), goods_id and cv_id. */
    static JsonArray products(Records r, JsonObject a) {
        JsonArray data = new JsonArray();
        for (JsonElement e : Records.arr(a, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            data.add(Json.obj("goods_id", s(l, "goodsId"), "cv_id", s(l, "cvId"), "name", s(g, "name"),
                    "unit", StockBook.unitName(r, g, s(l, "cvId")), "price", StockBook.money(d(l, "price", 0)),
                    "num", s(l, "num"), "goodsCode", s(StockBook.unit(g, s(l, "cvId")), "barcode")));
        }
        return data;
    }

    /** companyId, orderId (the application's code): StockSureDetailActivity.Resp: data, its goods. */
    void detail(Call call) {
        Records r = call.records();
        JsonObject a = byCode(r, call.param("companyId"), call.param("orderId", ""));
        if (a == null) {
            call.fail("申请单不存在");
            return;
        }
        call.ok("", Json.obj("data", products(r, a)));
    }

    /** companyId, userId, orderId: the salesman confirms the passed goods reached his car (status 5). */
    void receive(Call call) {
        Records r = call.records();
        JsonObject a = byCode(r, call.param("companyId"), call.param("orderId", ""));
        if (a == null || !eq(a, "staffId", call.param("userId"))) {
            call.fail("申请单不存在");
            return;
        }
        if (i(a, "status", 0) != 3) {
            call.fail(i(a, "status", 0) == 5 ? "已确认收货" : "申请单还未审核通过");
            return;
        }
        a.addProperty("status", 5);
        a.addProperty("receive_time", Records.now());
        call.ok("确认收货成功");
    }

    /**
     * apply_id (the application's code): the salesman refuses the passed goods: they go back from his
     * car to the warehouse and the application is cancelled. {res: "1", message} when done.
     */
    void refuse(Call call) {
        Records r = call.records();
        JsonObject a = byCode(r, null, call.param("apply_id", ""));
        if (a == null || i(a, "status", 0) != 3) {
            call.json(Json.obj("res", "0", "message", a == null ? "申请单不存在" : "该申请单不能拒收"));
            return;
        }
        JsonObject car = CarStock.car(r, s(a, "staffId"));
        String shortName = StockBook.shortOf(r, s(car, "id"), Records.arr(a, "goods"));
        if (shortName != null) {
            call.json(Json.obj("res", "0", "message", shortName + "车存不足，不能拒收"));
            return;
        }
        CarStock.move(r, s(car, "id"), s(a, "depotId"), Records.arr(a, "goods"), "车存拒收", s(a, "code"));
        a.addProperty("status", 6);
        call.json(Json.obj("res", "1", "message", "已拒收"));
    }

    /**
     * org_id, staff_id, begin_date, end_date: ApplyListActivity.ApplyOrderBean: error "-1" and data
     * [{apply_id, apply_code, apply_status, create_time}], newest first.
     */
    void list(Call call) {
        Records r = call.records();
        List<JsonObject> list = r.where("carApplies", a -> eq(a, "companyId", call.param("org_id")) && eq(a, "staffId", call.param("staff_id"))
                && StockBook.between(CarStock.time(a), call.param("begin_date"), call.param("end_date")));
        list.sort((a, b) -> Integer.compare(i(b, "create_time", 0), i(a, "create_time", 0)));
        JsonArray data = new JsonArray();
        for (JsonObject a : list) {
            data.add(Json.obj("apply_id", s(a, "id"), "apply_code", s(a, "code"), "apply_status", s(a, "status"),
                    "create_time", CarStock.time(a)));
        }
        call.json(Json.obj("error", "-1", "msg", "", "data", data));
    }

    /** org_id, staff_id, apply_id: ApplyDetailActivity.Resp: error -1, is_show_code and data, the goods. */
    void listDetail(Call call) {
        Records r = call.records();
        JsonObject a = r.first("carApplies", x -> eq(x, "companyId", call.param("org_id")) && eq(x, "id", call.param("apply_id")));
        if (a == null) {
            call.fail("申请单不存在");
            return;
        }
        call.ok("", Json.obj("is_show_code", 1, "data", products(r, a)));
    }
}
