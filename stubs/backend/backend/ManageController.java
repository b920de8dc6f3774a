/*
 * Stand-in for the company server's Manage controller (index.php/mobile/Manage/...): one salesman's
 * performance over a time (getInvestigateData).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Calendar;

import static backend.Records.eq;
import static backend.Records.s;

public final class ManageController extends Controller {

    public ManageController() {
        super("Manage");
        on("getInvestigateData", this::investigate);
    }

    /** [from, to] of type 1 today, 2 yesterday, 3 this week, 4 last week, 5 this month, 6 last month. */
    static String[] period(int type) {
        String today = BossBook.today();
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        switch (type) {
            case 2:
                String y = BossBook.daysFromToday(-1);
                return new String[]{y, y};
            case 3:
            case 4:
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                if (type == 4) {
                    c.add(Calendar.DAY_OF_MONTH, -7);
                }
                String from = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                return new String[]{from, BossGraphController.shift(from, Calendar.DAY_OF_MONTH, 6)};
            case 5:
                return new String[]{BossBook.monthStart(), today};
            case 6:
                String m = BossGraphController.shift(BossBook.monthStart(), Calendar.MONTH, -1);
                return new String[]{m, BossGraphController.monthEnd(m.substring(0, 7))};
            default:
                return new String[]{today, today};
        }
    }

    /**
     * companyId, staff, type: {error -1, data: {SaleTotal, MaoliTotal, maoli_contribution_rate (his
     * share of the company's profit, %), orderTotal, displayTotal (displays started), infoTotal (shop
     * logs), depotTotal (returns), actionTotal (visits), actionBfb (his shops visited, %)}}.
     */
    void investigate(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("companyId", ""));
        String staffId = call.param("staff", "");
        String[] p = period(call.intParam("type", 1));
        double sales = 0;
        double profit = 0;
        int orders = 0;
        double all = 0;
        for (JsonObject o : b.orders(p[0], p[1])) {
            all += b.profit(o);
            if (eq(o, "staffId", staffId)) {
                sales += BossBook.total(o);
                profit += b.profit(o);
                orders++;
            }
        }
        int returns = 0;
        for (JsonObject o : b.returns(p[0], p[1])) {
            if (eq(o, "staffId", staffId)) {
                returns++;
            }
        }
        java.util.Set<String> visited = new java.util.HashSet<>();
        int visits = 0;
        for (JsonObject v : r.where("visits", x -> eq(x, "staffId", staffId) && BossBook.in(s(x, "time"), p[0], p[1]))) {
            visits++;
            visited.add(s(v, "shopId"));
        }
        int shops = r.where("shops", x -> eq(x, "staffId", staffId)).size();
        JsonObject data = Json.obj("SaleTotal", BossBook.money(sales), "MaoliTotal", BossBook.money(profit),
                "maoli_contribution_rate", BossBook.money(all == 0 ? 0 : profit * 100 / all), "orderTotal", orders,
                "displayTotal", r.where("displays", x -> eq(x, "staffId", staffId) && BossBook.in(s(x, "start"), p[0], p[1])).size(),
                "infoTotal", r.where("shopLogs", x -> eq(x, "userId", staffId) && BossBook.in(s(x, "time"), p[0], p[1])).size(),
                "depotTotal", returns, "actionTotal", visits,
                "actionBfb", BossBook.money(shops == 0 ? 0 : visited.size() * 100.0 / shops));
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }
}
