/*
 * Stand-in for the company server's CancelCarOrder controller (index.php/mobile/CancelCarOrder/...),
 * the action of the return detail screen: cancelling a return (cancelTuiOrder). A car return put the
 * goods on the salesman's car (SaleReturnController), so cancelling takes them off again, which the
 * car must still hold; a pre-order return can be cancelled while no driver has taken it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class CancelCarOrderController extends Controller {

    public CancelCarOrderController() {
        super("CancelCarOrder");
        on("cancelTuiOrder", this::cancelReturn);
    }

    static JsonObject answer(String error, String msg) {
        return Json.obj("error", error, "msg", msg);
    }

    /** The first goods of the order lines the store holds too few of (lines of a goods summed), or null. */
    static String shortOf(Records r, String storeId, JsonArray lines) {
        java.util.Map<String, Integer> need = new java.util.LinkedHashMap<>();
        for (com.google.gson.JsonElement e : lines) {
            need.merge(s(e.getAsJsonObject(), "goodsId"), BossReports.small(r, e.getAsJsonObject()), Integer::sum);
        }
        for (java.util.Map.Entry<String, Integer> e : need.entrySet()) {
            if (StockBook.num(r, storeId, e.getKey()) < e.getValue()) {
                return s(r.byId("goods", e.getKey()), "name");
            }
        }
        return null;
    }

    /** return_id: BossOutStockOrderDetailActivity.CancleOrderBean {error ("-1": cancelled), msg}. */
    void cancelReturn(Call call) {
        Records r = call.records();
        JsonObject o = r.first("orders", x -> eq(x, "id", call.param("return_id")) && BossBook.isReturn(x));
        if (o == null) {
            call.json(answer("1", "退货单不存在"));
            return;
        }
        if (BossBook.cancelled(o)) {
            call.json(answer("1", "退货单已取消"));
            return;
        }
        boolean pre = "1".equals(s(o, "type"));
        if (pre && i(o, "status", 1) != DriverController.ORDER_NEW) {
            call.json(answer("1", "司机已接单，退货单无法取消"));
            return;
        }
        if (!pre) {
            JsonArray lines = Records.arr(o, "goods");
            String shortage = shortOf(r, s(o, "storeId"), lines);
            if (shortage != null) {
                call.json(answer("1", "车上库存不足，无法取消：" + shortage));
                return;
            }
            SaleReturnController.move(r, s(o, "storeId"), lines, -1, "取消退货", s(o, "code"));
        }
        o.addProperty("status", DriverController.ORDER_CANCELLED);
        o.addProperty("cancelTime", Records.now());
        call.json(answer("-1", "退货单已取消"));
    }
}
