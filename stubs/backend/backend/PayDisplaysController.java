/*
 * Stand-in for the company server's PayDisplays controller (index.php/mobile/PayDisplays/...):
 * the shops' display agreements (shopDisplays: uid the salesman, shop_id, org_parent_id,
 * start_time, end_time "yyyy-MM-dd", remark). getTimeLimit: the reminders of agreements that end
 * soon, for the daily alarms.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static backend.Records.eq;
import static backend.Records.s;

public final class PayDisplaysController extends Controller {

    /** An agreement ending within this many days (today included) is reminded of. */
    static final int REMIND_DAYS = 7;

    public PayDisplaysController() {
        super("PayDisplays");
        on("getTimeLimit", this::getTimeLimit);
    }

    /**
     * uid, org_parent_id: {"status":1,"data":[{"info":...}]}, one line per agreement of the salesman
     * ending today or within REMIND_DAYS days, soonest first.
     */
    void getTimeLimit(Call call) {
        Records r = call.records();
        String uid = call.param("uid", "");
        String company = call.param("org_parent_id", "");
        JsonArray data = new JsonArray();
        java.util.List<JsonObject> due = r.where("shopDisplays", d -> eq(d, "uid", uid)
                && (company.isEmpty() || eq(d, "org_parent_id", company))
                && daysLeft(s(d, "end_time")) >= 0 && daysLeft(s(d, "end_time")) <= REMIND_DAYS);
        due.sort((a, b) -> s(a, "end_time").compareTo(s(b, "end_time")));
        for (JsonObject d : due) {
            JsonObject shop = r.byId("shops", s(d, "shop_id"));
            int left = daysLeft(s(d, "end_time"));
            String name = shop == null ? "客户" + s(d, "shop_id") : s(shop, "name");
            data.add(Json.obj("info", name + "的陈列协议" + (left == 0 ? "今天到期" : left + "天后到期")
                    + "（" + s(d, "end_time").substring(0, Math.min(10, s(d, "end_time").length())) + "），请及时兑付"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", data);
        call.json(o);
    }

    /** Days from today to a "yyyy-MM-dd..." date (negative when past), or -1 when it can't be read. */
    static int daysLeft(String date) {
        if (date == null || date.length() < 10) {
            return -1;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date end = day.parse(date.substring(0, 10));
            Date today = day.parse(day.format(new Date()));
            return (int) Math.round((end.getTime() - today.getTime()) / 86400000.0);
        } catch (ParseException e) {
            return -1;
        }
    }
}
