/*
 * Stand-in for the company server's BossSheQian controller (index.php/mobile/BossSheQian/...): credit
 * given on a day (time "yyyy-MM-dd", default today): per salesman (sheQiansalesmanListA), the day's
 * orders still owed on, of one salesman or all (sheQianDetailsList, sheQianDetailsListA) and one
 * order with its goods (sheQiansingleOrder).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BossBook.money;
import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossSheQianController extends Controller {

    public BossSheQianController() {
        super("BossSheQian");
        on("sheQiansalesmanListA", this::bySalesman);
        on("sheQianDetailsList", c -> c.json(rows(c)));
        on("sheQianDetailsListA", this::detailsWithTotal);
        on("sheQiansingleOrder", this::singleOrder);
    }

    static BossBook book(Call call) {
        String companyId = call.param("pid", call.param("companyId", ""));
        if (companyId.isEmpty()) {
            JsonObject user = call.records().byId("users", call.param("userId", ""));
            companyId = s(user, "companyId");
        }
        return new BossBook(call.records(), companyId);
    }

    /** The day's orders that ran up a debt and still owe, of salesman userId ("", "0": all) and shop shopid?. */
    static List<JsonObject> owing(Call call) {
        BossBook b = book(call);
        String[] p = BossTodaySalesController.period(call.param("time", ""));
        String staffId = call.param("userId", "");
        String shopId = call.param("shopid", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.orders(p[0], p[1])) {
            if ((staffId.isEmpty() || "0".equals(staffId) || eq(o, "staffId", staffId))
                    && (shopId.isEmpty() || eq(o, "shopId", shopId)) && b.owed(o) > 0.005) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonArray rows(Call call) {
        BossBook b = book(call);
        JsonArray a = new JsonArray();
        for (JsonObject o : owing(call)) {
            a.add(BossAlarmController.sheqianRow(b, o));
        }
        return a;
    }

    /**
     * pid, time: {success 1, sheqian_total (still owed on the day's orders), salesmanList:
     * [{staff_id, staff_name, org_parent_id, sheqiandingdan (orders owing)}]}.
     */
    void bySalesman(Call call) {
        BossBook b = book(call);
        Map<String, Integer> count = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject o : owing(call)) {
            count.merge(s(o, "staffId"), 1, Integer::sum);
            total += b.owed(o);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : count.entrySet()) {
            list.add(Json.obj("staff_id", e.getKey(), "staff_name", b.staffName(e.getKey()),
                    "org_parent_id", call.param("pid", ""), "sheqiandingdan", String.valueOf(e.getValue())));
        }
        JsonObject out = Json.obj("success", 1, "sheqian_total", money(total));
        out.add("salesmanList", list);
        call.json(out);
    }

    /** time, userId, shopid?: {success 1, sheqian_total, order_list}. */
    void detailsWithTotal(Call call) {
        BossBook b = book(call);
        double total = 0;
        for (JsonObject o : owing(call)) {
            total += b.owed(o);
        }
        JsonObject out = Json.obj("success", 1, "sheqian_total", money(total));
        out.add("order_list", rows(call));
        call.json(out);
    }

    /**
     * orderId (id or code): {res: {order_total_money, order_real_money, qiankuan}, goodsDetails:
     * {goods, cuxiao, chenlie, yufu: [{goods_name, unit_name, goods_convert, singleprice, number}]}}.
     */
    void singleOrder(Call call) {
        Records r = call.records();
        String id = call.param("orderId", "");
        JsonObject order = r.byId("orders", id);
        if (order == null) {
            order = SaleFiguresController.byCode(r, id);
        }
        if (order == null) {
            call.json(Json.obj("res", null, "goodsDetails", null));
            return;
        }
        BossBook b = new BossBook(r, s(order, "companyId"));
        JsonArray goods = new JsonArray();
        JsonArray cuxiao = new JsonArray();
        for (JsonElement e : arr(order, "goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject gd = r.byId("goods", s(g, "goodsId"));
            JsonObject row = Json.obj("goods_name", s(gd, "name"), "unit_name", b.unitName(s(g, "unitId")),
                    "goods_convert", s(Shapes.product(r, gd), "goods_convert"), "singleprice", money(d(g, "price", 0)),
                    "number", BossBook.num(d(g, "num", 0)));
            (SaleFiguresController.promo(g) ? cuxiao : goods).add(row);
        }
        JsonObject details = new JsonObject();
        details.add("goods", goods);
        details.add("cuxiao", cuxiao);
        details.add("chenlie", new JsonArray());
        details.add("yufu", new JsonArray());
        JsonObject out = new JsonObject();
        out.add("res", Json.obj("order_total_money", money(BossBook.total(order)),
                "order_real_money", money(BossBook.total(order) - b.owed(order)), "qiankuan", money(b.owed(order))));
        out.add("goodsDetails", details);
        call.json(out);
    }
}
