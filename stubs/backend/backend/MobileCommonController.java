/*
 * Stand-in for the company server's Mobile controller (index.php/mobile/Mobile/...): login, reg
 * (a new company with its boss), checkUse (is the account still usable, and its password),
 * shopList (the salesman's shops) and logoff (the user cancels the account).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.regex.Pattern;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class MobileCommonController extends Controller {


    MobileCommonController() {
        super("Mobile");
        on("logoff", this::logoff);
    }

    /**
     * userId: cancels the account. It is disabled (login and checkUse refuse it from then on) and
     * marked with the time of cancelling; its records stay for the company's books.
     */
    void logoff(Call call) {
        JsonObject u = call.records().byId("users", call.param("userId"));
        if (u == null) {
            call.fail("用户不存在");
            return;
        }
        if (i(u, "enabled", 1) == 0) {
            call.fail("该帐号已注销");
            return;
        }
        u.addProperty("enabled", 0);
        u.addProperty("cancelled", Records.now());
        call.ok("注销成功");
    }
}
