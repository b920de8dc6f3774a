/*
 * Stand-in for the company server's ChangeOrder controller (index.php/mobile/ChangeOrder/...): one
 * exchange order with the goods the shop gives back and the goods it gets (getChangeOrderDetial).
 * Exchanges are orders of kind "change" (see DriverController), goods lines with in 1 coming back.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.DriverController.money;
import static backend.Records.d;
import static backend.Records.i;
import static backend.Records.s;

public final class ChangeOrderController extends Controller {

    public ChangeOrderController() {
        super("ChangeOrder");
        on("getChangeOrderDetial", this::detail);
    }

    /**
     * change_id (the exchange's code, as addChangeOrder and the day's list give it, or its id): RePGoodsBean: res 1 and data {change_id, change_code, staff_id, staff_name, cust_id,
     * cust_name, contact, telephone, province, city, district, address, org_parent_id,
     * order_total_money (out minus in), create_time, goods_in, goods_out (each {goods_name, goods_spec,
     * goods_unit, singleprice, number, is_change_in, goods_total})}; res 0 when there is no such
     * exchange.
     */
    void detail(Call call) {
        Records r = call.records();
        JsonObject order = DriverController.order(r, s(SaleFiguresController.byCode(r, call.param("change_id")), "id"),
                DriverController.KIND_CHANGE);
        JsonObject o = new JsonObject();
        if (order == null) {
            o.addProperty("res", 0);
            o.addProperty("msg", "换货单不存在");
            call.json(o);
            return;
        }
        JsonObject shop = r.byId("shops", s(order, "shopId"));
        JsonObject staff = r.byId("users", s(order, "staffId"));
        JsonArray in = new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonObject line : OrderCommonController.lines(order)) {
            JsonObject g = r.byId("goods", s(line, "goodsId"));
            JsonObject row = Json.obj("goods_name", s(g, "name"), "goods_spec", s(g, "spec"),
                    "goods_unit", DriverController.unitName(r, g, s(line, "unitId")), "singleprice", money(d(line, "price", 0)),
                    "number", s(line, "num"), "is_change_in", String.valueOf(i(line, "in", 0)),
                    "goods_total", money(OrderCommonController.lineMoney(line)));
            (i(line, "in", 0) == 1 ? in : out).add(row);
        }
        JsonObject data = Json.obj("change_id", s(order, "id"), "change_code", DriverController.code(order),
                "staff_id", s(order, "staffId"), "staff_name", s(staff, "name"), "cust_id", s(order, "shopId"),
                "cust_name", s(shop, "name"), "contact", s(shop, "boss"), "telephone", s(shop, "tel"),
                "province", s(shop, "province"), "city", s(shop, "city"), "district", s(shop, "district"),
                "address", s(shop, "address"), "org_parent_id", s(order, "companyId"),
                "order_total_money", money(OrderCommonController.orderMoney(order)), "create_time", s(order, "time"));
        data.add("goods_in", in);
        data.add("goods_out", out);
        o.addProperty("res", 1);
        o.addProperty("msg", "");
        o.add("data", data);
        call.json(o);
    }
}
