/*
 * Stand-in for the company server's CarportReturn controller (index.php/mobile/CarportReturn/...), the
 * action the boss's car stock screens use (see CarStock): cancelling a pending return (cancel).
 */
package backend;

import com.google.gson.JsonObject;

import static backend.Records.eq;
import static backend.Records.i;

public final class CarportReturnController extends Controller {

    public CarportReturnController() {
        super("CarportReturn");
        on("cancel", this::cancel);
    }

    void cancel(Call call) {
        JsonObject t = call.records().first("carReturns", x -> eq(x, "companyId", call.param("org_id")) && eq(x, "id", call.param("return_id")));
        if (t == null) {
            call.json(Json.obj("error", "1", "msg", "退库单不存在"));
            return;
        }
        if (i(t, "status", 2) != 2) {
            call.json(Json.obj("error", "1", "msg", "只能作废审批中的退库单"));
            return;
        }
        t.addProperty("status", 6);
        call.json(Json.obj("error", "-1", "msg", "作废成功"));
    }
}
