/*
 * Stand-in for the company server's BossTodayIncome controller (index.php/mobile/BossTodayIncome/...):
 * the boss's home figures (todaysells): sales, profit, credit, returns and arrears paid back, today
 * against yesterday and for the month, and the money taken in, per salesman.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.BossBook.money;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossTodayIncomeController extends Controller {

    public BossTodayIncomeController() {
        super("BossTodayIncome");
        on("todaysells", this::todaysells);
    }

    /**
     * pid (company), start/end (optional "yyyy-MM-dd": the day(s) asked for, default today):
     * BossMainFragmentNew.Boss: xiaoshou {tsell, ysell, m, rsell}, shouyi {tshou, yshou, m},
     * qiankuan {tqian, yqian, m}, tuihuo {ttui, ytui, m}, qing {qing_today_total,
     * qing_month_total, qian_total}, shishou {total, staff: [...], drive: []}. "y" is the day
     * before the period, "m" this month; amounts are two-decimal strings.
     */
    void todaysells(Call call) {
        BossBook b = new BossBook(call.records(), call.param("pid", ""));
        String from = call.param("start", BossBook.today());
        String to = call.param("end", from);
        String yday = dayBefore(from);
        String m0 = BossBook.monthStart();
        String m1 = BossBook.today();

        JsonObject o = new JsonObject();
        o.add("xiaoshou", Json.obj("tsell", money(b.sales(from, to)), "ysell", money(b.sales(yday, yday)),
                "m", money(b.sales(m0, m1)), "rsell", "实收" + money(b.received(from, to))));
        o.add("shouyi", Json.obj("tshou", money(b.profit(from, to)), "yshou", money(b.profit(yday, yday)),
                "m", money(b.profit(m0, m1))));
        o.add("qiankuan", Json.obj("tqian", money(b.credit(from, to)), "yqian", money(b.credit(yday, yday)),
                "m", money(b.credit(m0, m1))));
        o.add("tuihuo", Json.obj("ttui", money(b.returned(from, to)), "ytui", money(b.returned(yday, yday)),
                "m", money(b.returned(m0, m1))));
        o.add("qing", Json.obj("qing_today_total", money(b.qinged(from, to)),
                "qing_month_total", money(b.qinged(m0, m1)), "qian_total", money(b.owedNow())));

        JsonArray staff = new JsonArray();
        for (JsonObject u : b.salesmen()) {
            String id = s(u, "id");
            double order = 0;
            for (JsonObject ord : b.orders(from, to)) {
                if (eq(ord, "staffId", id)) {
                    order += BossBook.paid(ord);
                }
            }
            double ret = 0;
            for (JsonObject rt : b.returns(from, to)) {
                if (eq(rt, "staffId", id)) {
                    ret += BossBook.total(rt);
                }
            }
            double clear = 0;
            for (JsonObject q : b.qings(from, to)) {
                if (id.equals(b.staffOf(q))) {
                    clear += BossBook.qingMoney(q);
                }
            }
            double yufu = 0;
            for (JsonObject y : b.yucun(from, to)) {
                if (eq(y, "staffId", id)) {
                    yufu += BossBook.deposit(y);
                }
            }
            JsonObject row = Json.obj("staff_id", id, "staff_name", s(u, "name"), "order", money(order),
                    "return", money(ret), "change", money(0), "clear", money(clear), "display", money(0),
                    "yufu", money(yufu), "yufuqingkuan", money(0), "total", money(order + clear + yufu));
            staff.add(row);
        }
        JsonObject shishou = new JsonObject();
        shishou.addProperty("total", money(b.received(from, to)));
        shishou.add("staff", staff);
        shishou.add("drive", new JsonArray());
        o.add("shishou", shishou);
        call.json(o);
    }

    static String dayBefore(String day) {
        try {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day.substring(0, 10)));
            c.add(java.util.Calendar.DAY_OF_MONTH, -1);
            return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        } catch (Exception e) {
            return BossBook.daysFromToday(-1);
        }
    }
}
