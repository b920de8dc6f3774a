/*
 * Stand-in for the company server's OrderCommon controller, the salesman's part
 * (index.php/mobile/OrderCommon/...): a goods' stock in the company's warehouses with its price
 * rules (getDepotInfo, for the order and apply dialogs) and one order with its lines
 * (getOrderDetail, for the order detail screen).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SaleOrderCommonController extends Controller {

    public SaleOrderCommonController() {
        super("OrderCommon");
        on("getDepotInfo", this::depotInfo);
        on("getOrderDetail", this::orderDetail);
    }

    /**
     * org_parent_id, good_id: ProductListActivity.StockData: config {price_switch, priceData (base
     * prices), maxprice, minprice, by unit, small to big as the Product arrays} and data, one row a warehouse holding the
     * goods {depot_id, repertory_name, goods_id, goods_info [{unit (unit id), num}], yucun_total
     * [{unit, num}] (what pre-deposits still owe of it)}; data is null when no warehouse holds it.
     */
    void depotInfo(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonObject g = r.byId("goods", call.param("good_id"));
        if (g == null || !eq(g, "companyId", companyId)) {
            call.json(Json.obj("config", null, "data", null));
            return;
        }
        JsonObject config = Json.obj("price_switch", s(g, "price_switch").isEmpty() ? "1" : s(g, "price_switch"),
                "priceData", SaleBook.prices(g, "basePrice"), "maxprice", SaleBook.prices(g, "maxPrice"),
                "minprice", SaleBook.prices(g, "minPrice"));
        int owed = 0;
        for (JsonObject dep : r.where("deposits", x -> eq(x, "companyId", companyId) && !"1".equals(s(x, "is_closed")))) {
            for (JsonElement e : Records.arr(dep, "goods")) {
                JsonObject line = e.getAsJsonObject();
                if (eq(line, "goodsId", s(g, "id"))) {
                    owed += i(line, "num", 0) * SaleBook.factor(g, s(line, "unitId"));
                }
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject store : SaleBook.depots(r, companyId)) {
            int n = SaleBook.stock(r, s(store, "id"), s(g, "id"));
            if (n <= 0) {
                continue;
            }
            data.add(Json.obj("depot_id", s(store, "id"), "repertory_name", s(store, "name"), "goods_id", s(g, "id"),
                    "goods_info", SaleBook.split(g, n), "yucun_total", SaleBook.split(g, owed)));
        }
        call.json(Json.obj("config", config, "data", data.size() == 0 ? null : data));
    }

    /**
     * companyId, orderId (the order's code, its own or the one the lists make, or a display payment's
     * "CL" code, see SalePayDisplayController.paymentOrder): SaleOrderDetailActivity.Orderdata: info {order_id,
     * create_time, old_order_code, yu_status, cust_id, cust_name, cust_address, order_total_money,
     * order_real_money, order_type, order_remark} and order {xiaoshou (sold lines), cuxiao
     * (promotion lines)} of OrGoodEntity {gid, cv_id, good_name, goods_spec, goods_convert, number,
     * unit_name, singleprice, goodstype, goods_code, remark}.
     */
    void orderDetail(Call call) {
        Records r = call.records();
        String code = call.param("orderId", "");
        JsonObject o = r.first("orders", x -> code.equals(SaleFiguresController.code(x)) || (s(x, "code").isEmpty() && eq(x, "id", code)));
        if (o == null) {
            o = SalePayDisplayController.paymentOrder(r, code);
        }
        if (o == null || !eq(o, "companyId", call.param("companyId", s(o, "companyId")))) {
            call.fail("订单不存在");
            return;
        }
        JsonObject shop = r.byId("shops", s(o, "shopId"));
        String[] states = {"", "待派送", "配送中", "已送达", "已取消"};
        int status = i(o, "status", 0);
        JsonObject info = Json.obj("order_id", s(o, "code").isEmpty() ? s(o, "id") : s(o, "code"),
                "create_time", s(o, "time"), "old_order_code", "0",
                "yu_status", "1".equals(s(o, "type")) && status >= 0 && status < states.length ? states[status] : "",
                "cust_id", s(o, "shopId"), "cust_name", s(shop, "name"), "cust_address", s(shop, "address"),
                "order_total_money", String.valueOf(total(o)), "order_real_money", String.valueOf(d(o, "real_money", 0)),
                "order_type", s(o, "order_type").isEmpty() ? "1" : s(o, "order_type"), "order_remark", s(o, "remark"));
        JsonArray sold = new JsonArray();
        JsonArray promo = new JsonArray();
        for (JsonElement e : Records.arr(o, "goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(line, "goodsId"));
            JsonObject entity = Json.obj("gid", s(line, "goodsId"), "cv_id", s(line, "unitId"), "good_name", s(g, "name"),
                    "goods_spec", s(g, "spec"), "goods_convert", "", "number", String.valueOf(i(line, "num", 0)),
                    "unit_name", SaleBook.unitName(r, g, s(line, "unitId")), "singleprice", String.valueOf(d(line, "price", 0)),
                    "goodstype", s(line, "cuxiao"), "goods_code", s(SaleBook.unit(g, s(line, "unitId")), "barcode"),
                    "remark", s(line, "content"));
            ("0".equals(s(line, "cuxiao")) ? promo : sold).add(entity);
        }
        call.json(Json.obj("info", info, "order", Json.obj("xiaoshou", sold, "cuxiao", promo)));
    }

    /** The order's amount: its total when it has one, else the sold lines' num * price. */
    static double total(JsonObject o) {
        if (o.has("total")) {
            return d(o, "total", 0);
        }
        double t = 0;
        for (JsonElement e : Records.arr(o, "goods")) {
            JsonObject line = e.getAsJsonObject();
            if (!"0".equals(s(line, "cuxiao"))) {
                t += d(line, "num", 0) * d(line, "price", 0);
            }
        }
        return SaleBook.money(t);
    }
}
