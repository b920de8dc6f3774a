/*
 * Stand-in for the company server's BossOa controller (index.php/mobile/BossOa/...): the salesmen's
 * working day: visits per salesman over a time (getvisit), days worked and visits (worktime), the
 * day's ranking by visits (staffvistlist) and by sales (getSaleslistByStaff).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.BossBook.money;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossOaController extends Controller {

    public BossOaController() {
        super("BossOa");
        on("getvisit", this::visit);
        on("worktime", this::workTime);
        on("staffvistlist", this::visitRanking);
        on("getSaleslistByStaff", this::salesRanking);
    }

    static JsonObject answer(Object data) {
        JsonObject o = Json.obj("status", true, "code", 200, "msg", "");
        o.add("data", Json.tree(data));
        return o;
    }

    static List<JsonObject> visits(Records r, String staffId, String from, String to) {
        List<JsonObject> v = r.where("visits", x -> eq(x, "staffId", staffId) && BossBook.in(s(x, "time"), from, to));
        v.sort((a, b) -> s(a, "time").compareTo(s(b, "time")));
        return v;
    }

    static String hm(String time) {
        return time.length() >= 16 ? time.substring(11, 16) : time;
    }

    /**
     * org_parent_id, saleman_id? (empty: all), start_time, end_time: {code 200, data: one row a
     * salesman: staff_id, staff_name, visit_num, order_num, first_time, last_time (HH:mm)}}.
     */
    void visit(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("org_parent_id", ""));
        String from = BossGraphController.day(call.param("start_time", ""));
        String to = BossGraphController.day(call.param("end_time", ""));
        String only = call.param("saleman_id", "");
        JsonArray data = new JsonArray();
        for (JsonObject u : b.salesmen()) {
            String id = s(u, "id");
            if (!only.isEmpty() && !only.equals(id)) {
                continue;
            }
            List<JsonObject> v = visits(r, id, from, to);
            int orders = 0;
            for (JsonObject o : b.orders(from, to)) {
                if (eq(o, "staffId", id)) {
                    orders++;
                }
            }
            data.add(Json.obj("staff_id", id, "staff_name", s(u, "name"), "visit_num", v.size(), "order_num", orders,
                    "first_time", v.isEmpty() ? "" : hm(s(v.get(0), "time")),
                    "last_time", v.isEmpty() ? "" : hm(s(v.get(v.size() - 1), "time"))));
        }
        call.json(answer(data));
    }

    /**
     * org_parent_id, startday, endday: one row a salesman: saleman_id, staff_name, on (days with
     * visits), off (days without), visitnum.
     */
    void workTime(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("org_parent_id", ""));
        String from = BossGraphController.day(call.param("startday", ""));
        String to = BossGraphController.day(call.param("endday", ""));
        if (to.isEmpty() || to.compareTo(BossBook.today()) > 0) {
            to = BossBook.today();
        }
        int days = 0;
        for (String d = from; !d.isEmpty() && d.compareTo(to) <= 0; d = BossGraphController.shift(d, java.util.Calendar.DAY_OF_MONTH, 1)) {
            days++;
        }
        JsonArray data = new JsonArray();
        for (JsonObject u : b.salesmen()) {
            List<JsonObject> v = visits(r, s(u, "id"), from, to);
            Set<String> worked = new HashSet<>();
            for (JsonObject x : v) {
                worked.add(s(x, "time").substring(0, 10));
            }
            data.add(Json.obj("saleman_id", s(u, "id"), "staff_name", s(u, "name"), "on", worked.size(),
                    "off", Math.max(0, days - worked.size()), "visitnum", v.size()));
        }
        call.json(answer(data));
    }

    /** org_parent_id, day: salesmen by visits that day, most first: [{staff_id, staff_name, count, order, total}]. */
    void visitRanking(Call call) {
        call.json(answer(ranking(call, true)));
    }

    /** org_parent_id, day: salesmen by sales that day, highest first. */
    void salesRanking(Call call) {
        call.json(answer(ranking(call, false)));
    }

    JsonArray ranking(Call call, boolean byVisits) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("org_parent_id", ""));
        String day = BossTodaySalesController.period(call.param("day", ""))[0];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : b.salesmen()) {
            String id = s(u, "id");
            int orders = 0;
            double total = 0;
            for (JsonObject o : b.orders(day, day)) {
                if (eq(o, "staffId", id)) {
                    orders++;
                    total += BossBook.total(o);
                }
            }
            JsonObject row = Json.obj("staff_id", id, "staff_name", s(u, "name"),
                    "count", String.valueOf(visits(r, id, day, day).size()), "order", String.valueOf(orders),
                    "total", money(total));
            rows.add(row);
        }
        rows.sort((x, y) -> byVisits
                ? Integer.compare(Integer.parseInt(s(y, "count")), Integer.parseInt(s(x, "count")))
                : Double.compare(Double.parseDouble(s(y, "total")), Double.parseDouble(s(x, "total"))));
        return Json.array(rows);
    }
}
