/*
 * Stand-in for the company server's BossOa controller (index.php/mobile/BossOa/...), the action of
 * the boss's staff ranking (BossRankRoleActivity): the salesmen's sales and gross profit of a
 * month (marginlist). The other BossOa actions are BossOaController's.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static backend.BossBook.money;
import static backend.Records.s;

public final class BossOaMarginController extends Controller {

    public BossOaMarginController() {
        super("BossOa");
        on("marginlist", this::margins);
    }

    static String rate(double part, double whole) {
        return whole == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.4f", part / whole);
    }

    /** [first day, last day] of a "yyyy-MM" month (this month when unreadable). */
    static String[] month(String month) {
        Calendar c = Calendar.getInstance();
        try {
            c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        } catch (RuntimeException e) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        String from = BossReports.day(c);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new String[]{from, BossReports.day(c)};
    }

    /**
     * org_parent_id, month ("yyyy-MM"): BossRankRoleActivity.RanknewBean {code 200, data:
     * {overall_total (the month's sales), overall_rate (gross profit / sales), list: the company's
     * salesmen by sales, highest first [staff_id, staff_name, total, maoli, maoli_rate, sales_rate
     * (share of the sales), maoli_contribution_rate (share of the gross profit)]}}; rates are fractions.
     */
    void margins(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, call.param("org_parent_id", ""));
        String[] p = month(call.param("month", ""));
        List<JsonObject> staff = book.salesmen();
        List<double[]> sums = new ArrayList<>();
        double total = 0;
        double maoli = 0;
        for (JsonObject u : staff) {
            double[] v = new double[2];
            for (JsonObject o : book.orders(p[0], p[1])) {
                if (Records.eq(o, "staffId", s(u, "id"))) {
                    v[0] += BossBook.total(o);
                    v[1] += book.profit(o);
                }
            }
            total += v[0];
            maoli += v[1];
            sums.add(v);
        }
        List<Integer> order = new ArrayList<>();
        for (int k = 0; k < staff.size(); k++) {
            order.add(k);
        }
        order.sort((a, b) -> Double.compare(sums.get(b)[0], sums.get(a)[0]));
        JsonArray list = new JsonArray();
        for (int k : order) {
            double[] v = sums.get(k);
            list.add(Json.obj("staff_id", s(staff.get(k), "id"), "staff_name", s(staff.get(k), "name"),
                    "total", money(v[0]), "maoli", money(v[1]), "maoli_rate", rate(v[1], v[0]),
                    "sales_rate", rate(v[0], total), "maoli_contribution_rate", rate(v[1], maoli)));
        }
        JsonObject data = Json.obj("overall_total", money(total), "overall_rate", rate(maoli, total));
        data.add("list", list);
        JsonObject o = Json.obj("code", 200, "status", true, "msg", "获取成功");
        o.add("data", data);
        call.json(o);
    }
}
