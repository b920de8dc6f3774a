/*
 * Stand-in for the company server's CancelCarOrder controller, the salesman's part
 * (index.php/mobile/CancelCarOrder/...): cancelling his own order from its detail screen. A car
 * order (cancelCarOrder) was handed over from the car: its goods go back onto the car, what the shop
 * still owed on it is dropped, and goods taken from a pre-deposit go back into it; one the shop has
 * already paid debt on cannot be cancelled. A pre-order (cancelYuOrder) can be cancelled while no
 * driver has it. An exchange (cancelChangeOrder) is undone the same way: on the car the goods taken
 * back come off it again and the goods given go back onto it.
 *
 * Records: orders as PublicOrderController, SaleReturnController and SaleDepositOrderController keep
 * them; a cancelled one gets status 4 (DriverController.ORDER_CANCELLED; BossBook leaves it out) and
 * cancelTime.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SaleCancelController extends Controller {

    static final int CANCELLED = DriverController.ORDER_CANCELLED;

    public SaleCancelController() {
        super("CancelCarOrder");
        on("cancelCarOrder", call -> cancel(call, call.param("order_id", ""), "-1", "0"));
        on("cancelYuOrder", call -> cancel(call, call.param("order_id", ""), "1", "0"));
        on("cancelChangeOrder", call -> cancel(call, call.param("change_id", ""), "-1", "0"));
    }

    /** The order with that code (or, for one without a code, that id). */
    static JsonObject byCode(Records r, String code) {
        return r.first("orders", o -> !code.isEmpty() && (eq(o, "code", code) || (s(o, "code").isEmpty() && eq(o, "id", code))));
    }

    /** Small units each goods moves by when the order is undone on its store: + back onto it, - off it. */
    static Map<String, Integer> undo(Records r, JsonObject order) {
        Map<String, Integer> moves = new LinkedHashMap<>();
        boolean back = "return".equals(s(order, "kind"));
        for (JsonElement e : arr(order, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            int small = i(l, "num", 0) * StockBook.factor(g, s(l, "unitId"));
            boolean cameIn = back || i(l, "in", 0) == 1;
            moves.merge(s(l, "goodsId"), cameIn ? -small : small, Integer::sum);
        }
        return moves;
    }

    /**
     * Cancels the order with that code: {error ok, msg} done, else {error no, msg why}
     * (SaleOrderDetailActivity.CancleOrderBean and RePOrderDetailActivity's).
     */
    void cancel(Call call, String code, String ok, String no) {
        Records r = call.records();
        JsonObject order = byCode(r, code);
        if (order == null) {
            call.json(Json.obj("error", no, "msg", "订单不存在"));
            return;
        }
        int status = i(order, "status", 1);
        if (status == CANCELLED) {
            call.json(Json.obj("error", no, "msg", "订单已取消"));
            return;
        }
        boolean car = !"1".equals(s(order, "type"));
        if (!car && status != DriverController.ORDER_NEW) {
            call.json(Json.obj("error", no, "msg", "订单已交给司机，不能取消"));
            return;
        }
        if (!r.where("repays", p -> eq(p, "orderId", s(order, "id"))).isEmpty()) {
            call.json(Json.obj("error", no, "msg", "订单已有还款，不能取消"));
            return;
        }
        if (car && status == 3) {
            Map<String, Integer> moves = undo(r, order);
            String storeId = s(order, "storeId");
            for (Map.Entry<String, Integer> m : moves.entrySet()) {
                int have = StockBook.num(r, storeId, m.getKey());
                if (m.getValue() < 0 && have + m.getValue() < 0) {
                    JsonObject g = r.byId("goods", m.getKey());
                    call.json(Json.obj("error", no, "msg", s(g, "name") + "车存不足，车上只有" + StockBook.text(r, g, have)));
                    return;
                }
            }
            for (Map.Entry<String, Integer> m : moves.entrySet()) {
                StockBook.change(r, storeId, m.getKey(), m.getValue(), "取消订单", s(order, "code"));
            }
        }
        r.delete("arrears", a -> eq(a, "orderId", s(order, "id")));
        JsonObject dep = r.byId("deposits", s(order, "depositId"));
        if (dep != null) {
            JsonArray goods = arr(dep, "goods");
            for (JsonElement e : arr(order, "goods")) {
                JsonObject l = e.getAsJsonObject();
                if (s(l, "content").startsWith("预存")) {
                    boolean given = "预存赠品".equals(s(l, "content"));
                    goods.add(Json.obj("goodsId", s(l, "goodsId"), "unitId", s(l, "unitId"), "num", i(l, "num", 0),
                            "price", given ? 0 : d(l, "price", 0), "type", given ? "1" : "0"));
                }
            }
            dep.add("goods", goods);
            dep.addProperty("sMoney", SaleBook.money(d(dep, "sMoney", 0) - d(order, "total", 0)));
        }
        order.addProperty("status", CANCELLED);
        order.addProperty("cancelTime", Records.now());
        call.json(Json.obj("error", ok, "msg", "取消成功"));
    }
}
