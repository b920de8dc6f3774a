/*
 * Stand-in for the company server's SheQianAlarm controller (index.php/mobile/SheQianAlarm/...): how
 * many of a salesman's orders have owed money for too long (order_num), shown on his home page.
 */
package backend;

import com.google.gson.JsonObject;

import static backend.Records.s;

public final class SheQianAlarmController extends Controller {

    /** Debts older than this many days are alarms. */
    static final int DAYS = 30;

    public SheQianAlarmController() {
        super("SheQianAlarm");
        on("order_num", this::orderNum);
    }

    /** uid, org: SaleHomeFragment.SheBean: success 1 and alarm_num. */
    void orderNum(Call call) {
        Records r = call.records();
        int n = 0;
        for (JsonObject o : SaleFiguresController.orders(r, call.param("org"), call.param("uid", ""), null)) {
            if (SaleFiguresController.owed(r, o) > 0 && Records.daysSince(s(o, "time")) > DAYS) {
                n++;
            }
        }
        call.json(Json.obj("success", 1, "alarm_num", n));
    }
}
