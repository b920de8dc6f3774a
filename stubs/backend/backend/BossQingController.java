/*
 * Stand-in for the company server's BossQing controller (index.php/mobile/BossQing/...): money paid
 * back on earlier orders (清欠, the repays records) on a day (date "yyyy-MM-dd", default today): per
 * salesman (staff_list) and one salesman's (staff_detail).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BossBook.money;
import static backend.Records.s;

public final class BossQingController extends Controller {

    public BossQingController() {
        super("BossQing");
        on("staff_list", this::staffList);
        on("staff_detail", this::staffDetail);
    }

    static String day(Call call) {
        return BossTodaySalesController.period(call.param("date", ""))[0];
    }

    /**
     * pid, date: {code 200, list: [{staff_id, staff_name, qing (paid back to him that day), qian
     * (still owed on his orders now)}]} one row a salesman.
     */
    void staffList(Call call) {
        BossBook b = new BossBook(call.records(), call.param("pid", ""));
        String day = day(call);
        Map<String, Double> qing = new LinkedHashMap<>();
        for (JsonObject p : b.qings(day, day)) {
            qing.merge(b.staffOf(p), BossBook.qingMoney(p), Double::sum);
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : b.salesmen()) {
            String id = s(u, "id");
            double qian = 0;
            for (JsonObject o : b.orders(null, null)) {
                if (id.equals(s(o, "staffId"))) {
                    qian += b.owed(o);
                }
            }
            list.add(Json.obj("staff_id", id, "staff_name", s(u, "name"), "qing", money(qing.getOrDefault(id, 0.0)),
                    "qian", money(qian)));
        }
        JsonObject out = Json.obj("code", 200, "msg", "");
        out.add("list", list);
        call.json(out);
    }

    /**
     * pid, date, uid: {code 200, list: [{order_code, order_total_money, price (paid back),
     * order_status (the app's number: "1" still owed, "3" settled, "4" cancelled), create_time
     * (when paid back)}]}.
     */
    void staffDetail(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("pid", ""));
        String day = day(call);
        String uid = call.param("uid", "");
        JsonArray list = new JsonArray();
        for (JsonObject p : b.qings(day, day)) {
            if (!uid.isEmpty() && !uid.equals(b.staffOf(p))) {
                continue;
            }
            JsonObject o = r.byId("orders", s(p, "orderId"));
            list.add(Json.obj("order_code", BossBook.code(o), "order_total_money", money(BossBook.total(o)),
                    "price", money(BossBook.qingMoney(p)), "order_status", BossBook.cancelled(o) ? "4" : b.owed(o) > 0.005 ? "1" : "3",
                    "create_time", s(p, "time")));
        }
        JsonObject out = Json.obj("code", 200, "msg", "");
        out.add("list", list);
        call.json(out);
    }
}
